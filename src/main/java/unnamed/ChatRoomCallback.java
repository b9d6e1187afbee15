/*
 * Reacts to video room events from VideoCommunicationHelper by driving ChatRoomActivity through
 * its static accessors. A room login or stream publish failure marks the call as failed, shows an
 * error toast, releases resources, hangs up and closes the screen. Publish success marks local
 * video ready and reports the call as connected. Remote streams being added or removed keep the
 * stream layout and the activity's list of live stream ids in step.
 */
package unnamed;

import android.view.TextureView;
import android.view.View;

import com.sy.common.net.socket.VideoTerminateEnum;
import com.sy.zegochat.R;
import com.sy.zegochat.ui.ChatRoomActivity;
import com.sy.zegochat.zego.help.VideoCommunicationHelper;
import com.zego.zegoliveroom.entity.ZegoStreamInfo;

public class ChatRoomCallback implements VideoCommunicationHelper.VideoCommunicationHelperCallback {


    public final ChatRoomActivity chatRoomActivity;

    public ChatRoomCallback(ChatRoomActivity chatRoomActivity) {
        this.chatRoomActivity = chatRoomActivity;
    }

    @Override
    public void onLoginRoomFailed(int error) {
        // The terminate type is set to failure before resources are released and the call is hung
        // up, so it is already in place when those steps run.
        ChatRoomActivity.setTerminateType(chatRoomActivity, VideoTerminateEnum.TERMINATE_FAIL);
        chatRoomActivity.showToast(R.string.str_error);
        ChatRoomActivity.callReleaseResources(chatRoomActivity);
        ChatRoomActivity.callHangUp(chatRoomActivity);
        chatRoomActivity.finish();
    }

    @Override
    public void onPublishStreamFailed(int error) {
        // Publish failure follows the same teardown as login failure, but first clears the
        // local-video-ready flag.
        ChatRoomActivity.setLocalVideoReady(chatRoomActivity, false);
        ChatRoomActivity.setTerminateType(chatRoomActivity, VideoTerminateEnum.TERMINATE_FAIL);
        chatRoomActivity.showToast(R.string.str_error);
        ChatRoomActivity.callReleaseResources(chatRoomActivity);
        ChatRoomActivity.callHangUp(chatRoomActivity);
        chatRoomActivity.finish();
    }

    /**
     * Success sets the local-video-ready flag that the publish failure path clears, then hands off
     * to the activity's connected handling.
     */
    @Override
    public void onPublistStreamSucc(String streamid) {
        ChatRoomActivity.setLocalVideoReady(chatRoomActivity, true);
        ChatRoomActivity.onCallConnected(chatRoomActivity);
    }

    @Override
    public TextureView addRenderViewByStreamAdd(ZegoStreamInfo info) {
        // The layout model creates the view for this stream id, and the view is returned to the
        // helper to render into.
        TextureView view = ChatRoomActivity.getStreamLayoutModel(chatRoomActivity).addStreamToViewInLayout(info.streamID);
        // Tapping any remote video dismisses open overlays: the beauty panel is gone if shown, and
        // a visible message edit area has its text cleared, the soft keyboard hidden and the area
        // made invisible.
        view.setOnClickListener(v -> {
                    if (ChatRoomActivity.getBeautyControlView(chatRoomActivity) != null && ChatRoomActivity.getBeautyControlView(chatRoomActivity).getVisibility() == View.VISIBLE)
                        ChatRoomActivity.goneViews(chatRoomActivity, new View[]{ChatRoomActivity.getBeautyControlView(chatRoomActivity)});
                    if (ChatRoomActivity.getEditAreaView(chatRoomActivity).getVisibility() == View.VISIBLE) {
                        ChatRoomActivity.getMessageEditText(chatRoomActivity).setText("");
                        ChatRoomActivity.hideSoftInput(chatRoomActivity, ChatRoomActivity.getMessageEditText(chatRoomActivity));
                        ChatRoomActivity.invisibleViews(chatRoomActivity, new View[]{ChatRoomActivity.getEditAreaView(chatRoomActivity)});
                    }
                }
        );
        // The id is recorded only after the view exists, and removeRenderViewByStreamDelete drops
        // the same id, so the list tracks streams that have a view.
        ChatRoomActivity.getLiveRoomIds(chatRoomActivity).add(info.streamID);
        return view;
    }

    @Override
    public void removeRenderViewByStreamDelete(ZegoStreamInfo info) {
        // The view is removed by stream id first, then the id leaves the live list, undoing the
        // two steps of the add callback in the same order.
        ChatRoomActivity.getStreamLayoutModel(chatRoomActivity).removeStreamToViewInLayout(info.streamID);
        ChatRoomActivity.getLiveRoomIds(chatRoomActivity).remove(info.streamID);
    }
}
