/*
 * On confirm, opens the system settings screen where this app can be granted the overlay
 * permission, naming the app through a package: URI built from its package name. Cancel does
 * nothing.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.sy.listener.OnDialogClickListener;
import com.sy.zegochat.ui.FuBeautyActivity;

public class OverlayPermissionListener implements OnDialogClickListener {

    public final FuBeautyActivity activity;

    public OverlayPermissionListener(FuBeautyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancelClick() {

    }

    @Override
    public void onConfirmClick() {
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
        intent.setData(Uri.parse("package:" + activity.getPackageName()));
        // Request code 19 identifies this result when the settings screen returns to
        // FuBeautyActivity.
        activity.startActivityForResult(intent, 19);
    }
}
