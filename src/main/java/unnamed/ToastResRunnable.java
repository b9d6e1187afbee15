package unnamed;

import com.sy.base.BaseActivity;
import com.sy.view.toast.FloatToast;

/**
 * Shows a string resource in the current screen's own window, for when system toasts are off.
 */
public final class ToastResRunnable implements Runnable {

  public final int resId;

  public ToastResRunnable(int resId) {
    this.resId = resId;
  }

  @Override
  public final void run() {
    FloatToast.makeToast(BaseActivity.currentActivity, resId, 2000).show();
  }
}
