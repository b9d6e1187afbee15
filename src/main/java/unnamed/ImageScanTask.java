package unnamed;

import com.sy.view.album.page.PhotoChooseActivity;

/**
 * Scans the media store for images off the main thread.
 */
public class ImageScanTask implements Runnable {
    public final PhotoChooseActivity activity;

    public ImageScanTask(PhotoChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        PhotoChooseActivity.reloadImages(activity);
    }
}
