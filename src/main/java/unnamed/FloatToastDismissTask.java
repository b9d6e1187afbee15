/*
 * Runnable that cancels the held FloatToast only if it is still showing, so a toast that is
 * already gone is not cancelled again.
 */
package unnamed;

import com.sy.view.toast.FloatToast;

public class FloatToastDismissTask implements Runnable {
    public final FloatToast toast;

    public FloatToastDismissTask(FloatToast floatToast) {
        this.toast = floatToast;
    }

    @Override
    public void run() {
        if (toast.showing) {  //移除view
            toast.cancel();
        }
    }
}
