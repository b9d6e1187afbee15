package unnamed;

import android.os.CountDownTimer;

import com.sy.helper.StringHelper;
import com.sy.message.view.ui.activity.ChatActivity;
import com.sy.view.widget.PartClickableTextView;
import com.sy.zegochat.R;
import com.sy.zegochat.ui.ChatRoomActivity;

/**
 * Countdown of a call screen. In the call room its meaning follows the room's hint type: 1 is the
 * caller's wait, which times the call out when it runs down; 2 (low balance) and 3 (trial end)
 * count down in the top-up tip. In the chat screen it is the 20 s free look at the partner's
 * live preview, after which the preview locks for a male non-VIP user (female and VIP users
 * watch freely, as in ChatActivity.releaseLiveView).
 */
public class CallCountDownTimer extends CountDownTimer {
  public final ChatRoomActivity roomActivity;
  public final ChatActivity chatActivity;

  public CallCountDownTimer(ChatRoomActivity activity, long millisInFuture, long countDownInterval) {
    super(millisInFuture, countDownInterval);
    this.roomActivity = activity;
    this.chatActivity = null;
  }

  public CallCountDownTimer(ChatActivity activity, long millisInFuture, long countDownInterval) {
    super(millisInFuture, countDownInterval);
    this.roomActivity = null;
    this.chatActivity = activity;
  }

  @Override
  public void onTick(long millisUntilFinished) {
    if (roomActivity == null) {
      return;
    }
    int hintType = ChatRoomActivity.getHintType(roomActivity);
    if (hintType == 2 || hintType == 3) {
      // 15400 ms left shows as 15.
      PartClickableTextView tipView = ChatRoomActivity.getTopupTipView(roomActivity);
      tipView.setTextContent(StringHelper.ls(hintType == 2 ? R.string.str_chatroom_balance_low_format
          : R.string.str_chatroom_trial_end_format, String.valueOf(millisUntilFinished / 1000)));
      tipView.setClickableText(StringHelper.ls(R.string.str_recharge));
    }
  }

  @Override
  public void onFinish() {
    if (roomActivity != null) {
      // Types 2 and 3 end the call through the per-second balance and trial checks.
      if (ChatRoomActivity.getHintType(roomActivity) == 1) {
        ChatRoomActivity.onCallTimeout(roomActivity);
      }
    } else if (!ChatActivity.getUserInfo(chatActivity).isFemale() && !ChatActivity.getUserInfo(chatActivity).isVip()) {
      ChatActivity.getLiverPlayView(chatActivity).lockVipStatus();
    }
  }
}
