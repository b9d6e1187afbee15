/*
 * Shows a full-screen guidance overlay whose icon, text and arrow can be swapped through
 * constructor arguments. Tapping the guidance area goes to GuidanceDialogDismissListener. The
 * optional dismiss callback is wired up only inside onCreate, so setDismissListener must be called
 * before the dialog is first shown.
 */
package com.sy.common.view.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.sy.base.BaseDialog;
import com.sy.common.R;
import com.sy.listener.function.Function;

import unnamed.GuidanceDialogDismissListener;

public class NewGuidancePopupDialog extends BaseDialog {
    /**
     * Zero keeps the layout's default padding, and only positive values are applied in onCreate.
     */
    public int paddingTop = 0;
    /**
     * Zero keeps the layout's icon, text and hidden arrow.
     */
    public int iconResId = 0;
    public Function dismissListener;

    public NewGuidancePopupDialog(@NonNull Context context) {
        super(context);
    }

    public NewGuidancePopupDialog(@NonNull Context context,int paddingTop, int iconId) {
        super(context);
        this.paddingTop = paddingTop;
        iconResId = iconId;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_new_guidance_popup);

        if(getWindow()!=null){
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        }

        ImageView iconIv=findViewById(R.id.iv_guidance);
        // A positive icon resource also replaces the content text and reveals the arrow, so the
        // three always change together.
        if(iconResId>0){
            TextView contentTv=findViewById(R.id.tv_content);
            contentTv.setText(R.string.str_home_guidance_free_match);
            findViewById(R.id.iv_arrow).setVisibility(View.VISIBLE);
            iconIv.setImageResource(iconResId);
        }
        if(paddingTop>0) iconIv.setPaddingRelative(0,paddingTop,0,0);
        View llGuidance=findViewById(R.id.ll_guidance);
        llGuidance.setOnClickListener(new GuidanceDialogDismissListener(this));
        if (dismissListener != null)
            setOnDismissListener(dialogInterface -> dismissListener.invoke());
    }

    /**
     * Has no effect once onCreate has run, since only onCreate reads this field.
     */
    public void setDismissListener(Function dismissListener) {
        this.dismissListener = dismissListener;
    }
}
