/*
 * Runnable that swaps the active makeup on a face renderer. It unbinds and destroys the item of
 * the current makeup, stores the new makeup, binds the new item when its handle is positive, then
 * notifies the renderer; both bind calls use the item in slot 2 of the renderer's items array.
 */
package unnamed;

import android.util.Log;

import com.faceunity.wrapper.faceunity;
import com.sy.zegochat.faceunity.FURenderer;
import com.sy.zegochat.faceunity.entity.Makeup;

public class MakeupBindTask implements Runnable {
    public final FURenderer.RendererRef rendererRef;
    public final Makeup makeup;
    public final int itemHandle;

    public MakeupBindTask(FURenderer.RendererRef rendererRef, Makeup makeup, int item) {
        this.rendererRef = rendererRef;
        this.makeup = makeup;
        this.itemHandle = item;
    }

    @Override
    public void run() {
        // Slot 2 of itemsArray is the item that makeup items are bound to and unbound from.
        int i = this.rendererRef.renderer.itemsArray[2];
        if (this.rendererRef.renderer.currentMakeup != null) {
            int itemHandle = this.rendererRef.renderer.currentMakeup.getItemHandle();
            // A handle of 0 or less means nothing is bound, so there is nothing to release.
            if (itemHandle > 0) {
                faceunity.fuUnBindItems(i, new int[]{itemHandle});
                faceunity.fuDestroyItem(itemHandle);
                // Resetting the old makeup's handle to 0 prevents a second unbind or destroy of
                // that item later.
                rendererRef.renderer.currentMakeup.setItemHandle(0);
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("makeup unbind ");
                stringBuilder.append(rendererRef.renderer.currentMakeup);
                Log.d("FURenderer", stringBuilder.toString());
            }
        }

        // The new makeup becomes current even when its handle is 0 or less; it is then stored
        // without being bound.
        rendererRef.renderer.currentMakeup = this.makeup;
        if (this.itemHandle > 0) {
            faceunity.fuBindItems(i, new int[]{this.itemHandle});
            this.makeup.setItemHandle(this.itemHandle);
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("makeup bind ");
            stringBuilder.append(this.makeup);
            Log.d("FURenderer", stringBuilder.toString());
        }

        // The notification runs in every case, including when nothing was unbound or bound.
        rendererRef.renderer.onMakeupChanged();
    }
}
