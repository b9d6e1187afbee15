/*
 * Wraps one renderer so this release step can be queued as a Runnable, and it works directly on
 * the renderer's shared itemsArray.
 */
package unnamed;

import com.faceunity.wrapper.faceunity;
import com.sy.zegochat.faceunity.FURenderer;

// 释放下标为 3 的 faceunity item，然后交给渲染器继续释放
public class FaceItemReleaseTask implements Runnable {

    public final FURenderer renderer;

    public FaceItemReleaseTask(FURenderer renderer) {
        this.renderer = renderer;
    }

    @Override
    public void run() {
        // Zeroing the slot after destroying it means a repeat run skips fuDestroyItem for the same
        // handle.
        if (renderer.itemsArray[3] > 0) {
            faceunity.fuDestroyItem(renderer.itemsArray[3]);
            renderer.itemsArray[3] = 0;
        }
        renderer.releaseItems();
    }
}
