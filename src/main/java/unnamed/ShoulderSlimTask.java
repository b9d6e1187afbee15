/*
 * Applies a shoulder-slimming strength when run: the value is always stored on the renderer, and
 * is pushed to the FaceUnity item only while the handle in slot 3 is positive.
 */
package unnamed;

import com.faceunity.wrapper.faceunity;
import com.sy.zegochat.faceunity.FURenderer;

public class ShoulderSlimTask implements Runnable {

    public final FURenderer renderer;
    public final float shoulderSlimStrength;

    public ShoulderSlimTask(FURenderer renderer, float shoulderSlimStrength) {

        this.renderer = renderer;
        this.shoulderSlimStrength = shoulderSlimStrength;

    }

    @Override
    public void run() {
        float strength = shoulderSlimStrength;
        renderer.shoulderSlimStrength = strength;

        int handle = renderer.itemHandles[3];
        if (handle > 0) {
            faceunity.fuItemSetParam(handle, "ShoulderSlimStrength", strength);
        }
    }

}
