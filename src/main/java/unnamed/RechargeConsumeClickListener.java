package unnamed;

import android.view.View;

import com.sy.common.R;
import com.sy.common.view.dialog.RechargeAndConsumeDialog;

/**
 * Rows of the balance-details sheet: recharge details report confirm, consume details report
 * cancel, and cancel only closes. The sheet closes on every row.
 */
public class RechargeConsumeClickListener implements View.OnClickListener {
    public final RechargeAndConsumeDialog dialog;

    public RechargeConsumeClickListener(RechargeAndConsumeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        if (dialog.mListener == null) {
            return;
        }
        if (v.getId() == R.id.tv_recharge_detail) {
            dialog.mListener.onConfirmClick();
        } else if (v.getId() == R.id.tv_consume_detail) {
            dialog.mListener.onCancelClick();
        }
    }
}
