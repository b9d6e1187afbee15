/*
 * Continues an invite-call flow once VideoChatManager lets it go ahead: it either starts
 * connecting to the invited user or shows a connecting toast.
 */
package unnamed;

import com.sy.common.manager.VideoChatManager;
import com.sy.common.statistics.FireBaseEventHelper;
import com.sy.main.R;
import com.sy.main.view.ui.activity.InviteCallActivity;

public class InviteCallListener implements VideoChatManager.VideoManagerListener {

    public final InviteCallActivity inviteCallActivity;

    public InviteCallListener(InviteCallActivity inviteCallActivity) {
        this.inviteCallActivity = inviteCallActivity;
    }

    @Override
    public void doNext() {
        // When calling is enabled, the activity shows its connecting state, asks the presenter for
        // the other user's info by id, and logs the click event. Otherwise only a toast is shown.
        if (InviteCallActivity.isCallEnabled(inviteCallActivity)) {
            InviteCallActivity.showConnecting(inviteCallActivity);
            InviteCallActivity.getChatPresenter(inviteCallActivity).getUserInfoByTargetId(InviteCallActivity.getOtherUser(inviteCallActivity).getId());
            FireBaseEventHelper.getInstance().trackClickVideoCallFromInviteCall();
        } else {
            inviteCallActivity.showToast(R.string.str_connecting);
        }
    }

    @Override
    public void cancel() {

    }
}
