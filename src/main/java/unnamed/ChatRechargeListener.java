/*
 * Dialog listener for the chat screen that acts only on confirm. In mode 0 it records a
 * recharge-click statistics event tagged with the current user, the chat partner's id and a chat
 * source, then opens the balance screen.
 */
package unnamed;

import com.sy.common.account.UserAccountManager;
import com.sy.common.statistics.EventIdEnum;
import com.sy.common.statistics.StatisticsManager;
import com.sy.listener.OnDialogClickListener;
import com.sy.message.view.ui.activity.ChatActivity;
import com.sy.mine.view.ui.activity.MyBalanceActivity;

public class ChatRechargeListener implements OnDialogClickListener {
    public final ChatActivity activity;
    public final int mode;

    public ChatRechargeListener(ChatActivity chatActivity, int i) {
        this.activity = chatActivity;
        this.mode = i;
    }

    @Override
    public void onConfirmClick() {
        // Any mode other than 0 makes confirm do nothing, just as cancel always does.
        if (this.mode == 0) {
            StatisticsManager instance = StatisticsManager.getInstance();
            EventIdEnum eventIdEnum = EventIdEnum.CLICK_RECHARGE;
            StringBuilder stringBuilder = new StringBuilder();
            // The user id string is built by appending to an empty builder with an empty suffix,
            // and the chat target id is turned into a String for the event.
            instance.saveExtraTypeEvent(eventIdEnum, AccountStrings.appendUserId(UserAccountManager.InstanceHolder.instance, stringBuilder, ""), String.valueOf(ChatActivity.getTargetId(this.activity)), "CHAT", "2");
            MyBalanceActivity.actionStart(this.activity, 1043);
        }
    }

    @Override
    public void onCancelClick() {
    }
}
