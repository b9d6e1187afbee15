/*
 * Shows a centered, non-cancelable tip giving how many free matches are left, with the count
 * colored inside the message. Only the OK button, wired to TipDialogClickListener, is set up here.
 * For a zero or negative count, the message view keeps the layout's text.
 */
package com.sy.common.view.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.sy.base.BaseDialog;
import com.sy.common.R;
import com.sy.helper.StringHelper;

import unnamed.TipDialogClickListener;

public class TipHostLeftFreeDialog extends BaseDialog {

    public int freeMatchCount = 0;

    public TipHostLeftFreeDialog(@NonNull Context context, int freeMatch) {
        super(context);
        this.freeMatchCount = freeMatch;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_host_free_match);

        if (getWindow() != null) {
            getWindow().setGravity(Gravity.CENTER);
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        setCanceledOnTouchOutside(false);
        setCancelable(false);

        TextView tvOk = findViewById(R.id.tv_ok);
        tvOk.setOnClickListener(new TipDialogClickListener(this));
        TextView tvMessage = findViewById(R.id.tv_message);

        if (freeMatchCount > 0) {
            // The count is turned into a string before formatting, and the same string is searched
            // for below.
            String message = StringHelper.ls(R.string.str_host_free_tip, freeMatchCount + "");
            if (StringHelper.isNotEmpty(message)) {
                SpannableString style = new SpannableString(message);

                ForegroundColorSpan fandomSpan = new ForegroundColorSpan(Color.parseColor("#5F47D9"));

                // highlights the count together with the character right after it
                int s = message.indexOf(freeMatchCount + "");
                // For example, count 12 in "You have 12 free matches" gives s = 9 and e = 9 + 2 +
                // 1 = 12, so "12" and the space after it are colored.
                int e = (message.indexOf(freeMatchCount + "")) + (String.valueOf(freeMatchCount).length()) + 1;

                style.setSpan(fandomSpan, s, e, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                tvMessage.setText(style);
            }
        }
    }
}
