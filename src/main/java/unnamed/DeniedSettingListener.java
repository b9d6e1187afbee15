/*
 * Dialog click handler that asks the manager to open the app settings, whichever button was
 * pressed.
 */
package unnamed;

import android.content.DialogInterface;

/**
 * 前往允许权限
 */
public class DeniedSettingListener implements DialogInterface.OnClickListener {

    public final AcpManager manager;

    public DeniedSettingListener(AcpManager manager) {
        this.manager = manager;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        manager.openAppSettings();
    }

}
