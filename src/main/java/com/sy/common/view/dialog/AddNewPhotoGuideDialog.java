/*
 * Shows a bottom-anchored, full-width guide sheet with three fixed sample images and two optional
 * text buttons. The button labels come from the constructor and are applied in onCreate through
 * resetDialogView. The default labels are the localized cancel and select-photo strings; callers
 * may pass their own. Each button dismisses the dialog and then forwards the click to the
 * inherited mListener, if one is set.
 */
package com.sy.common.view.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.sy.base.BaseDialog;
import com.sy.common.R;
import com.sy.helper.StringHelper;

/**
 * @desc： 添加新照片前展示的引导弹框
 */

public class AddNewPhotoGuideDialog extends BaseDialog {

    public ImageView demo1View, demo2View, demo3View;
    public TextView confirmView, cancelView;

    public String cancelText, confirmText;

    public AddNewPhotoGuideDialog(@NonNull Context context) {
        super(context);

        cancelText = StringHelper.ls(R.string.str_cancel);
        confirmText = StringHelper.ls(R.string.str_select_the_photo);
    }

    /**
     * Either label may be null or empty to hide that button; for example, an empty cancel text
     * leaves only the confirm button visible.
     */
    public AddNewPhotoGuideDialog(@NonNull Context context, String cancelText0, String confirmText0) {
        super(context);

        cancelText = cancelText0;
        confirmText = confirmText0;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_addnewphoto_guide);

        if (getWindow() != null){
            getWindow().setGravity(Gravity.BOTTOM);
            // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
            getWindow().setLayout(-1, -2);
            getWindow().setWindowAnimations(R.style.DialogBottomAnimation);
        }

        demo1View = findViewById(R.id.iv_demo1);
        demo2View = findViewById(R.id.iv_demo2);
        demo3View = findViewById(R.id.iv_demo3);

        demo1View.setImageResource(R.drawable.ic_female_demo1);
        demo2View.setImageResource(R.drawable.ic_female_demo2);
        demo3View.setImageResource(R.drawable.ic_female_demo3);

        cancelView = findViewById(R.id.tv_cancel);
        confirmView = findViewById(R.id.tv_select_photo);

        resetDialogView(cancelText, confirmText);

        // Dismissal comes first, so the callback always runs after the dialog is already closed.
        cancelView.setOnClickListener(v -> {
            dismiss();
            if (mListener != null){
                mListener.onCancelClick();
            }
        });


        confirmView.setOnClickListener(v -> {
            dismiss();
            if (mListener != null){
                mListener.onConfirmClick();
            }
        });
    }

    /**
     * Requires onCreate to have run, because cancelView and confirmView are only looked up there.
     * It can be called again on a shown dialog to relabel or hide buttons. Emptiness is judged by
     * StringHelper.isEmpty.
     */
    public void resetDialogView(String cancelText0, String confirmText0) {
        if (StringHelper.isEmpty(cancelText0)) {
            cancelView.setVisibility(View.GONE);
        } else {
            cancelView.setVisibility(View.VISIBLE);
            cancelView.setText(cancelText0);
        }

        if (StringHelper.isEmpty(confirmText0)) {
            confirmView.setVisibility(View.GONE);
        } else {
            confirmView.setVisibility(View.VISIBLE);
            confirmView.setText(confirmText0);
        }
    }

}
