// Stand-in for the Zego LiveRoom video SDK (vendor jar + native library), which can't be had here: rooms and streams in this process, no real video.
package com.zego.zegoavkit2.videofilter;

/** Stand-in for the video cloud SDK's filter factory, which can't be had here: the SDK asks it for a filter per preview. */
public abstract class ZegoVideoFilterFactory {

    public abstract ZegoVideoFilter create();

    public abstract void destroy(ZegoVideoFilter filter);
}
