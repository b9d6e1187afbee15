package unnamed;

import com.sy.mine.view.ui.activity.FollowingActivity;

/**
 * Ends load-more of the following list after an empty page.
 */
public class FollowingEmptyRunnable implements Runnable {

  public final FollowingActivity activity;

  public FollowingEmptyRunnable(FollowingActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    FollowingActivity.getRecyclerView(activity).loadMoreFinish(false, false);
  }
}
