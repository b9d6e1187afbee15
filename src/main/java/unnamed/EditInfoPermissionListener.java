/*
 * Permission callback for the edit-info screen: when access is granted it opens the photo picker,
 * and when any permission is denied it shows the album-not-enabled toast.
 */
package unnamed;

import com.sy.account.R;
import com.sy.mine.view.ui.activity.EditInfoActivity;
import com.sy.permission.AcpListener;

import java.util.List;

public class EditInfoPermissionListener implements AcpListener {
    public final EditInfoActivity activity;

    public EditInfoPermissionListener(EditInfoActivity editInfoActivity) {
        this.activity = editInfoActivity;
    }

    @Override
    public void onGranted() {
        this.activity.openPhotoPicker();
    }

    @Override
    public void onDenied(List<String> list) {
        this.activity.showToast(R.string.album_not_enable);
    }
}
