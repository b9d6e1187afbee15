/*
 * Opens the camera through the photo chooser once the camera permission is granted, and shows the
 * camera permission toast string when it is denied.
 */
package unnamed;

import com.sy.base.R;
import com.sy.permission.AcpListener;
import com.sy.view.album.page.PhotoChooseActivity;

import java.util.List;

/**
 * 拍照权限监听器类
 */
public class PhotoChoosePermissionListener implements AcpListener {

    public final PhotoChooseActivity activity;

    public PhotoChoosePermissionListener(PhotoChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGranted() {
        PhotoChooseActivity.takePhoto(activity);
    }

    @Override
    public void onDenied(List<String> permissions) {
        activity.showToast(R.string.str_photo_open_camera_permission);
    }
}
