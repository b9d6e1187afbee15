/*
 * Media scanner client for the photo picker. It ignores the connect callback and, once a file scan
 * finishes, posts the scanned path back to the activity.
 */
package unnamed;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.sy.view.album.page.PhotoChooseActivity;

public class PhotoScanConnectionClient implements MediaScannerConnection.MediaScannerConnectionClient {
    public final PhotoChooseActivity activity;

    public PhotoScanConnectionClient(PhotoChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMediaScannerConnected() {
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        PhotoChooseActivity.postPath(activity, path);
    }
}
