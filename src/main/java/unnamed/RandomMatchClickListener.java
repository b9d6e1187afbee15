package unnamed;

import com.sy.listener.AbstractNoDoubleClickListener;
import com.sy.main.view.ui.activity.MainActivity;
import com.sy.main.view.ui.fragment.LiverListFragment;

/**
 * The operate button of the host lists: a host (gender 2) goes live, any other user starts a
 * random match through MainActivity, which checks the free matches and VIP state first.
 */
public class RandomMatchClickListener extends AbstractNoDoubleClickListener {

    public final LiverListFragment fragment;

    public RandomMatchClickListener(LiverListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNoDoubleClick(int viewId) {
        if (!(fragment.getActivity() instanceof MainActivity)) {
            return;
        }
        MainActivity activity = (MainActivity) fragment.getActivity();
        if (LiverListFragment.getGender(fragment) == 2) {
            activity.startLive();
        } else {
            activity.randomMatch();
        }
    }
}
