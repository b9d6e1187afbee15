package com.sy.zegochat.zego.help;

import android.app.Application;
import android.hardware.Camera;
import android.view.TextureView;

import com.sy.zegochat.faceunity.FURenderer;
import com.sy.zegochat.zego.CallBackInterface;
import com.sy.zegochat.zego.FilterType;
import com.sy.zegochat.zego.videoFilter.VideoFilterFactory;
import com.zego.zegoavkit2.videofilter.ZegoExternalVideoFilter;
import com.zego.zegoliveroom.ZegoLiveRoom;
import com.zego.zegoliveroom.callback.IZegoLivePlayerCallback;
import com.zego.zegoliveroom.callback.IZegoLivePublisherCallback;
import com.zego.zegoliveroom.callback.IZegoRoomCallback;
import com.zego.zegoliveroom.constants.ZegoConstants;
import com.zego.zegoliveroom.entity.ZegoPublishStreamQuality;
import com.zego.zegoliveroom.entity.ZegoStreamInfo;

import java.util.HashMap;
import java.util.List;

/**
 * Wrapper over the Zego room for the one-to-one video call: SDK set-up, room login with the local
 * preview, publishing the own stream and playing every other stream of the room into the views the
 * call screen hands out. The live push and the live preview use getZegoLiveRoom() directly.
 */
public class VideoCommunicationHelper {

    public static VideoCommunicationHelper instance;

    public String userID;
    public String userName;
    public Application application;
    public ZegoLiveRoom zegoLiveRoom;
    public boolean zegoSDKInit;
    public FURenderer fuRenderer;
    public VideoCommunicationHelperCallback helperCallback;
    public IZegoLivePlayerCallback playerCallback2;

    /** What the call screen learns about the call's room. */
    public interface VideoCommunicationHelperCallback {
        void onLoginRoomFailed(int error);

        void onPublishStreamFailed(int error);

        void onPublistStreamSucc(String streamID);

        /** A stream of another member: returns the view to play it in. */
        TextureView addRenderViewByStreamAdd(ZegoStreamInfo info);

        void removeRenderViewByStreamDelete(ZegoStreamInfo info);
    }

    public static synchronized VideoCommunicationHelper sharedInstance() {
        if (instance == null) {
            instance = new VideoCommunicationHelper();
        }
        return instance;
    }

    /**
     * Sets the user the SDK logs in as. The log path, library path and log size are for the real SDK,
     * which writes a log and loads a native library; the SDK here does neither.
     */
    public void setSDKContextEx(String userID, String userName, String logPath, String soFullPath, long logFileSize, Application application) {
        this.userID = userID;
        this.userName = userName;
        this.application = application;
        ZegoLiveRoom.setUser(userID, userName);
    }

    /** Sets up the SDK once; callback (may be null) hears succ() when it is ready, fail() when not. */
    public void initVideoCommunicationHelper(final CallBackInterface callback) {
        if (zegoSDKInit) {
            if (callback != null) {
                callback.succ();
            }
            return;
        }
        if (zegoLiveRoom == null) {
            zegoLiveRoom = new ZegoLiveRoom();
        }
        zegoLiveRoom.initSDK(ZegoUtil.getAppID(), ZegoUtil.getAppSign(), errorCode -> {
            zegoSDKInit = errorCode == 0;
            if (callback != null) {
                if (zegoSDKInit) {
                    callback.succ();
                } else {
                    callback.fail();
                }
            }
        });
    }

    public boolean isZegoSDKInit() {
        return zegoSDKInit;
    }

    public void unInitZegoSDK() {
        if (zegoLiveRoom != null) {
            zegoLiveRoom.unInitSDK();
        }
        zegoSDKInit = false;
    }

    public ZegoLiveRoom getZegoLiveRoom() {
        return zegoLiveRoom;
    }

    /** Starts the local preview in previewView and logs into the call's room as anchor. */
    public void loginRoom(String roomID, TextureView previewView) {
        zegoLiveRoom.setZegoLivePublisherCallback(new PublisherCallback());
        zegoLiveRoom.setZegoLivePlayerCallback(new PlayerCallback());
        zegoLiveRoom.setZegoRoomCallback(new RoomCallback());
        zegoLiveRoom.setPreviewView(previewView);
        zegoLiveRoom.setPreviewViewMode(1);
        zegoLiveRoom.startPreview();
        boolean started = zegoLiveRoom.loginRoom(roomID, ZegoConstants.RoomRole.Anchor, (errorCode, streams) -> {
            if (errorCode != 0) {
                if (helperCallback != null) {
                    helperCallback.onLoginRoomFailed(errorCode);
                }
                return;
            }
            for (ZegoStreamInfo stream : streams) {
                playStream(stream);
            }
        });
        if (!started && helperCallback != null) {
            helperCallback.onLoginRoomFailed(-1);
        }
    }

    public void startPublishing(String streamID, String title, int flag) {
        if (!zegoLiveRoom.startPublishing(streamID, title, flag) && helperCallback != null) {
            helperCallback.onPublishStreamFailed(-1);
        }
    }

    /** Ends the call: stops the played streams, the preview and the own stream, and leaves the room. */
    public void quitVideoCommunication(List<String> playStreamIDs) {
        if (zegoLiveRoom == null) {
            return;
        }
        if (playStreamIDs != null) {
            for (String streamID : playStreamIDs) {
                zegoLiveRoom.stopPlayingStream(streamID);
            }
        }
        zegoLiveRoom.stopPreview();
        zegoLiveRoom.setPreviewView(null);
        zegoLiveRoom.stopPublishing();
        zegoLiveRoom.logoutRoom();
        zegoLiveRoom.setZegoLivePublisherCallback(null);
        zegoLiveRoom.setZegoLivePlayerCallback(null);
        zegoLiveRoom.setZegoRoomCallback(null);
        helperCallback = null;
        playerCallback2 = null;
    }

    /** A second player callback: it hears every play state of the call's streams. */
    public void setZegoLivePlayerCallback2(IZegoLivePlayerCallback callback) {
        playerCallback2 = callback;
    }

    public void setVideoCommunicationHelperCallback(VideoCommunicationHelperCallback callback) {
        helperCallback = callback;
    }

    public void changeCamaraDirection(boolean front) {
        zegoLiveRoom.setFrontCam(front);
        if (fuRenderer != null) {
            int facing = front ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
            fuRenderer.onCameraChange(facing, ZegoUtil.getCameraOrientation(facing));
        }
    }

    public void enableCamera(boolean enable) {
        zegoLiveRoom.enableCamera(enable);
    }

    public void enableMic(boolean enable) {
        zegoLiveRoom.enableMic(enable);
    }

    public void setVideoQuality(int width, int height) {
        zegoLiveRoom.setVideoResolution(width, height);
    }

    /** Creates the beauty renderer and has every later preview filtered through it. */
    public void initFaceUnity() {
        fuRenderer = new FURenderer(application);
        ZegoExternalVideoFilter.setVideoFilterFactory(new VideoFilterFactory(FilterType.FilterType_SurfaceTexture, fuRenderer));
    }

    public FURenderer getFuRenderer() {
        return fuRenderer;
    }

    public final void playStream(ZegoStreamInfo stream) {
        if (helperCallback == null) {
            return;
        }
        TextureView view = helperCallback.addRenderViewByStreamAdd(stream);
        zegoLiveRoom.startPlayingStream(stream.streamID, view);
        zegoLiveRoom.setViewMode(1, stream.streamID);
    }

    public class PublisherCallback implements IZegoLivePublisherCallback {
        @Override
        public void onPublishStateUpdate(int stateCode, String streamID, HashMap<String, Object> streamInfo) {
            if (helperCallback == null) {
                return;
            }
            if (stateCode == 0) {
                helperCallback.onPublistStreamSucc(streamID);
            } else {
                helperCallback.onPublishStreamFailed(stateCode);
            }
        }

        @Override
        public void onPublishQualityUpdate(String streamID, ZegoPublishStreamQuality quality) {
        }

        @Override
        public void onCaptureVideoSizeChangedTo(int width, int height) {
        }

        @Override
        public void onCaptureVideoFirstFrame() {
        }

        @Override
        public void onCaptureAudioFirstFrame() {
        }

        @Override
        public void onJoinLiveRequest(int seq, String fromUserID, String fromUserName, String roomID) {
        }
    }

    public class PlayerCallback implements IZegoLivePlayerCallback {
        @Override
        public void onPlayStateUpdate(int stateCode, String streamID) {
            if (playerCallback2 != null) {
                playerCallback2.onPlayStateUpdate(stateCode, streamID);
            }
        }
    }

    public class RoomCallback implements IZegoRoomCallback {
        @Override
        public void onStreamUpdated(int type, ZegoStreamInfo[] streamList, String roomID) {
            for (ZegoStreamInfo stream : streamList) {
                if (type == ZegoConstants.StreamUpdateType.Added) {
                    playStream(stream);
                } else if (type == ZegoConstants.StreamUpdateType.Deleted) {
                    zegoLiveRoom.stopPlayingStream(stream.streamID);
                    if (helperCallback != null) {
                        helperCallback.removeRenderViewByStreamDelete(stream);
                    }
                }
            }
        }
    }
}
