// Stand-in for the Zego LiveRoom video SDK (vendor jar + native library), which can't be had here: rooms and streams in this process, no real video.
package com.zego.zegoliveroom.entity;

/**
 * Stand-in for the video cloud SDK's publish-quality entity, which can't be had here. The app uses it
 * as a callback parameter type only; the stand-in sends no real video, so it never reports a quality.
 */
public class ZegoPublishStreamQuality {
}
