package unnamed;

import android.content.DialogInterface;

import java.util.List;

/**
 * Close button of the denied dialog: reports the denied permissions and ends the request.
 */
public final class DeniedCloseListener implements DialogInterface.OnClickListener {

  public final AcpManager manager;
  public final List<String> deniedPermissions;

  public DeniedCloseListener(AcpManager manager, List<String> deniedPermissions) {
    this.manager = manager;
    this.deniedPermissions = deniedPermissions;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    if (manager.listener != null) {
      manager.listener.onDenied(deniedPermissions);
    }
    manager.release();
  }
}
