/*
 * Reacts to publish-state changes of the live stream run by PushStreamService. State 0 marks the
 * live as started. Any other state counts a failure and publishes again under the user's stream
 * id. Past the retry limit it resets the count, shows a failure toast and asks the service to
 * close the live. The other publisher callbacks are left empty.
 */
package unnamed;

import com.sy.common.account.UserAccountManager;
import com.sy.helper.StringHelper;
import com.sy.helper.ToastHelper;
import com.sy.utils.KLog;
import com.sy.zegochat.R;
import com.sy.zegochat.ui.PushStreamService;
import com.sy.zegochat.zego.help.VideoCommunicationHelper;
import com.zego.zegoliveroom.callback.IZegoLivePublisherCallback;
import com.zego.zegoliveroom.entity.ZegoPublishStreamQuality;

import java.util.HashMap;

public class PublishStreamCallback implements IZegoLivePublisherCallback {

    public final PushStreamService service;

    public PublishStreamCallback(PushStreamService service) {
        this.service = service;
    }

    @Override
    public void onPublishStateUpdate(int state, String streamId, HashMap<String, Object> hashMap) {
        if(state == 0){
            KLog.e("Publish stream success");
            PushStreamService.setLiveStarted(service, true);
        }else{
            KLog.e("Publish stream failed");
            // The count is raised before the check, so the first failure reads 1: failures 1 to 3
            // publish again, and the fourth ends the live.
            PushStreamService.incrementPublishCount(service);
            // Retry publishing up to three times before giving up.
            if(PushStreamService.getPublishCount(service) <= 3){
                // Each retry publishes again under the same id, built from the current user id
                // with the stream id format string.
                VideoCommunicationHelper.sharedInstance().getZegoLiveRoom().startPublishing(
                        StringHelper.ls(R.string.str_live_stream_id_format,
                                UserAccountManager.getInstance().getUserId()),
                        "anchor",
                        4);
            }else{
                // Resetting to 0 gives a later publish attempt three fresh retries.
                PushStreamService.setPublishCount(service, 0);
                ToastHelper.showMessage(R.string.str_live_failed);
                PushStreamService.requestCloseLive(service);
            }
        }
    }

    @Override
    public void onPublishQualityUpdate(String streamId, ZegoPublishStreamQuality quality) {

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
