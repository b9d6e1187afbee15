/*
 * Manages watching one live stream through the Zego room held by VideoCommunicationHelper, as a
 * lazily created singleton. The expected order is init with room and stream IDs, then
 * initLiveStreamController, which either initialises the SDK or logs in to the room. A successful
 * login with a matching stream calls startPlayStream, which registers the SDK callbacks and tells
 * the listener. The listener then supplies a TextureView through startPlayingStream. destroy stops
 * playback, clears the callbacks and logs out, and roomLogin tracks the login state between these
 * calls.
 */
package com.sy.zegochat.controller;

import android.util.Log;
import android.view.TextureView;

import com.sy.helper.StringHelper;
import com.sy.net.error.ErrorCode;
import com.sy.utils.KLog;
import com.sy.zegochat.R;
import com.sy.zegochat.zego.help.VideoCommunicationHelper;
import com.zego.zegoliveroom.entity.ZegoStreamInfo;

import unnamed.LivePlayerCallback;
import unnamed.RoomCallback;
import unnamed.StringConcatHelper;
import unnamed.ZegoInitCallback;

/**************************************************/
/**                                              **/
/**         直播流控制器类，单例                   **/
/**                                              **/
/**************************************************/
public class ZegoLiveStreamController {
    /**
     * Created by getInstance; release clears it so the next getInstance builds a fresh controller,
     * without running destroy.
     */
    public static ZegoLiveStreamController instance;
    public String roomId;
    public String streamId;
    public boolean roomLogin;
    public OnZegoLiveStreamListener listener;

    // 监听器
    public interface OnZegoLiveStreamListener {
        void startPlayingStream(String streamId);

        void liveLoading(boolean isLoading);
    }

    /**************************************************/
    /**                                              **/
    /**               获取单例                  **/
    /**                                              **/
    /**************************************************/
    public static ZegoLiveStreamController getInstance() {
        if (instance == null) {
            synchronized (ZegoLiveStreamController.class) {
                // Checked again inside the class lock so a thread that waited for the lock does
                // not replace an instance created meanwhile.
                if (instance == null) {
                    instance = new ZegoLiveStreamController();
                }
            }
        }
        return instance;
    }

    /**************************************************/
    /**                                              **/
    /**                   注册监听器                **/
    /**                                              **/
    /**************************************************/
    public void setOnZegoLiveStreamListener(OnZegoLiveStreamListener listener) {
        this.listener = listener;
    }

    /**
     * 摧毁注销(退出房间等)
     */
    public void destroy() {
        // Without a room object nothing is stopped, and roomLogin keeps its current value.
        if (VideoCommunicationHelper.sharedInstance().getZegoLiveRoom() == null) {
            return;
        }
        if (!StringHelper.isEmpty(streamId)) {
            VideoCommunicationHelper.sharedInstance().getZegoLiveRoom().stopPlayingStream(streamId);
        }
        // Both callbacks are cleared before logout so no SDK events reach this controller
        // afterwards.
        VideoCommunicationHelper.sharedInstance().getZegoLiveRoom().setZegoLivePlayerCallback(null);
        VideoCommunicationHelper.sharedInstance().getZegoLiveRoom().setZegoRoomCallback(null);
        VideoCommunicationHelper.sharedInstance().getZegoLiveRoom().logoutRoom();

        // 设置退出房间
        setRoomLogin(false);
    }

    /**
     * 设置房间ID及拉流ID
     */
    public void init(String roomId, long streamId) {
        this.roomId = roomId;
        // The numeric ID is turned into the stream ID through a string resource, and this string
        // must equal the stream ID reported by the room for playback to start.
        this.streamId = StringHelper.ls(R.string.str_live_stream_id_format, streamId);
        KLog.e(StringConcatHelper.newBuilder("Pull steamId = ").append(this.streamId).toString());
    }

    /**************************************************/
    /**                                              **/
    /**               初始化直播流控制器                **/
    /**                                              **/
    /**************************************************/
    public void initLiveStreamController() {
        // Both the room ID and the stream ID from init are required; if either is empty, the call
        // does nothing.
        if (StringHelper.isEmpty(roomId) || StringHelper.isEmpty(streamId)) return;

        // SDK是否初始化
        if (isZegoSDKInit()) {
            // 没有登录房间，登录房间，登录成功播放
            if (!roomLogin) {
                // When already logged in, nothing happens, and playback is not restarted here.
                loginLiveRoom();
            }
        } else {
            // The callback receives this controller so it can continue once the SDK is ready.
            VideoCommunicationHelper.sharedInstance().initVideoCommunicationHelper(new ZegoInitCallback(this));
        }
    }

    /**
     * 登录房间
     */
    public final void loginLiveRoom() {
        // roomLogin becomes true on success before the streams are checked. Playback starts only
        // for a stream whose ID equals the stored streamId. If the room has streams but none
        // match, liveLoading(false) is sent.
        VideoCommunicationHelper.sharedInstance().getZegoLiveRoom().loginRoom(roomId, 2, (errorCode, zegoStreamInfos) -> {
            if (errorCode == ErrorCode.kSuccess.getCode()) {
                KLog.log(Log.WARN, "ZegoLiveStreamController", "Login liver room success");
                // 设置登录房间
                setRoomLogin(true);
                // 判断是否有流信息
                if (zegoStreamInfos != null && zegoStreamInfos.length > 0) {
                    KLog.log(Log.WARN, "ZegoLiveStreamController", "Liver stream available");
                    // 有流播放
                    boolean matched = false;
                    for (ZegoStreamInfo stream : zegoStreamInfos) {
                        // Every matching entry calls startPlayStream, so duplicate entries for the
                        // same ID register the callbacks and notify the listener more than once.
                        if (stream != null && !StringHelper.isEmpty(stream.streamID) && stream.streamID.equals(streamId)) {
                            matched = true;
                            // The stored streamId is passed, not the entry's own object.
                            startPlayStream(streamId);
                        }
                    }
                    if (!matched && listener != null) {
                        listener.liveLoading(false);
                    }
                } else {
                    KLog.log(Log.WARN, "ZegoLiveStreamController", "No liver stream");
                    if (listener != null) {
                        listener.liveLoading(false);
                    }
                }
            } else {
                KLog.log(Log.WARN, "ZegoLiveStreamController", "Login liver room failure");
                setRoomLogin(false);
                if (listener != null) {
                    listener.liveLoading(false);
                }
            }
        });
    }

    /**************************************************/
    /**                                              **/
    /**                播放直播流                    **/
    /**                                              **/
    /**************************************************/
    public void startPlayStream(String streamId) {
        // With no room object, the listener is not told to start playing.
        if (VideoCommunicationHelper.sharedInstance().getZegoLiveRoom() == null) return;
        VideoCommunicationHelper.sharedInstance().getZegoLiveRoom().setZegoLivePlayerCallback(new LivePlayerCallback(ZegoLiveStreamController.this));
        // The room callback is given the stream ID so room events can be related to this stream.
        VideoCommunicationHelper.sharedInstance().getZegoLiveRoom().setZegoRoomCallback(new RoomCallback(ZegoLiveStreamController.this, streamId));
        if (listener != null) {
            // The listener is expected to answer by calling startPlayingStream with a view for
            // this ID.
            listener.startPlayingStream(streamId);
        }
    }

    /**************************************************/
    /**                                              **/
    /**                开始播放直播流                 ***/
    /**                                              **/
    /**************************************************/
    public void startPlayingStream(String streamId, TextureView playTextureView) {
        // Playback is bound to the given view here, after the listener has been notified by
        // startPlayStream.
        VideoCommunicationHelper.sharedInstance().getZegoLiveRoom().startPlayingStream(streamId, playTextureView);
        VideoCommunicationHelper.sharedInstance().getZegoLiveRoom().setViewMode(1, streamId);
    }

    /**************************************************/
    /**                                              **/
    /**                停止播放流                    ***/
    /**                                              **/
    /**************************************************/
    public void stopPlayStream() {
        // Uses the stored stream ID. Only the room callback is cleared; the player callback and
        // roomLogin are unchanged, so the room stays logged in.
        if (VideoCommunicationHelper.sharedInstance().getZegoLiveRoom() == null) return;
        if (!StringHelper.isEmpty(streamId)) {
            VideoCommunicationHelper.sharedInstance().getZegoLiveRoom().stopPlayingStream(streamId);
            VideoCommunicationHelper.sharedInstance().getZegoLiveRoom().setZegoRoomCallback(null);
        }
    }

    /**
     * 停止播放流
     */
    public void stopPlayStream(String streamId) {
        // Same steps as the no-argument form, but for the given ID; the stored streamId field is
        // left unchanged.
        if (VideoCommunicationHelper.sharedInstance().getZegoLiveRoom() == null) return;
        if (!StringHelper.isEmpty(streamId)) {
            VideoCommunicationHelper.sharedInstance().getZegoLiveRoom().stopPlayingStream(streamId);
            VideoCommunicationHelper.sharedInstance().getZegoLiveRoom().setZegoRoomCallback(null);
        }
    }

    /**
     * SDK是否初始化
     */
    public boolean isZegoSDKInit() {
        return VideoCommunicationHelper.sharedInstance().isZegoSDKInit();
    }

    public boolean isRoomLogin() {
        // True only when the SDK is initialised and the login flag is set; a stale true flag after
        // SDK teardown still reads as false.
        return isZegoSDKInit() && roomLogin;
    }

    public void setRoomLogin(boolean roomLogin) {
        this.roomLogin = roomLogin;
    }

    public void release() {
        // Only the static reference is dropped; the room is not logged out, so destroy should run
        // first if it is needed.
        instance = null;
    }
}
