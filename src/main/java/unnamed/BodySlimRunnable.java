/*
 * A Runnable that stores a body-slim strength on the renderer and pushes it to the FaceUnity item
 * whose handle sits in slot 3 of the renderer's handle array.
 */
package unnamed;

import com.faceunity.wrapper.faceunity;
import com.sy.zegochat.faceunity.FURenderer;

/**
 * 修身参数设置 Runnable.
 *
 */
public class BodySlimRunnable implements Runnable {
  public final FURenderer renderer;
  public final float strength;

  public BodySlimRunnable(FURenderer r, float s) {
    super();
    renderer = r;
    strength = s;
  }

  @Override
  public void run() {
    float bodyStr = renderer.bodySlimStrength = strength;
    int bodyId = renderer.itemHandles[3];
    // Handles of 0 or less are skipped, so in that case only the renderer field is updated.
    if(bodyId > 0){
      faceunity.fuItemSetParam(bodyId, "BodySlimStrength", bodyStr);
    }
  }

}
