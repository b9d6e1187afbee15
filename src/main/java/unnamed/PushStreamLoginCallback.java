/*
 * Handles the result of logging into the live room. On success it mutes the microphone, starts
 * publishing under an id built from the user id, posts a start-publishing beauty event, records
 * the start time and marks the room as logged in. On failure it shows a toast and asks the service
 * to close the live session.
 */
package unnamed;

import com.sy.common.account.UserAccountManager;
import com.sy.common.statistics.StatisticsManager;
import com.sy.helper.StringHelper;
import com.sy.helper.ToastHelper;
import com.sy.zegochat.R;
import com.sy.zegochat.controller.ZegoLiveStreamController;
import com.sy.zegochat.event.FuBeautyEvent;
import com.sy.zegochat.ui.PushStreamService;
import com.sy.zegochat.zego.help.VideoCommunicationHelper;
import com.zego.zegoliveroom.callback.IZegoLoginCompletionCallback;
import com.zego.zegoliveroom.entity.ZegoStreamInfo;

import org.greenrobot.eventbus.EventBus;

public class PushStreamLoginCallback implements IZegoLoginCompletionCallback {
    public final PushStreamService service;

    public PushStreamLoginCallback(PushStreamService service) {
        this.service = service;
    }

    @Override
    public void onLoginCompletion(int errorCode, ZegoStreamInfo[] zegoStreamInfos) {
        // Only error code 0 counts as success, and every other value takes the failure path below.
        if (errorCode == 0) {
            VideoCommunicationHelper.sharedInstance().getZegoLiveRoom().enableMic(false);
            // The stream id comes from formatting the current user id through a string resource,
            // so the same user always gets the same id.
            String liveStreamId = StringHelper.ls(R.string.str_live_stream_id_format, UserAccountManager.getInstance().getUserId());
            VideoCommunicationHelper.sharedInstance().getZegoLiveRoom().startPublishing(liveStreamId, "anchor", 4);
            // The event is prepared first, then given the start-publishing type, and only then
            // posted, so subscribers receive it with that type set.
            PushStreamService.prepareFuBeautyEvent(service);
            PushStreamService.getFuBeautyEvent(service).type = FuBeautyEvent.event_startPublishing;
            EventBus.getDefault().post(PushStreamService.getFuBeautyEvent(service));
            // The static start time is stamped at successful login, just after publishing begins.
            StatisticsManager.startLiveTime = System.currentTimeMillis();
            ZegoLiveStreamController.getInstance().setRoomLogin(true);
            return;
        }
        ToastHelper.showMessage(R.string.str_live_failed);
        PushStreamService.requestCloseLive(service);
    }
}
