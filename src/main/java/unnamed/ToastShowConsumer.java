package unnamed;

import com.sy.helper.GlobalCtxHelper;
import com.sy.helper.ToastHelper;
import com.sy.view.toast.ToastFixed;

import io.reactivex.functions.Consumer;

/**
 * Shows a toast built from each received integer and the stored duration, replacing any toast
 * still on screen.
 */
public final class ToastShowConsumer implements Consumer<Integer> {

    public final int duration;

    public ToastShowConsumer(int duration) {
        this.duration = duration;
    }

    @Override
    public void accept(Integer value){
        // The lock keeps cancelling the old toast and storing the new one together, so concurrent
        // calls do not interleave on the shared ToastHelper.toastView.
        synchronized (ToastHelper.lock) {
            if (ToastHelper.toastView != null) {
                ToastHelper.toastView.cancel();
            }
            ToastHelper.toastView = ToastFixed.makeText(GlobalCtxHelper.application, value.intValue(), duration);
            ToastHelper.toastView.show();
        }
    }
}
