// Stand-in for the Zego LiveRoom video SDK (vendor jar + native library), which can't be had here: rooms and streams in this process, no real video.
package com.zego.zegoliveroom;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.TextureView;
import android.view.View;

import com.zego.zegoavkit2.videofilter.ZegoExternalVideoFilter;
import com.zego.zegoavkit2.videofilter.ZegoVideoFilter;
import com.zego.zegoavkit2.videofilter.ZegoVideoFilterFactory;
import com.zego.zegoliveroom.callback.IZegoInitSDKCompletionCallback;
import com.zego.zegoliveroom.callback.IZegoLivePlayerCallback;
import com.zego.zegoliveroom.callback.IZegoLivePublisherCallback;
import com.zego.zegoliveroom.callback.IZegoLoginCompletionCallback;
import com.zego.zegoliveroom.callback.IZegoRoomCallback;
import com.zego.zegoliveroom.callback.IZegoSnapshotCompletionCallback;
import com.zego.zegoliveroom.constants.ZegoConstants;
import com.zego.zegoliveroom.entity.ZegoStreamInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the video cloud SDK's room object, which can't be had here. Rooms and streams are kept
 * in this process only: every ZegoLiveRoom logged into the same room id sees the streams the others
 * publish there (Added/Deleted through its room callback) and can play them. No audio or video is
 * captured, sent or shown. Callbacks are posted to the main thread in the order the calls were made,
 * and go to the callback that is set when they run.
 */
public final class ZegoLiveRoom {

    /** initSDK with an app id of 0 or a sign that is not 32 bytes. */
    private static final int ERROR_INVALID_APP = 1;
    /** startPublishing with a stream id somebody in the room already publishes. */
    private static final int ERROR_STREAM_EXISTS = 2;

    private static final Map<String, Room> ROOMS = new HashMap<>();
    private static Handler mainHandler;
    private static String currentUserID;
    private static String currentUserName;

    private boolean sdkInit;
    private Room room;
    private String userID;
    private String userName;
    private String publishingStreamID;
    private final Map<String, View> playingViews = new LinkedHashMap<>();
    private final Map<String, Integer> viewModes = new HashMap<>();
    private View previewView;
    private int previewViewMode;
    private boolean previewing;
    private ZegoVideoFilterFactory filterFactory;
    private ZegoVideoFilter filter;
    private boolean micEnabled = true;
    private boolean cameraEnabled = true;
    private boolean frontCam = true;
    private int videoWidth;
    private int videoHeight;
    private IZegoLivePublisherCallback publisherCallback;
    private IZegoLivePlayerCallback playerCallback;
    private IZegoRoomCallback roomCallback;

    private static final class Room {
        final String roomID;
        final List<ZegoLiveRoom> members = new ArrayList<>();
        final Map<String, ZegoStreamInfo> streams = new LinkedHashMap<>();

        Room(String roomID) {
            this.roomID = roomID;
        }
    }

    /** The user every later loginRoom of this process logs in as. */
    public static boolean setUser(String userID, String userName) {
        if (TextUtils.isEmpty(userID)) {
            return false;
        }
        currentUserID = userID;
        currentUserName = userName == null ? "" : userName;
        return true;
    }

    public boolean initSDK(long appID, byte[] appSign, IZegoInitSDKCompletionCallback callback) {
        final int code = appID != 0 && appSign != null && appSign.length == 32 ? 0 : ERROR_INVALID_APP;
        sdkInit = code == 0;
        if (callback != null) {
            post(() -> callback.onInitSDK(code));
        }
        return true;
    }

    public boolean unInitSDK() {
        logoutRoom();
        stopPreview();
        sdkInit = false;
        return true;
    }

    /** Joins the room (leaving any other one first); the completion lists the streams already published there. */
    public boolean loginRoom(String roomID, int role, final IZegoLoginCompletionCallback callback) {
        if (!sdkInit || TextUtils.isEmpty(roomID) || TextUtils.isEmpty(currentUserID)
                || (role != ZegoConstants.RoomRole.Anchor && role != ZegoConstants.RoomRole.Audience)) {
            return false;
        }
        if (room != null) {
            logoutRoom();
        }
        final ZegoStreamInfo[] streams;
        synchronized (ROOMS) {
            Room joined = ROOMS.get(roomID);
            if (joined == null) {
                joined = new Room(roomID);
                ROOMS.put(roomID, joined);
            }
            joined.members.add(this);
            room = joined;
            userID = currentUserID;
            userName = currentUserName;
            streams = copyOf(joined.streams.values());
        }
        if (callback != null) {
            post(() -> callback.onLoginCompletion(0, streams));
        }
        return true;
    }

    /** Stops publishing (the others see the stream go), forgets the played streams and leaves the room. */
    public boolean logoutRoom() {
        if (room == null) {
            return false;
        }
        stopPublishing();
        playingViews.clear();
        viewModes.clear();
        synchronized (ROOMS) {
            room.members.remove(this);
            if (room.members.isEmpty()) {
                ROOMS.remove(room.roomID);
            }
        }
        room = null;
        return true;
    }

    public boolean startPublishing(String streamID, String title, int flag) {
        if (room == null || publishingStreamID != null || TextUtils.isEmpty(streamID)) {
            return false;
        }
        ZegoStreamInfo info = new ZegoStreamInfo();
        info.streamID = streamID;
        info.userID = userID;
        info.userName = userName;
        List<ZegoLiveRoom> others;
        synchronized (ROOMS) {
            if (room.streams.containsKey(streamID)) {
                postPublishState(ERROR_STREAM_EXISTS, streamID);
                return true;
            }
            room.streams.put(streamID, info);
            others = othersInRoom();
        }
        publishingStreamID = streamID;
        postPublishState(0, streamID);
        for (ZegoLiveRoom other : others) {
            other.onStreamUpdated(ZegoConstants.StreamUpdateType.Added, info, room.roomID);
        }
        return true;
    }

    public boolean stopPublishing() {
        if (publishingStreamID == null) {
            return false;
        }
        ZegoStreamInfo info;
        List<ZegoLiveRoom> others;
        synchronized (ROOMS) {
            info = room.streams.remove(publishingStreamID);
            others = othersInRoom();
        }
        publishingStreamID = null;
        for (ZegoLiveRoom other : others) {
            other.onStreamUpdated(ZegoConstants.StreamUpdateType.Deleted, info, room.roomID);
        }
        return true;
    }

    /** Plays a stream of this room: at once if it is published, otherwise as soon as it is. */
    public boolean startPlayingStream(String streamID, View view) {
        if (room == null || TextUtils.isEmpty(streamID)) {
            return false;
        }
        playingViews.put(streamID, view);
        boolean published;
        synchronized (ROOMS) {
            published = room.streams.containsKey(streamID);
        }
        if (published) {
            postPlayState(streamID);
        }
        return true;
    }

    public boolean stopPlayingStream(String streamID) {
        viewModes.remove(streamID);
        return playingViews.remove(streamID) != null;
    }

    public boolean setViewMode(int mode, String streamID) {
        if (!playingViews.containsKey(streamID)) {
            return false;
        }
        viewModes.put(streamID, mode);
        return true;
    }

    public boolean setPreviewView(View view) {
        previewView = view;
        return true;
    }

    public boolean setPreviewViewMode(int mode) {
        previewViewMode = mode;
        return true;
    }

    /** Starts the local preview, through a filter from the external filter factory when one is set. */
    public boolean startPreview() {
        if (!sdkInit) {
            return false;
        }
        if (!previewing) {
            previewing = true;
            filterFactory = ZegoExternalVideoFilter.getVideoFilterFactory();
            if (filterFactory != null) {
                filter = filterFactory.create();
                if (filter != null) {
                    filter.allocateAndStart();
                }
            }
        }
        return true;
    }

    public boolean stopPreview() {
        if (!previewing) {
            return false;
        }
        previewing = false;
        if (filter != null) {
            filter.stopAndDeAllocate();
            filterFactory.destroy(filter);
            filter = null;
        }
        filterFactory = null;
        return true;
    }

    /** Takes the picture the preview view shows now (null when it shows none); false when there is no preview. */
    public boolean takePreviewSnapshot(IZegoSnapshotCompletionCallback callback) {
        if (!previewing) {
            return false;
        }
        postSnapshot(previewView, callback);
        return true;
    }

    /** Takes the picture a played stream's view shows now (null when it shows none); false when the stream is not played. */
    public boolean takeSnapshotOfPlayStream(String streamID, IZegoSnapshotCompletionCallback callback) {
        if (!playingViews.containsKey(streamID)) {
            return false;
        }
        postSnapshot(playingViews.get(streamID), callback);
        return true;
    }

    public boolean enableMic(boolean enable) {
        micEnabled = enable;
        return true;
    }

    public boolean enableCamera(boolean enable) {
        cameraEnabled = enable;
        return true;
    }

    public boolean setFrontCam(boolean front) {
        frontCam = front;
        return true;
    }

    public boolean setVideoResolution(int width, int height) {
        if (width <= 0 || height <= 0) {
            return false;
        }
        videoWidth = width;
        videoHeight = height;
        return true;
    }

    public void setZegoLivePublisherCallback(IZegoLivePublisherCallback callback) {
        publisherCallback = callback;
    }

    public void setZegoLivePlayerCallback(IZegoLivePlayerCallback callback) {
        playerCallback = callback;
    }

    public void setZegoRoomCallback(IZegoRoomCallback callback) {
        roomCallback = callback;
    }

    private List<ZegoLiveRoom> othersInRoom() {
        List<ZegoLiveRoom> others = new ArrayList<>(room.members);
        others.remove(this);
        return others;
    }

    private void onStreamUpdated(final int type, ZegoStreamInfo info, final String roomID) {
        final ZegoStreamInfo[] streams = copyOf(java.util.Collections.singletonList(info));
        post(() -> {
            if (roomCallback != null) {
                roomCallback.onStreamUpdated(type, streams, roomID);
            }
        });
        if (type == ZegoConstants.StreamUpdateType.Added && playingViews.containsKey(info.streamID)) {
            postPlayState(info.streamID);
        }
    }

    private void postPublishState(final int code, final String streamID) {
        post(() -> {
            if (publisherCallback != null) {
                publisherCallback.onPublishStateUpdate(code, streamID, new HashMap<>());
            }
        });
    }

    private void postPlayState(final String streamID) {
        post(() -> {
            if (playerCallback != null) {
                playerCallback.onPlayStateUpdate(0, streamID);
            }
        });
    }

    private static void postSnapshot(View view, final IZegoSnapshotCompletionCallback callback) {
        final Bitmap bitmap = view instanceof TextureView ? ((TextureView) view).getBitmap() : null;
        post(() -> callback.onZegoSnapshotCompletion(bitmap));
    }

    private static ZegoStreamInfo[] copyOf(java.util.Collection<ZegoStreamInfo> infos) {
        ZegoStreamInfo[] copies = new ZegoStreamInfo[infos.size()];
        int i = 0;
        for (ZegoStreamInfo info : infos) {
            ZegoStreamInfo copy = new ZegoStreamInfo();
            copy.streamID = info.streamID;
            copy.userID = info.userID;
            copy.userName = info.userName;
            copies[i++] = copy;
        }
        return copies;
    }

    private static synchronized void post(Runnable task) {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        mainHandler.post(task);
    }
}
