/*
 * Routes clicks on the settings rows by view id to their actions; an id that matches no branch
 * does nothing. It works through static accessors on SettingsActivity for the cached rate dialog,
 * the version presenter, the cache-size refresh and the log-out dialog.
 */
package unnamed;

import android.content.Intent;

import com.sy.common.constant.IH5UrlConstant;
import com.sy.common.view.dialog.RateDialog;
import com.sy.helper.CacheHelper;
import com.sy.listener.AbstractNoDoubleClickListener;
import com.sy.mine.R;
import com.sy.mine.view.ui.activity.AboutMeActivity;
import com.sy.mine.view.ui.activity.BlackListActivity;
import com.sy.mine.view.ui.activity.SettingsActivity;
import com.sy.web.AgentWebActivity;

/**
 * Rows of the settings screen: privacy page, about, clear cache, version check, log out, black
 * list and rating (yes opens the store).
 */
public class SettingsClickListener extends AbstractNoDoubleClickListener {

  public final SettingsActivity activity;

  public SettingsClickListener(SettingsActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onNoDoubleClick(int id) {
    if (id == R.id.tv_privacy_agreement) {
      activity.startActivity(new Intent(activity, AgentWebActivity.class).putExtra("EXTRA_URL", IH5UrlConstant.PRIVACY_URL));
    } else if (id == R.id.tv_about_me) {
      AboutMeActivity.actionStart(activity);
    } else if (id == R.id.rl_clear_cache) {
      // The cache is cleared first so the size refresh that follows reads the emptied cache.
      CacheHelper.clearAllCache(activity);
      SettingsActivity.invokeRefreshCacheSize(activity);
    } else if (id == R.id.rl_version_area) {
      SettingsActivity.getAppVersionPresenter(activity).checkUpgrade();
    } else if (id == R.id.tv_log_out) {
      SettingsActivity.invokeShowLogOutDialog(activity);
    } else if (id == R.id.tv_blacklist_area) {
      BlackListActivity.actionStart(activity);
    } else if (id == R.id.tv_rate_app) {
      // The rate dialog is built on the first tap and stored on the activity, so every later tap
      // shows that same instance again.
      if (SettingsActivity.getRateDialog(activity) == null) {
        SettingsActivity.setRateDialog(activity, new RateDialog(activity, () -> SettingsActivity.invokeOpenAppMarket(activity)));
      }
      SettingsActivity.getRateDialog(activity).show();
    }
  }
}
