/*
 * Watches an activity's window for soft keyboard changes. It attaches a global layout listener to
 * the decor view when constructed. SoftKeyBoardLayoutListener is handed this observer, so it can
 * reach the public lastVisibleHeight and changeListener fields. release detaches that listener and
 * clears the change listener.
 */
package com.sy.common.controller;

import android.app.Activity;
import android.view.View;
import android.view.ViewTreeObserver;

import unnamed.SoftKeyBoardLayoutListener;

public class SoftKeyBoardObserver {
    public View decorView;
    public int lastVisibleHeight;
    public ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener;
    public OnSoftKeyBoardChangeListener changeListener;

    public SoftKeyBoardObserver(Activity activity) {
        decorView = activity.getWindow().getDecorView();
        globalLayoutListener = new SoftKeyBoardLayoutListener(this);
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
    }

    public void release() {
        if (globalLayoutListener != null) {
            // The listener is removed from the same decor view it was added to. Nulling the field
            // makes a second release skip the removal.
            decorView.getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
            globalLayoutListener = null;
        }
        setOnSoftKeyBoardChangeListener(null);
    }

    public interface OnSoftKeyBoardChangeListener {
        void keyBoardObserver(boolean isOpen, int height);
    }

    public void setOnSoftKeyBoardChangeListener(OnSoftKeyBoardChangeListener listener) {
        this.changeListener = listener;
    }
}
