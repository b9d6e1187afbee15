package unnamed;

import com.sy.zegochat.controller.ZegoLiveStreamController;
import com.zego.zegoliveroom.callback.IZegoLivePlayerCallback;

/**
 * Play state of a pulled live stream: the listener hears true once it plays and false when it
 * fails.
 */
public class LivePlayerCallback implements IZegoLivePlayerCallback {
  public final ZegoLiveStreamController controller;

  public LivePlayerCallback(ZegoLiveStreamController controller) {
    this.controller = controller;
  }

  @Override
  public void onPlayStateUpdate(int stateCode, String streamID) {
    if (controller.listener != null) {
      controller.listener.liveLoading(stateCode == 0);
    }
  }
}
