/*
 * Click handler for the tip dialog that calls the dialog's confirm listener when one is set, then
 * dismisses the dialog whether or not a listener exists.
 */
package unnamed;

import android.view.View;

import com.sy.common.view.dialog.TipHostLeftFreeDialog;

public class TipDialogClickListener implements View.OnClickListener {
    public final TipHostLeftFreeDialog dialog;

    public TipDialogClickListener(TipHostLeftFreeDialog tipHostLeftFreeDialog) {
        this.dialog = tipHostLeftFreeDialog;
    }

    @Override
    public void onClick(View view) {
        if (this.dialog.mListener != null) {
            this.dialog.mListener.onConfirmClick();
        }
        this.dialog.dismiss();
    }
}
