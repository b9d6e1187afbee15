// Stand-in for the Zego LiveRoom video SDK (vendor jar + native library), which can't be had here: rooms and streams in this process, no real video.
package com.zego.zegoliveroom.callback;

/** Stand-in for the video cloud SDK's init callback, which can't be had here: 0 = the SDK is ready. */
public interface IZegoInitSDKCompletionCallback {
    void onInitSDK(int errorCode);
}
