/*
 * Installs the given item into slot 3 of the renderer's itemHandles array. Any item already in
 * that slot is destroyed. The new item receives the renderer's current slimming strengths, is
 * stored in the slot, and gets the renderer's orientation. The current setting is then reapplied
 * and notifyItemsChanged is called.
 */
package unnamed;

import com.faceunity.wrapper.faceunity;
import com.sy.zegochat.faceunity.FURenderer;

public class FaceBeautyApplyTask implements Runnable {
    public final int itemHandle;
    public final FURenderer.RenderTask owner;

    public FaceBeautyApplyTask(FURenderer.RenderTask task, int itemHandle) {
        this.owner = task;
        this.itemHandle = itemHandle;
    }

    @Override
    public void run() {
        int i;
        // Release the item previously loaded into slot 3
        if (owner.renderer.itemHandles[3] > 0) {
            // The old native item is destroyed before its handle is overwritten; resetting the
            // slot to 0 marks it empty for later positive checks.
            faceunity.fuDestroyItem(owner.renderer.itemHandles[3]);
            owner.renderer.itemHandles[3] = 0;
        }
        // 设置瘦身参数
        faceunity.fuItemSetParam(itemHandle, "BodySlimStrength", owner.renderer.bodySlimStrength);
        faceunity.fuItemSetParam(itemHandle, "LegSlimStrength", owner.renderer.legSlimStrength);
        faceunity.fuItemSetParam(itemHandle, "WaistSlimStrength", owner.renderer.waistSlimStrength);
        faceunity.fuItemSetParam(itemHandle, "ShoulderSlimStrength", owner.renderer.shoulderSlimStrength);
        faceunity.fuItemSetParam(itemHandle, "HipSlimStrength", owner.renderer.hipSlimStrength);
        faceunity.fuItemSetParam(itemHandle, "HeadSlim", owner.renderer.headSlim);
        faceunity.fuItemSetParam(itemHandle, "LegSlim", owner.renderer.legSlim);
        // Debug is written as 0 every time an item is applied.
        faceunity.fuItemSetParam(itemHandle, "Debug", 0);

        FURenderer renderer = owner.renderer;
        i = 3;
        // The handle is stored only after all of its parameters have been set.
        renderer.itemHandles[i] = itemHandle;
        // This test reads the handle just stored, so Orientation is set whenever itemHandle is
        // positive; for example, a handle of 5 passes and a handle of 0 skips it.
        if (owner.renderer.itemHandles[3] > 0) {
            faceunity.fuItemSetParam(owner.renderer.itemHandles[3], "Orientation", owner.renderer.getOrientation());
        }
        // applySetting runs with the new item already in slot 3, and notifyItemsChanged is called
        // last.
        owner.renderer.applySetting(owner.renderer.currentSetting);
        owner.renderer.notifyItemsChanged();
    }
}
