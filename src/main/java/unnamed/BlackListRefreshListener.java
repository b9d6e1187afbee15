package unnamed;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.sy.mine.view.ui.activity.BlackListActivity;

/**
 * Pull-to-refresh of the black list: reloads page 1 (10 per page).
 */
public class BlackListRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

  public final BlackListActivity activity;

  public BlackListRefreshListener(BlackListActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onRefresh() {
    BlackListActivity.setPageIndex(activity, 1);
    BlackListActivity.getBlockPresenter(activity).getBlockList(true, BlackListActivity.getPageIndex(activity), 10);
  }
}
