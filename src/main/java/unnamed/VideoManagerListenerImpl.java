/*
 * Reacts to VideoChatManager's verdict: cancel does nothing, and doNext starts the user-info
 * request for the fragment's current user.
 */
package unnamed;

import com.sy.common.manager.VideoChatManager;
import com.sy.common.account.UserInfo;
import com.sy.main.R;
import com.sy.main.view.ui.fragment.DiscoverCardFragment;

/**
 * Call from a discover card: once the call checks pass, the host's latest price is fetched, then
 * the balance (showUserInfo → handleUserAccountBeanResult).
 */
public class VideoManagerListenerImpl implements VideoChatManager.VideoManagerListener {

    public final DiscoverCardFragment fragment;

    public VideoManagerListenerImpl(DiscoverCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void cancel() {
    }

    @Override
    public void doNext() {
        UserInfo currentUser = DiscoverCardFragment.getCurrentUser(fragment);
        // Without a current user there is no target id, so an error toast ends the attempt.
        if (currentUser == null) {
            fragment.showToast(R.string.str_error);
            return;
        }
        if (DiscoverCardFragment.isAccountIdle(fragment)) {
            fragment.showLoading(R.string.str_progress_loading);
            // The idle flag is cleared before the request, so a second tap in the meantime takes
            // the branch below and only gets the safe-click toast; this class never sets the flag
            // back.
            DiscoverCardFragment.setAccountIdle(fragment, false);
            DiscoverCardFragment.getZegoChatPresenter(fragment).getUserInfoByTargetId(currentUser.getId());
            return;
        }
        fragment.showToast(R.string.str_safe_click_call);
    }
}
