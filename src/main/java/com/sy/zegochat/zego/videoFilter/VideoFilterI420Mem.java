package com.sy.zegochat.zego.videoFilter;

import com.sy.zegochat.faceunity.FURenderer;
import com.zego.zegoavkit2.videofilter.ZegoVideoFilter;

/**
 * Capture filter working asynchronously on I420 frames in memory (FilterType_ASYNCI420Mem). The beauty renderer is set up when capture starts and released when it stops.
 */
public class VideoFilterI420Mem extends ZegoVideoFilter {
    public FURenderer mFURenderer;

    public VideoFilterI420Mem(FURenderer renderer) {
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
