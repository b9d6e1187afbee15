/*
 * Lets a permission-denied dialog send the user on through the manager it holds. The listener
 * keeps no other state and does not release the manager.
 */
package unnamed;

import com.sy.listener.OnDialogClickListener;

public class DeniedDialogConfirmListener implements OnDialogClickListener {

    public final AcpManager callback;

    public DeniedDialogConfirmListener(AcpManager callback) {
        this.callback = callback;
    }

    @Override
    public void onConfirmClick() {
        // Confirm opens the app settings; cancel does nothing.
        callback.openAppSettings();
    }

    @Override
    public void onCancelClick() {

    }

}
