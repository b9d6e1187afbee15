package unnamed;

import com.sy.helper.GlobalCtxHelper;
import com.sy.helper.ToastHelper;
import com.sy.view.toast.ToastFixed;

import io.reactivex.functions.Consumer;

public final class ToastStringConsumer implements Consumer<String> {

  public final int duration;

  public ToastStringConsumer(int duration) {
    this.duration = duration;
  }

  @Override
  public final void accept(String message) {
    // Only the latest toast shows: the previous one is cancelled under the shared lock.
    synchronized (ToastHelper.lock) {
      if (ToastHelper.toastView != null) {
        ToastHelper.toastView.cancel();
      }
      ToastHelper.toastView = ToastFixed.makeText(GlobalCtxHelper.application, message, duration);
      ToastHelper.toastView.show();
    }
  }
}
