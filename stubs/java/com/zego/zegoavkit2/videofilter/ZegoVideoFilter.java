// Stand-in for the Zego LiveRoom video SDK (vendor jar + native library), which can't be had here: rooms and streams in this process, no real video.
package com.zego.zegoavkit2.videofilter;

/**
 * Stand-in for the video cloud SDK's capture filter, which can't be had here. The stand-in SDK starts
 * the filter when the local preview starts and stops it when the preview stops; it captures no real
 * frames, so nothing is handed to the filter in between.
 */
public abstract class ZegoVideoFilter {

    /** Capture starts: the filter sets up whatever renders its frames. */
    public abstract void allocateAndStart();

    /** Capture stops: the filter releases what it set up. */
    public abstract void stopAndDeAllocate();
}
