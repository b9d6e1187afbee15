/*
 * Reacts to the result of the camera and audio permission request on the chat screen. When
 * granted, it initialises the shared ZegoLiveStreamController for the room and user and installs a
 * stream listener that shows played streams in the activity's live play view. It then starts the
 * user's stream at once when the room is already logged in, or initialises the controller
 * otherwise. When denied it only logs.
 */
package unnamed;

import android.view.View;

import com.sy.helper.StringHelper;
import com.sy.message.R;
import com.sy.message.view.ui.activity.ChatActivity;
import com.sy.permission.AcpListener;
import com.sy.utils.KLog;
import com.sy.zegochat.controller.ZegoLiveStreamController;

import java.util.List;

public class ZegoLiveStartPermissionListener implements AcpListener {

    public final ChatActivity activity;
    public final Long roomId;
    public final long userId;

    public ZegoLiveStartPermissionListener(ChatActivity activity, Long roomId, long userId) {
        this.activity = activity;
        this.roomId = roomId;
        this.userId = userId;
    }


    @Override
    public void onGranted() {
        // roomId is a boxed Long, so String.valueOf takes the Object overload, and a null id
        // becomes the text "null".
        ZegoLiveStreamController.getInstance().init(String.valueOf(roomId), userId);
        ZegoLiveStreamController.getInstance().setOnZegoLiveStreamListener(new ZegoLiveStreamController.OnZegoLiveStreamListener() {

            @Override
            public void startPlayingStream(String streamId) {
                ZegoLiveStreamController.getInstance().startPlayingStream(streamId,
                        ChatActivity.getLiverPlayView(activity).getTextureView());
            }

            @Override
            public void liveLoading(boolean loaded) {
                // Loaded: the free preview timer starts. Otherwise the preview is closed.
                if (loaded) {
                    ChatActivity.startCallTimer(activity);
                    ChatActivity.getLiverPlayView(activity).loadingFinish();
                } else {
                    ChatActivity.getLiverPlayView(activity).release();
                    // On failure the play view is released first and then hidden.
                    ChatActivity.goneViews(activity, new View[]{ChatActivity.getLiverPlayView(activity)});
                }
            }
        });

        if (ZegoLiveStreamController.getInstance().isRoomLogin()) {
            // The stream id comes from a format string filled with the user id.
            ZegoLiveStreamController.getInstance().startPlayStream(StringHelper.ls(R.string.str_live_stream_id_format, userId));
        } else {
            ZegoLiveStreamController.getInstance().initLiveStreamController();
        }
    }

    @Override
    public void onDenied(List<String> deniedPermissions) {
        KLog.log(5, "ChatPage", "No camera and audio permission");
    }

}
