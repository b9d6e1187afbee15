/*
 * Per-tick body for a chat room call, reading and writing call state through static accessors on
 * ChatRoomActivity for the activity held by the given ChatRoomTimerTask. Each run checks balance,
 * advances the call duration and refreshes the time, trial, earning and free-time texts. Once per
 * minute it recomputes the balance and refreshes an open gift dialog. It may also stop detection
 * for the other user once.
 */
package unnamed;

import com.sy.utils.KLog;
import com.sy.zegochat.ui.ChatRoomActivity;

public class ChatRoomBalanceTask implements Runnable{
    /**
     * Supplies the activity that every static call in run operates on.
     */
    public final ChatRoomTimerTask holder;

    public ChatRoomBalanceTask(ChatRoomTimerTask holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        ChatRoomActivity.checkBalance(holder.activity);

        //  通话时长
        ChatRoomActivity.increaseCallDuration(holder.activity);
        ChatRoomActivity.updateCallTimeText(holder.activity);

        //  本次免费匹配时长
        ChatRoomActivity.checkFreeTrial(holder.activity);

        //  收益
        ChatRoomActivity.updateTrialEarningText(holder.activity);

        ChatRoomActivity.updateFreeTimeText(holder.activity);

        //  每分钟计算余额
        if (ChatRoomActivity.getCallDurationSeconds(holder.activity) % 60 == 1) {
            //  扣除通话费用
            ChatRoomActivity.setBalance(holder.activity, ChatRoomActivity.getTotalCharge(holder.activity) - ChatRoomActivity.callCalculateCost(holder.activity) - ChatRoomActivity.getConsumedGiftTotal(holder.activity));
            KLog.log(5, "ChatRoom", "余额=============" + ChatRoomActivity.getBalance(holder.activity));

            //  刷新余额
            if (ChatRoomActivity.getGiftDialog(holder.activity) != null && ChatRoomActivity.getGiftDialog(holder.activity).isShowing()) {
                ChatRoomActivity.getGiftDialog(holder.activity).fillMyDiamond(ChatRoomActivity.getBalance(holder.activity));
            }
        }

        // Once a positive getSexOffWhenSeconds value is passed by the duration, setSexOffWhenSeconds gets -1
        // and snapshot detection stops for the other user's id.
        if (ChatRoomActivity.getSexOffWhenSeconds(holder.activity) > 0 && ChatRoomActivity.getCallDurationSeconds(holder.activity) > ChatRoomActivity.getSexOffWhenSeconds(holder.activity)) {

            // Setting -1 makes the positive check fail on later runs, so detection is stopped at
            // most once.
            ChatRoomActivity.setSexOffWhenSeconds(holder.activity, -1);
            ChatRoomActivity.callStopDetectForUser(holder.activity, ChatRoomActivity.getOtherUser(holder.activity).getId() + "");
        }


    }
}
