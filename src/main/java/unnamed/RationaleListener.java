package unnamed;

import android.content.DialogInterface;

/**
 * Positive button of the rationale dialog: asks for the permissions again.
 */
public final class RationaleListener implements DialogInterface.OnClickListener {

  public final AcpManager manager;
  public final String[] permissions;

  public RationaleListener(AcpManager manager, String[] permissions) {
    this.manager = manager;
    this.permissions = permissions;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    manager.requestPermissions(permissions);
  }
}
