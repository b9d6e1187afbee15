/*
 * Dialog callbacks that open the app settings through AcpManager on confirm and do nothing on
 * cancel.
 */
package unnamed;

import com.sy.listener.OnDialogClickListener;

public class DialogConfirmListener implements OnDialogClickListener {

    public final AcpManager dialogHost;

    public DialogConfirmListener(AcpManager dialogHost) {
        this.dialogHost = dialogHost;
    }

    @Override
    public void onConfirmClick() {
        dialogHost.openAppSettings();
    }

    @Override
    public void onCancelClick() {

    }
}
