/*
 * Swipe-to-refresh handler for the following list: each pull resets the activity's page counter to
 * 1 and asks its presenter to load from that page.
 */
package unnamed;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.sy.mine.view.ui.activity.FollowingActivity;

public class FollowingRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    public final FollowingActivity activity;

    public FollowingRefreshListener(FollowingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // The page is set before it is read back on the next line, so every refresh requests the
        // first page.
        FollowingActivity.setPage(activity, 1);
        FollowingActivity.getFollowingPresenter(activity).getFollowingList(true, FollowingActivity.getPage(activity), 10);
    }

}
