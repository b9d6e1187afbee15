/*
 * Applies the renderer's current rotation mode as one task: it sets the default mode in faceunity,
 * records it on the renderer and reapplies item handle 1. It then updates the Orientation
 * parameter of item 3 when that handle is positive, and finally signals a camera change.
 */
package unnamed;

import com.faceunity.wrapper.faceunity;
import com.sy.zegochat.faceunity.FURenderer;

public class RotationModeRunnable implements Runnable {

    public final FURenderer renderer;

    public RotationModeRunnable(FURenderer renderer) {
        this.renderer = renderer;
    }

    @Override
    public void run() {
        int mode = renderer.getRotationMode();
        faceunity.fuSetDefaultRotationMode(mode);
        renderer.rotationMode = mode;
        renderer.setItemHandle(renderer.itemHandles[1]);
        if (renderer.itemHandles[3] > 0) {
            faceunity.fuItemSetParam(renderer.itemHandles[3], "Orientation", renderer.getRotationMode());
        }
        faceunity.fuOnCameraChange();
    }
}
