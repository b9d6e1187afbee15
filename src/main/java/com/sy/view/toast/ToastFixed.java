package com.sy.view.toast;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.sy.base.R;

import java.lang.reflect.Field;

/**
 * A system toast that survives the window token crash of Android 7.1 (API 25), where a toast
 * shown while its app is busy can throw BadTokenException from the toast's own handler.
 */
public class ToastFixed extends Toast {

    public ToastFixed(Context context) {
        super(context);
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
            hookHandler();
        }
    }

    public static ToastFixed makeText(Context context, CharSequence text, int duration) {
        ToastFixed toast = new ToastFixed(context);
        View view = LayoutInflater.from(context).inflate(R.layout.view_toast_text, null);
        ((TextView) view.findViewById(R.id.toast_msg)).setText(text);
        toast.setView(view);
        toast.setDuration(duration);
        return toast;
    }

    public static ToastFixed makeText(Context context, int resId, int duration) {
        return makeText(context, context.getResources().getText(resId), duration);
    }

    private void hookHandler() {
        try {
            Field tnField = Toast.class.getDeclaredField("mTN");
            tnField.setAccessible(true);
            Object tn = tnField.get(this);
            Field handlerField = tn.getClass().getDeclaredField("mHandler");
            handlerField.setAccessible(true);
            handlerField.set(tn, new SafeHandler((Handler) handlerField.get(tn)));
        } catch (Exception ignored) {
            // Other builds keep the plain handler.
        }
    }

    private static final class SafeHandler extends Handler {
        private final Handler impl;

        SafeHandler(Handler impl) {
            this.impl = impl;
        }

        @Override
        public void dispatchMessage(Message msg) {
            try {
                impl.dispatchMessage(msg);
            } catch (WindowManager.BadTokenException ignored) {
                // The toast window is gone; nothing to show.
            }
        }
    }
}
