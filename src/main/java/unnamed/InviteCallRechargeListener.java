/*
 * Handles clicks on a recharge dialog on the invite-call screen: confirm records a recharge-click
 * statistic and opens the balance activity, while cancel does nothing.
 */
package unnamed;

import com.sy.common.account.UserAccountManager;
import com.sy.common.statistics.EventIdEnum;
import com.sy.common.statistics.StatisticsManager;
import com.sy.listener.OnDialogClickListener;
import com.sy.main.view.ui.activity.InviteCallActivity;
import com.sy.mine.view.ui.activity.MyBalanceActivity;

public class InviteCallRechargeListener implements OnDialogClickListener {

    public final InviteCallActivity mActivity;

    public InviteCallRechargeListener(InviteCallActivity activity) {
        this.mActivity = activity;
    }

    @Override
    public void onConfirmClick() {
        // The user id becomes a string by concatenation, and INVITE_CALL with "2" are passed as
        // extra fields of the event.
        StatisticsManager.getInstance().saveExtraTypeEvent(EventIdEnum.CLICK_RECHARGE, UserAccountManager.getInstance().getUserId() + "", "", "INVITE_CALL", "2");
        // The event is saved before the activity starts, so the click is recorded even if the
        // balance screen fails to open.
        MyBalanceActivity.actionStart(mActivity, 1063);
    }

    @Override
    public void onCancelClick() {

    }
}
