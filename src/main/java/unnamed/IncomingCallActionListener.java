/*
 * Callback of the incoming-call dialog in ContainerDialogActivity, called with an action code.
 * Each handled code reads the pending VideoRequest from the activity and finishes it. A pick-up
 * while ringing, like a hang-up, first logs a statistics event with the current user's info and
 * the caller id. It also sends an accept or deny message through NettyClient. Other codes do
 * nothing.
 */
package unnamed;

import com.sy.common.account.UserAccountManager;
import com.sy.common.account.UserInfo;
import com.sy.common.net.socket.VideoSourceEnum;
import com.sy.common.net.socket.netty.NettyClient;
import com.sy.common.net.socket.request.VideoRequest;
import com.sy.common.statistics.EventIdEnum;
import com.sy.common.statistics.StatisticsManager;
import com.sy.listener.function.Function1;
import com.sy.zegochat.ui.ChatRoomActivity;
import com.sy.zegochat.ui.ContainerDialogActivity;

/**
 * Buttons of the incoming-call dialog: 2 picks up, 1 hangs up.
 */
public class IncomingCallActionListener implements Function1<Integer> {
  public final ContainerDialogActivity activity;
  public final UserInfo callerInfo;

  public IncomingCallActionListener(ContainerDialogActivity activity, UserInfo callerInfo) {
    this.activity = activity;
    this.callerInfo = callerInfo;
  }

  @Override
  public void invoke(Integer action) {
    VideoRequest request = ContainerDialogActivity.getVideoRequest(activity);
    if (action == 2) {
      // A pick-up after the caller gave up (ringing over) only closes the screen.
      if (ContainerDialogActivity.isRinging(activity)) {
        StatisticsManager.getInstance().saveExtraTimeEvent(EventIdEnum.ORDER_RECEIVE,
            StringConcatHelper.concatUserInfo(UserAccountManager.getInstance(), new StringBuilder(), ""),
            String.valueOf(ContainerDialogActivity.getCallerId(activity)), "",
            String.valueOf(ContainerDialogActivity.getCallStartTime(activity)));
        // The accept goes out before ChatRoomActivity starts. It carries callerInfo's id together
        // with the request's source, room, passive flag and match id.
        NettyClient.getInstance().videoAccept(request.getSource(), callerInfo.getId(), request.getRoomId(),
            request.isPassive(), request.getMatchId());
        // As in LiveAcceptVideoController, only match calls mark this side as caller.
        if (request.getSource() == VideoSourceEnum.MATCH) {
          request.setCaller(true);
        }
        // setCaller runs before actionStart, so the chat room gets the request as updated.
        ChatRoomActivity.actionStart(activity, request, callerInfo);
      }
      activity.finish();
    } else if (action == 1) {
      StatisticsManager.getInstance().saveExtraTypeEvent(EventIdEnum.INCOMING_CALL_NOT_GET_THROUGH,
          StringConcatHelper.concatUserInfo(UserAccountManager.getInstance(), new StringBuilder(), ""),
          String.valueOf(ContainerDialogActivity.getCallerId(activity)), "", "2");
      // After the deny message, sendCallRecord reports the call with the caller's info, and only
      // then does the screen close.
      NettyClient.getInstance().videoDeny(request.getSource(), callerInfo.getId(), request.getRoomId(),
          request.isPassive());
      ContainerDialogActivity.sendCallRecord(activity, callerInfo);
      activity.finish();
    }
  }
}
