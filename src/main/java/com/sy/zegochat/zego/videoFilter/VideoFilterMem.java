package com.sy.zegochat.zego.videoFilter;

import com.sy.zegochat.faceunity.FURenderer;
import com.zego.zegoavkit2.videofilter.ZegoVideoFilter;

/**
 * Capture filter working on frames in memory (FilterType_Mem). The beauty renderer is set up when capture starts and released when it stops.
 */
public class VideoFilterMem extends ZegoVideoFilter {
    public FURenderer mFURenderer;

    public VideoFilterMem(FURenderer renderer) {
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
