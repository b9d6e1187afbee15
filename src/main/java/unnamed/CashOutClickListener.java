/*
 * Sends clicks on the cash-out screen by view id. The phone button opens phone binding, the modify
 * button opens account binding with the current account input, the all button fills the amount
 * with getAllCashAmount, and ok submits the withdrawal. Unmatched ids do nothing.
 */
package unnamed;

import com.sy.helper.StringHelper;
import com.sy.listener.AbstractNoDoubleClickListener;
import com.sy.mine.R;
import com.sy.mine.view.ui.activity.BindEPayAccountActivity;
import com.sy.mine.view.ui.activity.BindPhoneActivity;
import com.sy.mine.view.ui.activity.CashOutActivity;

public class CashOutClickListener extends AbstractNoDoubleClickListener {

    public final CashOutActivity activity;

    public CashOutClickListener(CashOutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNoDoubleClick(int viewId) {
        if (viewId == R.id.btn_bind_phone) {
            BindPhoneActivity.actionStart(activity, 20);
        } else if (viewId == R.id.btn_modify_account) {
            // The account text currently typed on the screen is handed to the binding screen,
            // together with 21, where phone binding uses 20.
            BindEPayAccountActivity.actionStart(activity, StringHelper.getContent(CashOutActivity.getPayAccountInput(activity)),
                    21);
        } else if (viewId == R.id.btn_amount_all) {
            CashOutActivity.getAmountInput(activity).setText(CashOutActivity.getAllCashAmount(activity));
            // Places the cursor at the end of the inserted amount, using that same string's
            // length, so further typing appends to it.
            CashOutActivity.getAmountInput(activity).setSelection(CashOutActivity.getAllCashAmount(activity).length());
        } else if (viewId == R.id.btn_ok) {
            CashOutActivity.submitWithdraw(activity);
        }
    }
}
