package unnamed;

import com.sy.base.BaseActivity;
import com.sy.view.toast.FloatToast;

/**
 * Shows a text in the current screen's own window, for when system toasts are off.
 */
public final class ToastMessageRunnable implements Runnable {

  public final String message;

  public ToastMessageRunnable(String message) {
    this.message = message;
  }

  @Override
  public final void run() {
    FloatToast.makeToast(BaseActivity.currentActivity, message, 2000).show();
  }
}
