/*
 * When run, applies a stored makeup intensity to the renderer's makeup item, taken from slot 2 of
 * its item handles.
 */
package unnamed;

import com.faceunity.wrapper.faceunity;
import com.sy.zegochat.faceunity.FURenderer;

/**
 * 化妆效果级别配置
 */
public class MakeupIntensityRunnable implements Runnable {
    public final FURenderer renderer;
    public final float intensity;

    public MakeupIntensityRunnable(FURenderer fuRenderer, float level) {
        renderer = fuRenderer;
        intensity = level;
    }

    @Override
    public void run() {
        final int[] handles = renderer.itemHandles;
        final int i = handles[2];
        // A handle of zero or less is treated as absent and the parameter call is skipped.
        if (0 < i) {
            faceunity.fuItemSetParam(i, "makeup_intensity", intensity);
        }
    }
}
