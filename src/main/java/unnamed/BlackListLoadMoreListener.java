/*
 * Loads the next page of the blocked-user list when the swipe list scrolls to its end.
 */
package unnamed;

import com.sy.mine.view.ui.activity.BlackListActivity;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class BlackListLoadMoreListener implements SwipeRecyclerView.LoadMoreListener {
    public final BlackListActivity activity;

    public BlackListLoadMoreListener(BlackListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore() {
        // The page index is raised before the request so the fetch reads the new value. For
        // example, index 3 becomes 4, and page 4 is requested with size 10.
        BlackListActivity.setPageIndex(activity, BlackListActivity.getPageIndex(activity) + 1);
        BlackListActivity.getBlockPresenter(activity).getBlockList(false, BlackListActivity.getPageIndex(activity), 10);
    }
}
