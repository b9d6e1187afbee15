/*
 * Click handler on the crash error screen that restarts the application with the crash config
 * given at construction, using the crash screen as the context.
 */
package unnamed;

import android.view.View;

import com.sy.crash.CaocConfig;
import com.sy.crash.CrashErrorActivity;
import com.sy.crash.CustomActivityOnCrash;

public class RestartClickListener implements View.OnClickListener {

  public final CrashErrorActivity activity;
  public final CaocConfig config;

  public RestartClickListener(CrashErrorActivity activity, CaocConfig config) {
    this.activity = activity;
    this.config = config;
  }

  @Override
  public void onClick(View v) {
    CustomActivityOnCrash.restartApplication(activity, config);
  }
}
