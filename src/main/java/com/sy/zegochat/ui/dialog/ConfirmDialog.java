/*
 * Confirm dialog that shows the message given at construction and reports which of its two buttons
 * was tapped to the inherited mListener, if one is set.
 */
package com.sy.zegochat.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.sy.base.BaseDialog;
import com.sy.zegochat.R;

/**
 * 确认弹窗：一段文案，取消与确定两个按钮
 */
public class ConfirmDialog extends BaseDialog {
    /**
     * Read once in onCreate, so changing it after the dialog has been created does not change the
     * shown text.
     */
    public String message;

    public ConfirmDialog(@NonNull Context context, String message) {
        super(context);
        this.message = message;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_confirm);
        if (getWindow() != null) {
            // Applied after setContentView so the dialog spans the full width and is only as tall
            // as its content; getWindow() can be null, hence the check.
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        ((TextView) findViewById(R.id.tv_message)).setText(message);
        // Either button dismisses first, then tells the listener.
        findViewById(R.id.btn_cancel).setOnClickListener(v -> {
            dismiss();
            if (mListener != null) {
                mListener.onCancelClick();
            }
        });
        findViewById(R.id.btn_confirm).setOnClickListener(v -> {
            dismiss();
            if (mListener != null) {
                mListener.onConfirmClick();
            }
        });
    }
}
