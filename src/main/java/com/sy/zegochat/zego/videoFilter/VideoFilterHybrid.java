package com.sy.zegochat.zego.videoFilter;

import com.sy.zegochat.faceunity.FURenderer;
import com.zego.zegoavkit2.videofilter.ZegoVideoFilter;

/**
 * Capture filter taking frames in memory and rendering them as textures (FilterType_HybridMem). The beauty renderer is set up when capture starts and released when it stops.
 */
public class VideoFilterHybrid extends ZegoVideoFilter {
    public FURenderer mFURenderer;

    public VideoFilterHybrid(FURenderer renderer) {
        this.mFURenderer = renderer;
    }

    @Override
    public void allocateAndStart() {
        mFURenderer.onSurfaceCreated();
    }

    @Override
    public void stopAndDeAllocate() {
        mFURenderer.onSurfaceDestroyed();
    }
}
