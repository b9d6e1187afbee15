package unnamed;

import com.sy.zegochat.controller.ZegoLiveStreamController;
import com.zego.zegoliveroom.callback.IZegoRoomCallback;
import com.zego.zegoliveroom.constants.ZegoConstants;
import com.zego.zegoliveroom.entity.ZegoStreamInfo;

/**
 * Stream changes of the live room being watched. Only the watched stream counts: when the host
 * publishes it again it is played, when the host stops the preview ends.
 */
public class RoomCallback implements IZegoRoomCallback {
  public final ZegoLiveStreamController controller;
  public final String streamId;

  public RoomCallback(ZegoLiveStreamController controller, String streamId) {
    this.controller = controller;
    this.streamId = streamId;
  }

  @Override
  public void onStreamUpdated(int type, ZegoStreamInfo[] streamList, String roomID) {
    if (streamList == null) {
      return;
    }
    for (ZegoStreamInfo stream : streamList) {
      if (stream == null || !streamId.equals(stream.streamID)) {
        continue;
      }
      if (type == ZegoConstants.StreamUpdateType.Added) {
        controller.startPlayStream(streamId);
      } else if (type == ZegoConstants.StreamUpdateType.Deleted) {
        controller.stopPlayStream(streamId);
        if (controller.listener != null) {
          controller.listener.liveLoading(false);
        }
      }
    }
  }
}
