/*
 * Shows a toast-like view by adding it straight to an activity's WindowManager as an application
 * window, then removes it after a timed delay. makeToast inflates the message layout and returns a
 * configured instance. The setters return this so they can be chained before show. show and cancel
 * share the showing flag and a main-looper handler: show posts a dismiss task built with this
 * instance, and cancel clears pending tasks and takes the view down.
 */
package com.sy.view.toast;

import android.app.Activity;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;

import com.sy.base.R;
import com.sy.helper.GlobalCtxHelper;

import unnamed.FloatToastDismissTask;

/**
 * A toast drawn in the activity's own window. Used when the app's notifications are switched
 * off, since some systems then hide system toasts too.
 */
public class FloatToast {

    public final Activity activity;
    public final WindowManager windowManager;
    /**
     * Belongs to this toast alone, so cancel can clear all its callbacks without touching other
     * work.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public View view;
    /**
     * Delay in milliseconds before the dismiss task runs; the default is 2000.
     */
    public int duration = 2000;
    public int gravity = Gravity.CENTER;
    public int xOffset;
    public int yOffset;
    public boolean showing;

    public FloatToast(Activity activity) {
        this.activity = activity;
        this.windowManager = activity.getWindowManager();
    }

    public static boolean isNotificationEnabled() {
        // Reads the app-wide notification setting through the stored application context, not the
        // activity.
        return NotificationManagerCompat.from(GlobalCtxHelper.application).areNotificationsEnabled();
    }

    public static FloatToast makeToast(Activity activity, String message, int duration) {
        View view = LayoutInflater.from(activity).inflate(R.layout.view_toast_text, null);
        ((TextView) view.findViewById(R.id.toast_msg)).setText(message);
        return new FloatToast(activity).setView(view).setDuration(duration);
    }

    public static FloatToast makeToast(Activity activity, int resId, int duration) {
        return makeToast(activity, activity.getString(resId), duration);
    }

    public FloatToast setDuration(int duration) {
        this.duration = duration;
        return this;
    }

    public FloatToast setView(View view) {
        this.view = view;
        return this;
    }

    public FloatToast setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public FloatToast setXOffset(int xOffset, int yOffset) {
        this.xOffset = xOffset;
        this.yOffset = yOffset;
        return this;
    }

    public void show() {
        // A second show while visible is ignored, as is any show on a finishing activity, whose
        // window is going away.
        if (showing || activity.isFinishing()) {
            return;
        }
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.format = PixelFormat.TRANSLUCENT;
        // TYPE_APPLICATION attaches the view to this activity's window, so it lives and dies with
        // the activity and needs no overlay permission.
        params.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        // Not focusable and not touchable, so key and touch input still go to the activity
        // beneath; the keep-screen-on flag holds while the view is shown.
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
        params.gravity = gravity;
        params.x = xOffset;
        params.y = yOffset;
        params.windowAnimations = android.R.style.Animation_Toast;
        // Requires setView first; makeToast does this for you.
        windowManager.addView(view, params);
        showing = true;
        handler.postDelayed(new FloatToastDismissTask(this), duration);
    }

    public void cancel() {
        // Drops the pending dismiss task so it cannot fire after the view is gone.
        handler.removeCallbacksAndMessages(null);
        if (showing) {
            showing = false;
            // The immediate variant detaches the view before returning, so a show that follows
            // right away starts from a clean state.
            windowManager.removeViewImmediate(view);
        }
    }
}
