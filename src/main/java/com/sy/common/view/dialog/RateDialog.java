/*
 * Shows a centered rating prompt whose logo height scales with the screen width and whose side
 * margins swap under right-to-left locales. The yes and cancel buttons share one
 * RateDialogClickListener, but only when a callback was given. Without one, this class attaches no
 * click handling to them.
 */
package com.sy.common.view.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.text.TextUtilsCompat;

import com.sy.base.BaseDialog;
import com.sy.common.R;
import com.sy.helper.GlobalCtxHelper;
import com.sy.listener.function.Function;
import com.sy.utils.DisplayUtil;
import com.sy.utils.ViewUtils;

import java.util.Locale;

import unnamed.RateDialogClickListener;

public class RateDialog extends BaseDialog {
    public Function callback;

    public RateDialog(@NonNull Context context, Function cb) {
        super(context);
        this.callback = cb;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_rate);

        if (getWindow() != null) {
            getWindow().setGravity(Gravity.CENTER);
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        TextView tvYes = findViewById(R.id.tv_yes);
        TextView tvCancel = findViewById(R.id.tv_cancel);
        ImageView ivRateLogo = findViewById(R.id.iv_rate_logo);

        // Keeps the logo's 306:147 shape. On a 1080 px screen at density 3, 54 dp is 162 px, so
        // width is 918 and height is 918*147/306 = 441. Integer division drops any remainder.
        int marginDip = 54;
        int width = (DisplayUtil.getScreenWidth() - DisplayUtil.dip2px(GlobalCtxHelper.application, marginDip));
        int orginWidth = 306;
        int orginHeight = 147;
        int height = width * orginHeight / orginWidth;
        ViewUtils.setViewHeight(ivRateLogo, height);

        // Swaps the 19 dp and 35 dp values between the two sides when the default locale is
        // right-to-left.
        if (TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault())==View.LAYOUT_DIRECTION_RTL){
            ViewUtils.setViewHorizontalMargins(ivRateLogo, DisplayUtil.dip2px(GlobalCtxHelper.application, 35), DisplayUtil.dip2px(GlobalCtxHelper.application, 19));
        }else {
            ViewUtils.setViewHorizontalMargins(ivRateLogo, DisplayUtil.dip2px(GlobalCtxHelper.application, 19), DisplayUtil.dip2px(GlobalCtxHelper.application, 35));
        }

        // With a null callback both buttons stay inert as far as this class is concerned.
        if (callback != null) {
            RateDialogClickListener exitListener = new RateDialogClickListener(this);
            tvYes.setOnClickListener(exitListener);
            tvCancel.setOnClickListener(exitListener);
        }
    }
}
