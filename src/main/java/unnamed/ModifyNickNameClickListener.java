/*
 * Confirm-button handler for the nickname dialog that forwards the dialog's current nickName to
 * the registered click listener.
 */
package unnamed;

import android.view.View;

import com.sy.common.view.dialog.ModifyNickNameDialog;

public class ModifyNickNameClickListener implements View.OnClickListener {
    public final ModifyNickNameDialog dialog;

    public ModifyNickNameClickListener(ModifyNickNameDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // With no listener set, the click does nothing.
        if (dialog.clickListener != null) {
            dialog.clickListener.onConfirmClick(dialog.nickName);
        }
    }
}
