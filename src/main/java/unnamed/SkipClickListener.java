/*
 * Guards the start of login with the activity's navigating flag.
 */
package unnamed;

import android.view.View;

import com.sy.vchat.ui.activity.NewGuidanceActivity;

/**
 * Skip on the guide: opens login once.
 */
public final class SkipClickListener implements View.OnClickListener {

  public final NewGuidanceActivity activity;

  public SkipClickListener(NewGuidanceActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    // The flag is set before startLogin, so any tap after the first finds it true and starts
    // nothing more.
    if (!NewGuidanceActivity.isNavigatingOf(activity)) {
      NewGuidanceActivity.setNavigating(activity, true);
      NewGuidanceActivity.startLogin(activity);
    }
  }
}
