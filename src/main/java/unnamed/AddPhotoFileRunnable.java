/*
 * Adds a newly saved photo to the top of the photo chooser's preview and image lists once the file
 * exists on disk, then refreshes the chooser's adapter.
 */
package unnamed;

import com.sy.view.album.page.PhotoChooseActivity;

import java.io.File;

public class AddPhotoFileRunnable implements Runnable {
    public final PhotoChooseActivity activity;
    public final String path;

    public AddPhotoFileRunnable(PhotoChooseActivity activity, String path) {
        this.activity = activity;
        this.path = path;
    }

    @Override
    public void run() {
        File file = new File(path);
        // Missing files, and files of ten bytes or less, are skipped, so an empty or near-empty
        // file never reaches either list.
        if (!new File(path).exists() || new File(path).length() <= 10) {
            return;
        }
        PhotoChooseActivity.getPreviewPaths(activity).add(0, path);
        PhotoChooseActivity.getImagePaths(activity).add(0, path);
        PhotoChooseActivity.notifyAdapterChanged(activity);
    }
}
