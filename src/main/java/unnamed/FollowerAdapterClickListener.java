/*
 * Per-row click handler that opens the details page of the follower captured when the row was
 * bound.
 */
package unnamed;

import com.sy.common.utils.IntentUtils;
import com.sy.listener.AbstractNoDoubleClickListener;
import com.sy.mine.model.bean.FollowerBean;

/**
 * FollowerAdapter's twin of FollowerClickListener: opens the followed user's details.
 */
public class FollowerAdapterClickListener extends AbstractNoDoubleClickListener {

  public final FollowerAdapter adapter;
  public final FollowerBean bean;

  public FollowerAdapterClickListener(FollowerAdapter adapter, FollowerBean bean) {
    this.adapter = adapter;
    this.bean = bean;
  }

  @Override
  public void onNoDoubleClick(int id) {
    // The adapter's activity is the launch context; id, avatar, nickname and gender come from the
    // bean, and the clicked view id is not used.
    IntentUtils.startPersonalDetailsActivity(adapter.activity, bean.getId(), bean.getAvatar(), bean.getNickname(), bean.getGender());
  }
}
