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
        if (TipHostLeftFreeDialog.getConfirmListener(this.dialog) != null) {
            TipHostLeftFreeDialog.getCancelListener(this.dialog).onConfirmClick();
        }
        this.dialog.dismiss();
    }
}
