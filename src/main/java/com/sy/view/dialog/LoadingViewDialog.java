/*
 * Shows a modal loading dialog in DialogTheme with an optional message. All four shorter
 * constructors delegate to the full one, which by default lets a touch outside cancel the dialog
 * but not the back key. onCreate inflates the layout, applies the touch-outside setting, attaches
 * the key listener and binds the message view. resetMessage can change the text afterwards.
 */
package com.sy.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.sy.base.R;
import com.sy.helper.StringHelper;

import unnamed.LoadingDialogKeyListener;

public class LoadingViewDialog extends Dialog {
    public String message;
    public boolean canceledOnTouchOutside;
    public boolean cancelOnBack;

    public TextView messageView;

    public LoadingViewDialog(Context context) {
        this(context, null, true, false);
    }

    public LoadingViewDialog(Context context, String message) {
        this(context, message, true, false);
    }

    public LoadingViewDialog(Context context, boolean canceledOnTouchOutside) {
        this(context, null, canceledOnTouchOutside, false);
    }

    public LoadingViewDialog(Context context, String message, boolean canceledOnTouchOutside) {
        this(context, message, canceledOnTouchOutside, false);
    }

    public LoadingViewDialog(Context context, String message, boolean canceledOnTouchOutside, boolean cancelOnBack) {
        super(context, R.style.DialogTheme);
        this.message = message;
        this.canceledOnTouchOutside = canceledOnTouchOutside;
        this.cancelOnBack = cancelOnBack;
    }

    /**
     * Static accessor for cancelOnBack, which only the four-argument constructor sets to anything
     * but false.
     */
    public static boolean isCancelOnBack(LoadingViewDialog dialog) {
        return dialog.cancelOnBack;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_progress_loading);
        setCanceledOnTouchOutside(canceledOnTouchOutside);
        // The listener is handed this dialog instance, so key handling is decided in that class
        // rather than here.
        setOnKeyListener(new LoadingDialogKeyListener(this));
        messageView = findViewById(R.id.tv_message);
        // A null or empty message leaves whatever text the layout itself defines.
        if (!StringHelper.isEmpty(message)) {
            messageView.setText(message);
        }
    }

    /**
     * Before onCreate has bound messageView this does nothing. The message field is never updated
     * here, so text passed before the dialog is created is lost.
     */
    public void resetMessage(String message) {
        if (messageView != null && !StringHelper.isEmpty(message)) {
            messageView.setText(message);
        }
    }
}
