// Stand-in for the Zego LiveRoom video SDK (vendor jar + native library), which can't be had here: rooms and streams in this process, no real video.
package com.zego.zegoliveroom.callback;

/** Stand-in for the video cloud SDK's player callback, which can't be had here. State 0 = the stream is playing. */
public interface IZegoLivePlayerCallback {
    void onPlayStateUpdate(int stateCode, String streamID);
}
