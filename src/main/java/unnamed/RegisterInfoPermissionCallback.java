/*
 * Result of a permission request on the register info screen: a grant opens the image picker, and
 * a denial shows a toast that the album cannot be used.
 */
package unnamed;

import com.sy.account.R;
import com.sy.account.view.ui.activity.RegisterInfoActivity;
import com.sy.permission.AcpListener;

import java.util.List;

/**
 * Storage permission for picking the avatar from the album.
 */
public class RegisterInfoPermissionCallback implements AcpListener {

  public final RegisterInfoActivity activity;

  public RegisterInfoPermissionCallback(RegisterInfoActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onGranted() {
    RegisterInfoActivity.callOpenImagePicker(activity);
  }

  @Override
  public void onDenied(List<String> permissions) {
    activity.showToast(R.string.album_not_enable);
  }
}
