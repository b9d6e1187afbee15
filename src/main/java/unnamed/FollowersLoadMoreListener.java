/*
 * Fetches the next page of followers when the list reaches its end.
 */
package unnamed;

import com.sy.mine.view.ui.activity.FollowersActivity;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

/**
 * Load-more of my followers: asks for the next page of 10.
 */
public class FollowersLoadMoreListener implements SwipeRecyclerView.LoadMoreListener {

  public final FollowersActivity activity;

  public FollowersLoadMoreListener(FollowersActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onLoadMore() {
    // The index goes up before the request, and false marks an append, not a refresh; after page 1
    // the call asks for page 2.
    activity.pageIndex++;
    activity.followersPresenter.getFollowers(false, activity.pageIndex, 10);
  }
}
