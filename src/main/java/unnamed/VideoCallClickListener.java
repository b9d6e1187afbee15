/*
 * Handles the confirm step of the video chat manager on the streamer list. It checks the selected
 * streamer, blocks repeat taps with the fragment's match flag, and requests the target's user info
 * while a loading indicator shows.
 */
package unnamed;

import com.sy.common.manager.VideoChatManager;
import com.sy.common.statistics.FireBaseEventHelper;
import com.sy.main.R;
import com.sy.main.view.ui.fragment.LiverListFragment;

public class VideoCallClickListener implements VideoChatManager.VideoManagerListener {
    public final LiverListFragment fragment;

    public VideoCallClickListener(LiverListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void cancel() {
    }

    @Override
    public void doNext() {
        // Without a selected streamer nothing is requested, and a generic error toast is shown.
        if (LiverListFragment.getLiverInfo(fragment) == null) {
            fragment.showToast(R.string.str_error);
            return;
        }
        if (LiverListFragment.isMatchEnabled(fragment)) {
            fragment.showLoading(R.string.str_progress_loading);
            // The flag is cleared before the request, so a second tap while it is in flight shows
            // the str_safe_click_call toast instead.
            LiverListFragment.setMatchEnabled(fragment, false);
            LiverListFragment.getChatPresenter(fragment).getUserInfoByTargetId(LiverListFragment.getLiverInfo(fragment).getId());
            FireBaseEventHelper.getInstance().trackClickVideoCallFromLiverList();
            return;
        }
        fragment.showToast(R.string.str_safe_click_call);
    }
}
