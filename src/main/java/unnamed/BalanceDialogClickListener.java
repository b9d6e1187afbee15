/*
 * Routes the two buttons of a dialog shown from MyBalanceActivity, starting a detail screen from
 * the held activity. Cancel opens the consumption details and confirm opens the recharge details.
 */
package unnamed;

import com.sy.listener.OnDialogClickListener;
import com.sy.mine.view.ui.activity.ConsumeDetailActivity;
import com.sy.mine.view.ui.activity.MyBalanceActivity;
import com.sy.mine.view.ui.activity.RechargeDetailActivity;

public class BalanceDialogClickListener implements OnDialogClickListener {
    public final MyBalanceActivity activity;

    public BalanceDialogClickListener(MyBalanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancelClick() {
        ConsumeDetailActivity.actionStart(activity);
    }

    @Override
    public void onConfirmClick() {
        RechargeDetailActivity.actionStart(activity);
    }
}
