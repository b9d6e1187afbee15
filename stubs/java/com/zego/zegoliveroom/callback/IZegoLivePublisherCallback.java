// Stand-in for the Zego LiveRoom video SDK (vendor jar + native library), which can't be had here: rooms and streams in this process, no real video.
package com.zego.zegoliveroom.callback;

import com.zego.zegoliveroom.entity.ZegoPublishStreamQuality;

import java.util.HashMap;

/** Stand-in for the video cloud SDK's publisher callback, which can't be had here. State 0 = the stream is published. */
public interface IZegoLivePublisherCallback {
    void onPublishStateUpdate(int stateCode, String streamID, HashMap<String, Object> streamInfo);

    void onPublishQualityUpdate(String streamID, ZegoPublishStreamQuality quality);

    void onCaptureVideoSizeChangedTo(int width, int height);

    void onCaptureVideoFirstFrame();

    void onCaptureAudioFirstFrame();

    void onJoinLiveRequest(int seq, String fromUserID, String fromUserName, String roomID);
}
