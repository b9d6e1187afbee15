/*
 * A dialog button handler on the personal details page whose behaviour depends on clickType.
 * Cancel with type 1 sends a video request to the viewed user with the ACTION source and a false
 * flag. Confirm with type 0 or 1 logs a CLICK_RECHARGE event, then opens the balance page with the
 * value 1042. Any other type does nothing.
 */
package unnamed;

import com.sy.common.account.UserAccountManager;
import com.sy.common.net.socket.VideoSourceEnum;
import com.sy.common.net.socket.netty.NettyClient;
import com.sy.common.statistics.EventIdEnum;
import com.sy.common.statistics.StatisticsManager;
import com.sy.listener.OnDialogClickListener;
import com.sy.main.view.ui.activity.PersonalDetailsActivity;
import com.sy.mine.view.ui.activity.MyBalanceActivity;

/**
 * 对话框点击监听实现，主要实现了视频请求、充值响应处理.
 *
 */
public class PersonalDetailsCallDialogListener implements OnDialogClickListener {
    public final PersonalDetailsActivity activity;
    public final int clickType;

    public PersonalDetailsCallDialogListener(PersonalDetailsActivity activity, int clickType) {
        this.activity = activity;
        this.clickType = clickType;
    }

    @Override
    public void onCancelClick() {
        if (clickType == 1) {
            NettyClient.getInstance().videoAsk(VideoSourceEnum.ACTION, PersonalDetailsActivity.getTargetUserInfo(activity).getId(), false);
        }
    }

    @Override
    public void onConfirmClick() {
        if ((clickType == 0) || (clickType == 1)) {
            // The event carries the current account text, the target user id as a string, the
            // source "PERSON_DETAIL" and "2".
            StatisticsManager.getInstance().saveExtraTypeEvent(
                    EventIdEnum.CLICK_RECHARGE,
                    StringConcat.accountText(UserAccountManager.getInstance(), new StringBuilder(), ""),
                    PersonalDetailsActivity.getTargetUserInfo(activity).getId() + "",
                   "PERSON_DETAIL", "2");
            MyBalanceActivity.actionStart(activity, 1042);
        }
    }

}
