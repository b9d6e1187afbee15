package unnamed;

import android.view.View;

import com.sy.zegochat.ui.ChatRoomActivity;
import com.zego.zegoliveroom.callback.IZegoLivePlayerCallback;

/**
 * Play state of the call partner's stream. State 0 means it plays: the cover goes, the call
 * counts as connected once the own stream is up too, and for gender 1 the detection config is
 * fetched (type 2), whose result may start the snapshot check of this stream
 * (ChatRoomActivity.handleSystemParamResult).
 */
public class ZegoPlayerCallback implements IZegoLivePlayerCallback {
  public final ChatRoomActivity activity;

  public ZegoPlayerCallback(ChatRoomActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onPlayStateUpdate(int stateCode, String streamID) {
    ChatRoomActivity.setPlayerState(activity, stateCode);
    if (stateCode != 0) {
      return;
    }
    ChatRoomActivity.goneViews(activity, new View[]{ChatRoomActivity.getCoverView(activity)});
    ChatRoomActivity.setRemoteVideoReady(activity, true);
    ChatRoomActivity.onCallConnected(activity);
    if (ChatRoomActivity.getSelfUser(activity).getGender() == 1) {
      ChatRoomActivity.getVideoChatStatePresenter(activity).getNeedStopDetectParam(2, streamID);
    }
  }
}
