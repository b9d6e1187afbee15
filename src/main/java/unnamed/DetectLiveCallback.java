package unnamed;

import com.sy.zegochat.controller.DetectLiveController;
import com.sy.zegochat.zego.CallBackInterface;

/**
 * SDK set-up result for the live camera: success shows the face frame, failure reports a camera
 * error. Nothing is forwarded once the controller has no listener.
 */
public class DetectLiveCallback implements CallBackInterface {
  public final DetectLiveController controller;

  public DetectLiveCallback(DetectLiveController controller) {
    this.controller = controller;
  }

  @Override
  public void succ() {
    if (controller.mListener != null) {
      controller.mListener.showFaceRectView();
    }
  }

  @Override
  public void fail() {
    if (controller.mListener != null) {
      controller.mListener.onCameraError();
    }
  }
}
