package unnamed;

import com.sy.common.manager.VideoChatManager;
import com.sy.message.R;
import com.sy.message.view.ui.activity.ChatActivity;

/**
 * 音视频拨打回调
 */
public class VideoCallListener implements VideoChatManager.VideoManagerListener {

    public final ChatActivity activity;

    public VideoCallListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void cancel() {
        // Shows the no-permission toast; no call state changes.
        activity.showToast(R.string.str_no_call_permission);
    }

    @Override
    public void doNext() {
        // callEnabled is cleared before the request, so further taps show the toast; nothing here sets
        // it back to true.
        if (activity.callEnabled) {
            activity.callEnabled = false;
            activity.waitingUserInfo = true;
            activity.zegoChatPresenter.getUserInfoByTargetId(activity.targetUserInfo.getId());
        } else {
            activity.showToast(R.string.str_safe_click_call);
        }
    }
}
