/*
 * Shows short messages as toasts, choosing one of two paths by FloatToast.isNotificationEnabled.
 * When it is enabled, the text or resource is emitted through an RxJava Observable delivered on
 * the main thread to a consumer, and the subscription is kept in disposables. Otherwise a
 * FloatToast or runnable is built against BaseActivity.currentActivity. lock guards disposables:
 * release cancels pending deliveries, destroy also drops the list, and keepPending recreates it on
 * the next toast.
 */
package com.sy.helper;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sy.base.BaseActivity;
import com.sy.base.R;
import com.sy.view.toast.FloatToast;
import com.sy.view.toast.ToastFixed;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import unnamed.ToastMessageRunnable;
import unnamed.ToastResRunnable;
import unnamed.ToastStringConsumer;
import unnamed.ToastShowConsumer;
import unnamed.ImageTextToastConsumer;
import unnamed.ToastConsumer;

/**
 * This class is toast util class.
 */

public class ToastHelper {

    public static ToastFixed toastView;
    /**
     * An empty array used only as the monitor for disposables.
     */
    public static byte[] lock = new byte[]{};
    /**
     * Subscriptions stay here after they complete, until release or destroy clears them, so the
     * list grows with each Rx toast.
     */
    public static List<Disposable> disposables = new ArrayList<>();

    public static void destroy() {
        synchronized (lock) {
            disposePending();
            // keepPending undoes this by creating a new list on the next toast.
            disposables = null;
        }
    }

    public static void release() {
        synchronized (lock) {
            disposePending();
        }
        if (toastView != null) {
            toastView = null;
        }
    }

    public static void showMessage(final String message) {
        // Period 0 is passed on to the Rx path.
        if (FloatToast.isNotificationEnabled()) {
            showMessage(message, 0);
        } else {
            // With no live activity, nothing is shown on this path.
            if (BaseActivity.currentActivity != null && !BaseActivity.currentActivity
                    .isFinishing()) {
                BaseActivity.currentActivity.runOnUiThread(new ToastMessageRunnable(message));
            }
        }
    }

    public static void showMessageImg(int descId, int iconId) {
        if (FloatToast.isNotificationEnabled()) {
            final Disposable subscribe = Observable.just(descId)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ImageTextToastConsumer(descId, iconId));
            keepPending(subscribe);
        }else {

            // Shows the image-and-text layout centered for 2000 ms.
            FloatToast toast = new FloatToast(BaseActivity.currentActivity)
                    .setDuration(2000);
            String descString = StringHelper.ls(descId);
            View view = LayoutInflater.from(GlobalCtxHelper.application).inflate(R.layout.view_toast_img_text,
                    null);
            ImageView imageView = (ImageView) view.findViewById(R.id.iv_image_toast);
            imageView.setImageResource(iconId);
            TextView tv = view.findViewById(R.id.tv_text_toast);
            tv.setText(descString);
            toast.setView(view).setGravity(Gravity.CENTER).setXOffset(0, 0).show();

        }
    }

    public static void showSelfMessage(int id, int layoutId, int duration) {
        showSelfMessage(StringHelper.ls(id), layoutId, duration);
    }

    public static void showSelfMessage(String msg, int layoutId, int duration) {

        int tempDuration = duration;
        if (FloatToast.isNotificationEnabled()) {
            final Disposable subscribe = Observable.just(msg)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ToastConsumer(msg, layoutId, tempDuration));

            keepPending(subscribe);


        } else {

            FloatToast toast = new FloatToast(BaseActivity.currentActivity)
                    .setDuration(tempDuration == 0 ? 2000 : 3000);
            View view = LayoutInflater.from(GlobalCtxHelper.application).inflate(layoutId,
                    null);
            TextView tv = view.findViewById(R.id.toast_msg);
            tv.setText(msg);
            toast.setView(view).setGravity(Gravity.CENTER).setXOffset(0, 0).show();

        }
    }

    public static void showToast(Activity activity, int id) {

        // Fixed at 2000 ms; unlike the String overload, no emptiness check is made.
        FloatToast.makeToast(activity, id, 2000).show();

    }


    public static void showToast(Activity activity, String msg) {

        // Null or whitespace-only text shows nothing.
        if (!StringHelper.isEmpty(msg)) {

            FloatToast.makeToast(activity, msg, 2000).show();
        }
    }

    public static void showMessage(final int resId) {
        if (FloatToast.isNotificationEnabled()) {
            showMessage(resId, 0);
        } else {
            if(BaseActivity.currentActivity != null && !BaseActivity.currentActivity
                    .isFinishing()) {
                BaseActivity.currentActivity.runOnUiThread(new ToastResRunnable(resId));

            }
        }
    }

    public static void showMessage(String msg, int period) {

        // Blank messages are dropped before any subscription is made.
        if(StringHelper.isEmpty(msg)){
            return;
        }
        // observeOn moves delivery to the main thread, so this can be called from any thread.
        final Disposable subscribe = Observable.just(msg)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ToastStringConsumer(period));
        keepPending(subscribe);

    }


    public static void showMessage(final int resId, int period) {

        // The id goes to ToastShowConsumer as is, with no check.
        final Disposable disposable = Observable.just(resId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ToastShowConsumer(period));
        keepPending(disposable);

    }

    /** Disposes the pending toast subscriptions and empties the list. Called with the lock held. */
    private static void disposePending() {
        if (disposables != null) {
            for (Disposable disposable : disposables) {
                // Disposing a subscription not yet delivered cancels its toast; already completed
                // ones are skipped.
                if (disposable != null && !disposable.isDisposed()) {
                    disposable.dispose();
                }
            }
            disposables.clear();
        }
    }

    /** Keeps a toast subscription so that destroy or release can dispose it. */
    private static void keepPending(Disposable disposable) {
        synchronized (lock) {
            // Recreates the list after destroy so later toasts can still be tracked.
            if (disposables == null) {
                disposables = new ArrayList<>();
            }
            disposables.add(disposable);
        }
    }

}
