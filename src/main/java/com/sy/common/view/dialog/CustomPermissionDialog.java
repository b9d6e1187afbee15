/*
 * Centered, full-width prompt that neither back press nor an outside touch can close. Its single
 * button reports onConfirmClick to the inherited mListener and leaves the dialog open, so the
 * listener decides when to dismiss it.
 */
package com.sy.common.view.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;

import androidx.annotation.NonNull;

import com.sy.base.BaseDialog;
import com.sy.common.R;

/**
 * @desc： 自定义授权提示弹框
 */

public class CustomPermissionDialog extends BaseDialog {

    public CustomPermissionDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_custom_permission);

        if (getWindow() != null) {
            getWindow().setGravity(Gravity.CENTER);
            getWindow().setLayout(-1, -2);
        }

        // With both flags cleared, the user cannot leave without the button callback acting.
        setCanceledOnTouchOutside(false);
        setCancelable(false);

        Button openPermission = findViewById(R.id.btn_open_permission);
        openPermission.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onConfirmClick();
            }
        });
    }

}
