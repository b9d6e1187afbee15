package unnamed;

import com.sy.common.net.socket.VideoTerminateEnum;
import com.sy.zegochat.R;
import com.sy.zegochat.ui.ChatRoomActivity;
import com.sy.zegochat.zego.CallBackInterface;

/**
 * SDK set-up result for the call room: success sets up the beauty renderer (it must be there
 * before the preview starts) and then logs into the room and publishes; failure ends the call the
 * same way a failed room login does.
 */
public class VideoHelperCallback implements CallBackInterface {
  public final ChatRoomActivity activity;

  public VideoHelperCallback(ChatRoomActivity activity) {
    this.activity = activity;
  }

  @Override
  public void succ() {
    ChatRoomActivity.callSetupBeautyControl(activity);
    ChatRoomActivity.startVideoCommunication(activity);
  }

  @Override
  public void fail() {
    ChatRoomActivity.setTerminateType(activity, VideoTerminateEnum.TERMINATE_FAIL);
    activity.showToast(R.string.str_error);
    ChatRoomActivity.callReleaseResources(activity);
    ChatRoomActivity.callHangUp(activity);
    activity.finish();
  }
}
