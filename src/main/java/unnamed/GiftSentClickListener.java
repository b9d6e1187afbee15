package unnamed;

import android.view.View;

import com.sy.common.R;
import com.sy.common.view.dialog.GiftSentDialog;

/**
 * Gift sheet clicks: the balance opens recharge (cancel), the send button sends the selected gift
 * (confirm).
 */
public class GiftSentClickListener implements View.OnClickListener {
    public final GiftSentDialog dialog;

    public GiftSentClickListener(GiftSentDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.mListener == null) {
            return;
        }
        if (v.getId() == R.id.tv_my_diamond) {
            dialog.mListener.onCancelClick();
        } else if (v.getId() == R.id.tv_gift_sent && dialog.selectedGift != null) {
            dialog.mListener.onConfirmClick();
        }
    }
}
