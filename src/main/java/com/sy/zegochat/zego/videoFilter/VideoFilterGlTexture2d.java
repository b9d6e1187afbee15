package com.sy.zegochat.zego.videoFilter;

import com.sy.zegochat.faceunity.FURenderer;
import com.zego.zegoavkit2.videofilter.ZegoVideoFilter;

/**
 * Capture filter working synchronously on GL 2D textures (FilterType_SyncTexture). The beauty renderer is set up when capture starts and released when it stops.
 */
public class VideoFilterGlTexture2d extends ZegoVideoFilter {
    public FURenderer mFURenderer;

    public VideoFilterGlTexture2d(FURenderer renderer) {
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
