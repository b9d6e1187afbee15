/*
 * A factory that the Zego SDK calls to obtain a video filter. The FilterType given to the
 * constructor picks which filter class is built, and each filter gets the same FURenderer. The
 * filter created last is kept in mFilter until destroy clears it.
 */
package com.sy.zegochat.zego.videoFilter;

import com.sy.zegochat.faceunity.FURenderer;
import com.sy.zegochat.zego.FilterType;
import com.zego.zegoavkit2.videofilter.ZegoVideoFilter;
import com.zego.zegoavkit2.videofilter.ZegoVideoFilterFactory;

public class VideoFilterFactory extends ZegoVideoFilterFactory {

    public VideoFilterFactory(FilterType type, FURenderer renderer) {
        this.type = type;
        this.mFunRender = renderer;
    }

    /**
     * The constructor overwrites this default.
     */
    public FilterType type = FilterType.FilterType_SurfaceTexture;
    public ZegoVideoFilter mFilter = null;
    public FURenderer mFunRender;

    @Override
    public ZegoVideoFilter create() {
        // If type matches no case, mFilter keeps its previous value, which is null on the first
        // call.
        switch (type) {
            case FilterType_SurfaceTexture:
                mFilter = new VideoFilterSurfaceTexture(mFunRender);
                break;
            case FilterType_Mem:
                mFilter = new VideoFilterMem(mFunRender);
                break;
            case FilterType_HybridMem:
                mFilter = new VideoFilterHybrid(mFunRender);
                break;
            case FilterType_SyncTexture:
                mFilter = new VideoFilterGlTexture2d(mFunRender);
                break;
            case FilterType_ASYNCI420Mem:
                mFilter = new VideoFilterI420Mem(mFunRender);
                break;
        }

        return mFilter;
    }

    @Override
    public void destroy(ZegoVideoFilter filter) {
        // Only the stored reference is cleared. The filter argument is not used here.
        mFilter = null;
    }
}
