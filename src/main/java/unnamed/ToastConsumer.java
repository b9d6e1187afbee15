/*
 * Shows a custom centered toast with the message, layout and duration fixed at construction each
 * time a string is accepted. Under ToastHelper.lock it cancels the toast stored in
 * ToastHelper.toastView, if any. It then builds a new ToastFixed on the application context and
 * stores it there, so each call replaces the toast stored before it.
 */
package unnamed;

import android.app.Application;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.sy.base.R;
import com.sy.helper.GlobalCtxHelper;
import com.sy.helper.ToastHelper;
import com.sy.view.toast.ToastFixed;

import io.reactivex.functions.Consumer;

public final class ToastConsumer implements Consumer<String> {
    public final int duration;
    public final int layoutResId;
    public final String message;

    public ToastConsumer(String message, int res, int duration) {
        this.message = message;
        this.layoutResId = res;
        this.duration = duration;
    }

    @Override
    public final void accept(String t) {
        synchronized (ToastHelper.lock) {
            if (ToastHelper.toastView != null) {
                ToastHelper.toastView.cancel();
            }

            ToastHelper.toastView = new ToastFixed(GlobalCtxHelper.application);
            Toast   toast = ToastHelper.toastView;
            Application ctx   = GlobalCtxHelper.application;
            String msg = this.message;
            int resId = this.layoutResId;
            LayoutInflater inflater = LayoutInflater.from(ctx);
            View view = inflater.inflate(resId, null);
            // The inflated layout must contain a TextView with id toast_msg, which receives the
            // message.
            TextView tx = view.findViewById(R.id.toast_msg);

            tx.setText(msg);
            toast.setView(view);
            ToastHelper.toastView.setGravity(Gravity.CENTER, 0, 0);
            ToastHelper.toastView.setDuration(duration);
            ToastHelper.toastView.show();
        }
    }
}
