package unnamed;

import android.view.View;

import com.sy.common.view.dialog.NewVersionDialog;

/**
 * Close button of the update prompt: closes it and reports cancel.
 */
public class NewVersionCloseClickListener implements View.OnClickListener {
    public final NewVersionDialog dialog;

    public NewVersionCloseClickListener(NewVersionDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        if (dialog.mListener != null) {
            dialog.mListener.onCancelClick();
        }
    }
}
