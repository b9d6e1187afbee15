package unnamed;

import android.view.View;

import com.sy.common.net.socket.VideoSourceEnum;
import com.sy.common.net.socket.VideoTerminateEnum;
import com.sy.zegochat.R;
import com.sy.zegochat.ui.ChatRoomActivity;

/**
 * Buttons of the call room.
 */
public class ChatRoomClickListener implements View.OnClickListener {
  public final ChatRoomActivity activity;

  public ChatRoomClickListener(ChatRoomActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    int id = v.getId();
    if (id == R.id.iv_end_call) {
      ChatRoomActivity.showEndCallConfirm(activity);
    } else if (id == R.id.tv_cancel_call) {
      // An unanswered match sends its terminate type, so it is set before hangUp reads it.
      if (ChatRoomActivity.getVideoSource(activity) == VideoSourceEnum.MATCH) {
        ChatRoomActivity.setTerminateType(activity, VideoTerminateEnum.TERMINATE_CANCEL);
      }
      ChatRoomActivity.callReleaseResources(activity);
      ChatRoomActivity.callHangUp(activity);
      activity.finish();
    } else if (id == R.id.iv_recharge || id == R.id.tv_topup_tip) {
      // 1046 is the recharge return tag of the call path.
      ChatRoomActivity.callOpenRecharge(activity, 1046);
    } else if (id == R.id.ic_gift) {
      // Gender 1 keeps a running balance during the call; others load theirs (flag 3 opens the
      // dialog with it).
      if (ChatRoomActivity.getSelfUser(activity).getGender() == 1) {
        ChatRoomActivity.callRefreshGiftBalance(activity);
      } else {
        activity.zegoChatPresenter.getUserAccountBean(3);
      }
    } else if (id == R.id.iv_chatroom_menu) {
      ChatRoomActivity.showSettingDialog(activity);
    } else if (id == R.id.iv_follow) {
      ChatRoomActivity.getFollowStatusPresenter(activity).follow(ChatRoomActivity.getOtherUser(activity).getId(), 0);
    } else if (id == R.id.iv_input) {
      ChatRoomActivity.visibleViews(activity, new View[]{ChatRoomActivity.getEditAreaView(activity)});
      ChatRoomActivity.getMessageEditText(activity).requestFocus();
      ChatRoomActivity.showSoftInput(activity, ChatRoomActivity.getMessageEditText(activity));
    } else if (id == R.id.btn_send) {
      ChatRoomActivity.callSendChatText(activity, ChatRoomActivity.getMessageEditText(activity).getText().toString());
    } else if (id == R.id.iv_translator) {
      v.setSelected(!v.isSelected());
    }
  }
}
