/*
 * Pushes the makeup flip-points flag to the face rendering library for the renderer's current
 * makeup item.
 */
package unnamed;

import android.util.Log;

import com.faceunity.wrapper.faceunity;
import com.sy.zegochat.faceunity.FURenderer;
import com.sy.zegochat.faceunity.entity.Makeup;

public class MakeupFlipPointsTask implements Runnable {
    public final FURenderer renderer;
    public final boolean flipPoints;

    public MakeupFlipPointsTask(FURenderer renderer, boolean flipPoints) {
        this.renderer = renderer;
        this.flipPoints = flipPoints;
    }

    @Override
    public void run() {
        FURenderer renderer = this.renderer;
        Makeup makeup = renderer.currentMakeup;
        if (makeup != null) {
            int itemHandle = renderer.itemHandles[2];
            // The task acts only when a makeup is set, slot 2 of itemHandles holds a positive
            // handle, and the makeup reports that it needs flipped points. Otherwise it does
            // nothing.
            if (itemHandle > 0 && makeup.isNeedFlipPoints()) {
                Log.i("FURenderer", StringConcatHelper.newBuilder("setIsMakeupFlipPoints() called with: isFlipPoints = [").append(flipPoints).append("]").toString());
                // The parameter is passed as a double, so true becomes 1.0 and false becomes 0.0.
                faceunity.fuItemSetParam(itemHandle, "is_flip_points", flipPoints ? 1.0 : 0.0);
            }
        }
    }
}
