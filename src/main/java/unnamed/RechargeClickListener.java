package unnamed;

import com.sy.common.account.UserAccountManager;
import com.sy.common.statistics.EventIdEnum;
import com.sy.common.statistics.StatisticsManager;
import com.sy.listener.AbstractNoDoubleClickListener;
import com.sy.mine.R;
import com.sy.mine.view.ui.activity.MyBalanceActivity;
import com.sy.mine.view.ui.activity.MyLevelMaleActivity;

public class RechargeClickListener extends AbstractNoDoubleClickListener {

    public final MyLevelMaleActivity activity;

    public RechargeClickListener(MyLevelMaleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNoDoubleClick(int id) {
        // Only the recharge button reacts. Clicks with any other id are ignored.
        if (id == R.id.tv_recharge) {
            // The event is tagged "MY_LEVEL_MALE" so recharge clicks from this screen can be told
            // apart from other entry points.
            StatisticsManager.getInstance().saveCommonEvent(EventIdEnum.CLICK_RECHARGE, StringConcat.accountString(UserAccountManager.Holder.INSTANCE, new StringBuilder(), ""), "", "MY_LEVEL_MALE");
            MyBalanceActivity.actionStart(activity, 1048);
        }

    }
}
