// Stand-in for the Zego LiveRoom video SDK (vendor jar + native library), which can't be had here: rooms and streams in this process, no real video.
package com.zego.zegoliveroom.callback;

import android.graphics.Bitmap;

/** Stand-in for the video cloud SDK's snapshot callback, which can't be had here: the picture, or null when the view has none. */
public interface IZegoSnapshotCompletionCallback {
    void onZegoSnapshotCompletion(Bitmap bitmap);
}
