// Stand-in for the Zego LiveRoom video SDK (vendor jar + native library), which can't be had here: rooms and streams in this process, no real video.
package com.zego.zegoavkit2.videofilter;

/** Stand-in for the video cloud SDK's external-filter switch, which can't be had here: the factory every later preview takes its filter from (null = none). */
public final class ZegoExternalVideoFilter {

    private static ZegoVideoFilterFactory factory;

    private ZegoExternalVideoFilter() {
    }

    public static synchronized void setVideoFilterFactory(ZegoVideoFilterFactory videoFilterFactory) {
        factory = videoFilterFactory;
    }

    public static synchronized ZegoVideoFilterFactory getVideoFilterFactory() {
        return factory;
    }
}
