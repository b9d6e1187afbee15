/*
 * Centered prompt with a single image button handled by LivePromptClickListener. Every dismissal
 * is reported to mListener as onCancelClick.
 */
package com.sy.common.view.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.sy.base.BaseDialog;
import com.sy.common.R;

import unnamed.LivePromptClickListener;

public class LivePromptDialog extends BaseDialog {

    public LivePromptDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_live_prompt);
        if(getWindow() != null) {
            getWindow().setGravity(Gravity.CENTER);
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        ImageView buttonView = findViewById(R.id.iv_button);
        buttonView.setOnClickListener(new LivePromptClickListener(this));

        // Fires however the dialog is closed, including by the back key, because cancelling also
        // dismisses. A later setOnDismissListener call replaces this handler.
        setOnDismissListener(dialog -> {
            if (mListener != null) {
                mListener.onCancelClick();
            }
        });
    }
}
