/*
 * Routes taps on the mine screen header to the profile editor, the following list or the followers
 * list, chosen by the view id that the base class passes in. Ids other than the four handled are
 * ignored.
 */
package unnamed;

import android.app.Activity;

import com.sy.listener.AbstractNoDoubleClickListener;
import com.sy.mine.R;
import com.sy.mine.view.ui.activity.EditInfoActivity;
import com.sy.mine.view.ui.activity.FollowersActivity;
import com.sy.mine.view.ui.activity.FollowingActivity;
import com.sy.mine.view.ui.fragment.MineFragment;

/**
 * Mine header: the avatar and "edit" open the profile editor, the counts open the lists.
 */
public class MineHeaderClickListener extends AbstractNoDoubleClickListener {

  public final MineFragment fragment;

  public MineHeaderClickListener(MineFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onNoDoubleClick(int id) {
    Activity activity = fragment.getActivity();
    // getActivity returns null once the fragment is detached. Each start needs a live activity as
    // its context, so the tap is dropped.
    if (activity == null) {
      return;
    }
    if (id == R.id.iv_portrait || id == R.id.tv_edit_info) {
      EditInfoActivity.actionStart(activity);
    } else if (id == R.id.ll_following) {
      FollowingActivity.actionStart(activity);
    } else if (id == R.id.ll_followers) {
      FollowersActivity.actionStart(activity);
    }
  }
}
