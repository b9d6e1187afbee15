/*
 * Handles recharge clicks in two places, picked by the constructor used. Each constructor sets
 * exactly one of the activity or the dialog and leaves the other null. The dialog path is checked
 * first and always returns, so the activity path runs only for the activity constructor.
 */
package unnamed;

import com.sy.common.account.UserAccountManager;
import com.sy.common.statistics.EventIdEnum;
import com.sy.common.statistics.StatisticsManager;
import com.sy.common.view.dialog.DiamondChargeDialog;
import com.sy.listener.AbstractNoDoubleClickListener;
import com.sy.mine.R;
import com.sy.mine.view.ui.activity.MyBalanceActivity;
import com.sy.mine.view.ui.activity.MyLevelMaleActivity;

public class RechargeClickListener extends AbstractNoDoubleClickListener {

    public final MyLevelMaleActivity activity;
    public final DiamondChargeDialog dialog;

    public RechargeClickListener(MyLevelMaleActivity activity) {
        this.activity = activity;
        this.dialog = null;
    }

    public RechargeClickListener(DiamondChargeDialog dialog) {
        this.activity = null;
        this.dialog = dialog;
    }

    @Override
    public void onNoDoubleClick(int id) {
        // In the diamond sheet the recharge button hands the picked price to the sheet's listener.
        if (dialog != null) {
            // The dialog's listener is called only when a diamond price is selected, and the
            // dialog closes only after that call.
            if (id == R.id.btn_recharge && DiamondChargeDialog.selectDiamondOf(dialog) != null) {
                DiamondChargeDialog.chargeListenerOf(dialog).invoke(DiamondChargeDialog.selectDiamondOf(dialog));
                dialog.dismiss();
            }
            return;
        }
        if (id == R.id.tv_recharge) {
            // The recharge tap is recorded as a statistics event tagged for this screen before the
            // balance screen opens with request code 1048.
            StatisticsManager.getInstance().saveCommonEvent(EventIdEnum.CLICK_RECHARGE, StringConcat.accountString(UserAccountManager.getInstance(), new StringBuilder(), ""), "", "MY_LEVEL_MALE");
            MyBalanceActivity.actionStart(activity, 1048);
        }

    }
}
