/*
 * Builds the dialog shared by both picker types. A subclass sets mPickerOptions and then calls
 * initViews, which inflates its layout, styles the top bar from the options and wires the buttons:
 * cancel calls dismiss, and submit calls returnData followed by dismiss. The dialog sits at the
 * bottom of the screen at full width. show and dismiss only forward to it, so they need initViews
 * to have run first.
 */
package com.sy.view.picker.view;

import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.sy.base.R;
import com.sy.view.picker.configure.PickerOptions;
import com.sy.view.picker.listener.OnDismissListener;

import unnamed.PickerDismissListener;

/**
 * A picker shown as a dialog at the bottom of the screen: a top bar with cancel, title and submit,
 * and the wheels below it. Submit hands the selection to returnData and closes the picker.
 */
public abstract class BasePickerView {
    public Context context;
    public PickerOptions mPickerOptions;
    public ViewGroup contentContainer;
    public Dialog dialog;
    /**
     * Stored here only; the dialog's own dismiss listener is a PickerDismissListener holding this
     * view.
     */
    public OnDismissListener onDismissListener;

    public BasePickerView(Context context) {
        this.context = context;
    }

    /**
     * Inflates the picker layout, fills the top bar from the options and makes the dialog.
     */
    public void initViews(int layoutRes) {
        // Inflated without a parent until setContentView adds it to the dialog. findViewById
        // searches only this tree.
        contentContainer = (ViewGroup) LayoutInflater.from(context).inflate(layoutRes, null);
        findViewById(R.id.rl_picker_topbar).setBackgroundColor(mPickerOptions.bgColorTitle);
        TextView cancelButton = findViewById(R.id.btn_picker_cancel);
        TextView submitButton = findViewById(R.id.btn_picker_submit);
        TextView titleView = findViewById(R.id.tv_picker_title);
        // Null texts fall back to string resources for the two buttons and to an empty title.
        cancelButton.setText(mPickerOptions.textContentCancel == null
                ? context.getString(R.string.str_cancel) : mPickerOptions.textContentCancel);
        submitButton.setText(mPickerOptions.textContentConfirm == null
                ? context.getString(R.string.confirm) : mPickerOptions.textContentConfirm);
        titleView.setText(mPickerOptions.textContentTitle == null ? "" : mPickerOptions.textContentTitle);
        cancelButton.setTextColor(mPickerOptions.textColorCancel);
        submitButton.setTextColor(mPickerOptions.textColorConfirm);
        titleView.setTextColor(mPickerOptions.textColorTitle);
        // Sizes are taken as sp, so the default of 17 follows the user's font scale.
        cancelButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, mPickerOptions.textSizeSubmitCancel);
        submitButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, mPickerOptions.textSizeSubmitCancel);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, mPickerOptions.textSizeTitle);
        cancelButton.setOnClickListener(v -> dismiss());
        // returnData runs before dismiss, so the listener reads the wheels while the dialog is
        // still showing. Cancel skips returnData.
        submitButton.setOnClickListener(v -> {
            returnData(v);
            dismiss();
        });

        dialog = new Dialog(context, R.style.DialogTheme);
        dialog.setContentView(contentContainer);
        // This only decides whether a tap outside the dialog closes it; back still closes it.
        dialog.setCanceledOnTouchOutside(mPickerOptions.cancelable);
        dialog.setOnDismissListener(new PickerDismissListener(this));
        Window window = dialog.getWindow();
        // getWindow can be null, in which case the dialog keeps its theme's placement.
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setWindowAnimations(R.style.DialogBottomAnimation);
        }
    }

    /**
     * Hands the current selection to the builder's listener; clickView is the submit button.
     */
    public abstract void returnData(View clickView);

    public <T extends View> T findViewById(int id) {
        return contentContainer.findViewById(id);
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public BasePickerView setOnDismissListener(OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
        return this;
    }
}
