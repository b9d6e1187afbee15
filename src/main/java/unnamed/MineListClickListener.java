/*
 * Dispatches taps on the mine menu rows to screens by view id, using the fragment's current
 * activity as the context for every start. Most rows open a page directly. Feedback opens a web
 * page, greeting words is started for a result, and the level row picks the female or male page
 * from the fragment's user info.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.sy.common.account.UserAccountManager;
import com.sy.common.constant.IH5UrlConstant;
import com.sy.listener.AbstractNoDoubleClickListener;
import com.sy.mine.R;
import com.sy.mine.view.ui.activity.GreetingWordsActivity;
import com.sy.mine.view.ui.activity.ModifyChatPriceActivity;
import com.sy.mine.view.ui.activity.MyBalanceActivity;
import com.sy.mine.view.ui.activity.MyEarningsActivity;
import com.sy.mine.view.ui.activity.MyLevelFeMaleActivity;
import com.sy.mine.view.ui.activity.MyLevelMaleActivity;
import com.sy.mine.view.ui.activity.MyPosterActivity;
import com.sy.mine.view.ui.activity.MyVipPrivilegeActivity;
import com.sy.mine.view.ui.activity.SettingsActivity;
import com.sy.mine.view.ui.fragment.MineListMenuFragment;
import com.sy.web.AgentWebActivity;

/**
 * Rows of the mine menu. Settings (24) and greeting words (27) report back to the main screen.
 */
public class MineListClickListener extends AbstractNoDoubleClickListener {

  public final MineListMenuFragment fragment;

  public MineListClickListener(MineListMenuFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onNoDoubleClick(int id) {
    Activity activity = fragment.getActivity();
    // A detached fragment has no activity, so the tap is dropped before any row is matched.
    if (activity == null) {
      return;
    }
    if (id == R.id.tv_my_vip) {
      MyVipPrivilegeActivity.actionStart(activity);
    } else if (id == R.id.tv_my_balance) {
      MyBalanceActivity.actionStart(activity);
    } else if (id == R.id.tv_my_earnings) {
      MyEarningsActivity.actionStart(activity);
    } else if (id == R.id.tv_my_poster) {
      MyPosterActivity.actionStart(activity);
    } else if (id == R.id.tv_feedback) {
      // The token is appended straight onto the feedback constant, with no separator added here.
      // The joined string goes to the web page as EXTRA_URL.
      activity.startActivity(new Intent(activity, AgentWebActivity.class)
          .putExtra("EXTRA_URL", IH5UrlConstant.FEEDBACK_URL + UserAccountManager.getInstance().getToken()));
    } else if (id == R.id.tv_settings) {
      SettingsActivity.actionStart(activity);
    } else if (id == R.id.tv_greeting_words) {
      // 27 is the request code passed with the greeting words start.
      GreetingWordsActivity.actionStartForResult(activity, 27);
    } else if (id == R.id.tv_my_level) {
      // With no user info loaded, the male level page is used, the same as for any user whose
      // isFemale is false.
      if (MineListMenuFragment.getUserInfo(fragment) != null && MineListMenuFragment.getUserInfo(fragment).isFemale()) {
        MyLevelFeMaleActivity.actionStart(activity);
      } else {
        MyLevelMaleActivity.actionStart(activity);
      }
    } else if (id == R.id.tv_my_chat_price) {
      ModifyChatPriceActivity.actionStart(activity);
    }
  }
}
