package com.sy.view.picker.listener;

/**
 * Told when a picker closes; o is the picker.
 */
public interface OnDismissListener {

    void onDismiss(Object o);
}
