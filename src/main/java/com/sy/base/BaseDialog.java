/*
 * Dialog base that uses the DialogTheme style by default and keeps one click listener for
 * subclasses. Its show does nothing while the dialog is already showing, and
 * setOnDialogClickListener returns the dialog so calls can be chained.
 */
package com.sy.base;

import android.app.Dialog;
import android.content.Context;

import androidx.annotation.NonNull;

import com.sy.listener.OnDialogClickListener;

public class BaseDialog extends Dialog {

    public OnDialogClickListener mListener;

    public BaseDialog(@NonNull Context context) {
        super(context, R.style.DialogTheme);
    }

    public BaseDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public BaseDialog setOnDialogClickListener(OnDialogClickListener l) {
        this.mListener = l;
        return this;
    }

    @Override
    public void show() {
        if (!isShowing()) {
            super.show();
        }
    }

}
