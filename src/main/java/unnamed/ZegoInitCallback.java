package unnamed;

import com.sy.zegochat.controller.ZegoLiveStreamController;
import com.sy.zegochat.zego.CallBackInterface;

/**
 * SDK set-up result for pulling a live stream: success logs into the live room, failure ends the
 * loading state.
 */
public class ZegoInitCallback implements CallBackInterface {
  public final ZegoLiveStreamController controller;

  public ZegoInitCallback(ZegoLiveStreamController controller) {
    this.controller = controller;
  }

  @Override
  public void succ() {
    controller.loginLiveRoom();
  }

  @Override
  public void fail() {
    if (controller.listener != null) {
      controller.listener.liveLoading(false);
    }
  }
}
