/*
 * Centered nickname editor that cannot be cancelled, with confirm and cancel buttons and an error
 * tip. Input is watched by NickNameTextWatcher. Confirm goes to ModifyNickNameClickListener, while
 * cancel is forwarded to the registered OnclickListener. Setting a dismiss listener also detaches
 * the text watcher.
 */
package com.sy.common.view.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sy.base.BaseDialog;
import com.sy.common.R;
import com.sy.helper.StringHelper;

import unnamed.ModifyNickNameClickListener;
import unnamed.NickNameTextWatcher;

/**
 * 修改昵称弹窗
 */
public class ModifyNickNameDialog extends BaseDialog {

    public EditText nickNameInput;
    public TextView errorTipView;
    public String nickName;
    /**
     * Set through setOnclickListener. If it is null, the cancel button does nothing, and since the
     * dialog is not cancelable it stays open.
     */
    public OnclickListener clickListener;
    public TextWatcher textWatcher;

    public ModifyNickNameDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_modify_nickname);
        if (getWindow() != null) {
            getWindow().setGravity(Gravity.CENTER);
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        TextView confirmView = findViewById(R.id.tv_confirm);
        confirmView.setOnClickListener(new ModifyNickNameClickListener(this));
        TextView cancelView = findViewById(R.id.tv_cancel);
        cancelView.setOnClickListener(view -> {
            if (clickListener != null) {
                clickListener.onCancelClick();
            }
        });
        errorTipView = findViewById(R.id.tv_error_tip);
        nickNameInput = findViewById(R.id.et_nickname);
        textWatcher = new NickNameTextWatcher(this);
        nickNameInput.addTextChangedListener(textWatcher);
    }

    public void resetEdittext() {
        // Clears the stored value before the text, because setText("") still reaches the attached
        // watcher.
        nickName = null;
        if (nickNameInput != null) {
            nickNameInput.setText("");
        }
    }

    /**
     * Reads the field's current text, not the nickName field.
     */
    public String getNickName() {
        return StringHelper.getContent(nickNameInput);
    }

    public void setErrorTip(String errorMsg) {
        // A null or empty message is ignored, so this cannot clear the tip. Once shown, the tip
        // stays visible.
        if (StringHelper.isEmpty(errorMsg)) {
            return;
        }
        if (errorTipView != null) {
            if (errorTipView.getVisibility() != View.VISIBLE) {
                errorTipView.setVisibility(View.VISIBLE);
            }
            errorTipView.setText(errorMsg);
        }
    }

    @Override
    public void setOnDismissListener(@Nullable DialogInterface.OnDismissListener listener) {
        super.setOnDismissListener(listener);
        // The watcher is removed when a dismiss listener is set, not when the dialog is dismissed.
        // If this is called before onCreate the views are still null and the watcher remains.
        if (nickNameInput != null && textWatcher != null) {
            nickNameInput.removeTextChangedListener(textWatcher);
        }
    }

    public void setOnclickListener(OnclickListener onclickListener) {
        clickListener = onclickListener;
    }

    public interface OnclickListener {
        void onCancelClick();

        void onConfirmClick(String nickName);
    }
}
