// Stand-in for the Zego LiveRoom video SDK (vendor jar + native library), which can't be had here: rooms and streams in this process, no real video.
package com.zego.zegoliveroom.callback;

import com.zego.zegoliveroom.entity.ZegoStreamInfo;

/**
 * Stand-in for the video cloud SDK's room callback, which can't be had here: other members' streams
 * appearing or going away ({@link com.zego.zegoliveroom.constants.ZegoConstants.StreamUpdateType}).
 */
public interface IZegoRoomCallback {
    void onStreamUpdated(int type, ZegoStreamInfo[] streamList, String roomID);
}
