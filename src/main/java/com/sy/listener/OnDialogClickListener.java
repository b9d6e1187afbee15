package com.sy.listener;

/**
 * 方便Dialog监听
 *
 */
public interface OnDialogClickListener {
    /**
     * 点击确定
     */
    void onConfirmClick();

    /**
     * 点击 取消
     */
    void onCancelClick();
}
