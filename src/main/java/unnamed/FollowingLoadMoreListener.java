/*
 * Load-more handler that advances the activity's page counter and requests that page of the
 * following list, ten items per page.
 */
package unnamed;

import com.sy.mine.view.ui.activity.FollowingActivity;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

/**
 * 加载更多
 */
public class FollowingLoadMoreListener implements SwipeRecyclerView.LoadMoreListener {

    public final FollowingActivity activity;

    public FollowingLoadMoreListener(FollowingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        // Incremented before the request, so the page sent is the next unloaded one.
        activity.page++;
        activity.followingPresenter.getFollowingList(false, activity.page, 10);
    }

}
