/*
 * Stores a leg-slim level on FURenderer and, if item handle slot 3 is positive, sets that item's
 * "LegSlim" parameter to the same value.
 */
package unnamed;

import com.faceunity.wrapper.faceunity;
import com.sy.zegochat.faceunity.FURenderer;

public class LegSlimRunnable implements Runnable {
    public final FURenderer renderer;
    public final float legSlimLevel;

    public LegSlimRunnable(FURenderer renderer, float legSlimLevel) {
        this.renderer = renderer;
        this.legSlimLevel = legSlimLevel;
    }

    @Override
    public void run() {
        renderer.legSlimLevel = legSlimLevel;
        int itemHandle = renderer.itemHandles[3];
        // Only a positive handle is passed to faceunity; with 0 or less, only the stored level
        // changes.
        if (itemHandle > 0) {
            faceunity.fuItemSetParam(itemHandle, "LegSlim", legSlimLevel);
        }
    }
}
