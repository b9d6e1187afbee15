package com.sy.zegochat.zego.videoFilter;

import com.sy.zegochat.faceunity.FURenderer;
import com.zego.zegoavkit2.videofilter.ZegoVideoFilter;

/**
 * Capture filter rendering frames through a SurfaceTexture (FilterType_SurfaceTexture). The beauty renderer is set up when capture starts and released when it stops.
 */
public class VideoFilterSurfaceTexture extends ZegoVideoFilter {
    public FURenderer mFURenderer;

    public VideoFilterSurfaceTexture(FURenderer renderer) {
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
