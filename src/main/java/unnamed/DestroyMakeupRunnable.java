/*
 * Tears down the makeup effect held in the renderer's third item slot. Any bound makeup model is
 * unbound and destroyed first, then the item itself is destroyed and the active item set is
 * refreshed.
 */
package unnamed;

import com.faceunity.wrapper.faceunity;
import com.sy.zegochat.faceunity.FURenderer;

public class DestroyMakeupRunnable implements Runnable {
    public final FURenderer renderer;

    public DestroyMakeupRunnable(FURenderer renderer) {
        this.renderer = renderer;
    }

    @Override
    public void run() {
        int makeupItem = renderer.itemHandles[2];
        // A handle of 0 or less marks the slot as empty, and the whole teardown is skipped.
        if (makeupItem > 0) {
            if (renderer.makeup != null) {
                int makeupModelItem = renderer.makeup.getItemHandle();
                if (makeupModelItem > 0) {
                    // The model is unbound from the makeup item before either is destroyed, and
                    // its handle is reset to 0 so it is not reused.
                    faceunity.fuUnBindItems(makeupItem, new int[]{makeupModelItem});
                    faceunity.fuDestroyItem(makeupModelItem);
                    renderer.makeup.setItemHandle(0);
                }
                renderer.makeup = null;
            }
            faceunity.fuDestroyItem(makeupItem);
            renderer.itemHandles[2] = 0;
            renderer.updateItems();
        }
    }
}
