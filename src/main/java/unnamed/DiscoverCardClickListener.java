package unnamed;

import com.sy.common.statistics.FireBaseEventHelper;
import com.sy.listener.AbstractNoDoubleClickListener;
import com.sy.main.R;
import com.sy.main.view.ui.activity.MainActivity;
import com.sy.main.view.ui.fragment.DiscoverCardFragment;

/**
 * Discover buttons: the operate button calls the host on the top card (or, for a host, goes live);
 * the random match area starts a random match through MainActivity, which checks free matches and
 * VIP first.
 */
public class DiscoverCardClickListener extends AbstractNoDoubleClickListener {

    public final DiscoverCardFragment fragment;

    public DiscoverCardClickListener(DiscoverCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNoDoubleClick(int viewId) {
        if (viewId == R.id.fl_operate) {
            if (fragment.femaleLiveMode) {
                if (fragment.getActivity() instanceof MainActivity) {
                    ((MainActivity) fragment.getActivity()).startLive();
                }
            } else {
                DiscoverCardFragment.requestVideoCall(fragment);
            }
        } else if (viewId == R.id.rl_iv_random_match_area) {
            if (!fragment.hasFreeTimes) {
                FireBaseEventHelper.getInstance().trackClickNoFreeRandomMatchFromDiscover();
            }
            if (fragment.getActivity() instanceof MainActivity) {
                ((MainActivity) fragment.getActivity()).randomMatch();
            }
        }
    }
}
