/*
 * Reloads the followers list from the first page.
 */
package unnamed;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.sy.mine.view.ui.activity.FollowersActivity;

/**
 * Pull-to-refresh of my followers: reloads page 1 (10 per page).
 */
public class FollowersRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

  public final FollowersActivity activity;

  public FollowersRefreshListener(FollowersActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onRefresh() {
    // The index is reset before the request, so a later load-more continues from page 2; true
    // marks a refresh.
    activity.pageIndex = 1;
    activity.followersPresenter.getFollowers(true, activity.pageIndex, 10);
  }
}
