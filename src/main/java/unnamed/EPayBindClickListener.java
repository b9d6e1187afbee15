/*
 * Click handler for BindEPayAccountActivity. The next button shows an enter-account toast when the
 * account input is empty; otherwise it calls showErrorDialogFor with the bind-success text. Clicks
 * on any other view id do nothing.
 */
package unnamed;

import com.sy.account.R;
import com.sy.helper.StringHelper;
import com.sy.listener.AbstractNoDoubleClickListener;
import com.sy.mine.view.ui.activity.BindEPayAccountActivity;

public class EPayBindClickListener extends AbstractNoDoubleClickListener {
    public final BindEPayAccountActivity activity;

    public EPayBindClickListener(BindEPayAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNoDoubleClick(int viewId) {
        if (viewId == R.id.btn_next) {
            if (StringHelper.isEmpty(BindEPayAccountActivity.getAccountInput(activity))) {
                activity.showToast(activity.getString(com.sy.mine.R.string.str_enter_pay_account));
            } else {
                BindEPayAccountActivity.showErrorDialogFor(activity, StringHelper.ls(com.sy.mine.R.string.str_bind_success));
            }
        }
    }
}
