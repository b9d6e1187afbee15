package unnamed;

import android.app.Activity;

import com.sy.common.utils.MarketAppUtils;
import com.sy.helper.AppConfigHelper;
import com.sy.listener.OnDialogClickListener;

/**
 * Update prompt (main and settings screens): confirm opens the app's store page; closing needs
 * nothing more.
 */
public class NewVersionClickListener implements OnDialogClickListener {

  public final Activity activity;

  public NewVersionClickListener(Activity activity) {
    this.activity = activity;
  }

  @Override
  public void onConfirmClick() {
    MarketAppUtils.startAppMarket(activity, AppConfigHelper.getInstance().getPackageName());
  }

  @Override
  public void onCancelClick() {
  }
}
