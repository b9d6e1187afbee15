/*
 * Centered, non-cancelable dialog that states how many free matches are granted, with a get button
 * and a close icon. The count comes from the constructor and is rendered in onCreate by
 * refreshGivenFreeTimes. Both buttons share one FreeMatchClickListener built from this dialog. The
 * two static getters return the inherited mListener.
 */
package com.sy.common.view.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.sy.base.BaseDialog;
import com.sy.common.R;
import com.sy.helper.StringHelper;
import com.sy.listener.OnDialogClickListener;

import unnamed.FreeMatchClickListener;

/**
 * @desc： 领取免费匹配次数弹框
 */

public class FreeMatchGetDialog extends BaseDialog {

    public int freeTimes;
    public TextView contentView;
    public FreeMatchGetDialog(@NonNull Context context, int freeTimes0) {
        super(context);
        freeTimes = freeTimes0;
    }

    public static OnDialogClickListener getListener(FreeMatchGetDialog dialog) {
        return dialog.mListener;
    }

    public static OnDialogClickListener getDialogListener(FreeMatchGetDialog dialog) {
        return dialog.mListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_get_free_match);

        if (getWindow() != null) {
            getWindow().setGravity(Gravity.CENTER);
            getWindow().setLayout(-1, -2);
        }

        setCancelable(false);
        setCanceledOnTouchOutside(false);

        contentView = findViewById(R.id.tv_content);
        TextView getView = findViewById(R.id.tv_get_match);
        ImageView closeView = findViewById(R.id.iv_close);

        refreshGivenFreeTimes(freeTimes);

        // Buttons get a handler only if mListener is already set when onCreate runs. It must
        // therefore be assigned before the first show, or neither button responds.
        if (mListener != null) {
            FreeMatchClickListener clickListener = new FreeMatchClickListener(this);
            getView.setOnClickListener(clickListener);
            closeView.setOnClickListener(clickListener);
        }
    }

    /**
     * Before onCreate, contentView is null and this does nothing. freeTimes is not updated here,
     * so onCreate still shows the constructor value.
     */
    public void refreshGivenFreeTimes(int freeTimes0) {
        if (contentView != null) {
            contentView.setText(StringHelper.ls(R.string.str_free_match_get_content_format, freeTimes0));
        }
    }
}
