/*
 * Throttles clicks: a repeat on the same view id within 500 ms of the last accepted click is
 * dropped, while other clicks reach onMultiClick.
 */
package com.sy.zegochat.faceunity.utils;

import android.view.View;

public abstract class OnMultiClickListener implements View.OnClickListener {
    public long lastClickTime;
    public int lastViewId = -1;

    @Override
    public void onClick(View v) {
        long currentTime = System.currentTimeMillis();
        int currentViewId = v.getId();

        // A view without an id reports -1, matching the initial lastViewId, yet its first click
        // passes because lastClickTime starts at 0.
        if (lastViewId == currentViewId) {
            if (currentTime - lastClickTime < 500) {
                return;
            }
            lastClickTime = currentTime;
            onMultiClick(v);
        } else {
            lastViewId = currentViewId;
            lastClickTime = currentTime;
            onMultiClick(v);
        }
    }

    public abstract void onMultiClick(View v);
}
