/*
 * Handles the camera permission answer for SelectPictureManager: once granted it prepares a new
 * capture file and starts the system camera on it, and when denied it only shows a toast.
 */
package unnamed;

import android.content.Intent;
import android.provider.MediaStore;

import com.sy.base.R;
import com.sy.helper.ToastHelper;
import com.sy.manager.SelectPictureManager;
import com.sy.permission.AcpListener;

import java.util.List;

/**
 * Camera permission result of SelectPictureManager: on grant, opens the camera writing to a new
 * capture file (request code 1000).
 */
public class CameraPickListener implements AcpListener {

  public final SelectPictureManager manager;

  public CameraPickListener(SelectPictureManager manager) {
    this.manager = manager;
  }

  @Override
  public void onGranted() {
    // Runs before photoUri is read below, so the camera is pointed at the newly created capture
    // file.
    manager.createCaptureFile(false);
    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
    intent.putExtra(MediaStore.EXTRA_OUTPUT, manager.photoUri);
    intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
    // The photo result returns to the manager's activity under request code 1000.
    manager.activity.startActivityForResult(intent, 1000);
  }

  @Override
  public void onDenied(List<String> permissions) {
    ToastHelper.showMessage(R.string.str_photo_open_camera_permission);
  }
}
