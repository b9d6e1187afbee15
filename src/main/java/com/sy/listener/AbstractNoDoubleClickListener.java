/*
 * Debounces clicks: onNoDoubleClick runs only when the view differs from the last accepted one or
 * more than 1500 ms have passed since the last accepted click.
 */
package com.sy.listener;

import android.view.View;

import java.util.Calendar;

/**
 *
 * 重写 onNoDoubleClick 防抖动的 onClick
 **/

public abstract class AbstractNoDoubleClickListener implements View.OnClickListener {
    /**
     * 最后点击的Id
     */
    public int lastClickViewId = 0;
    /**
     * 最后点击的时间
     */
    public long lastClickTime = 0;
    /**
     * 间隔指定
     */
    private static final long INTERNAL_TIME = 1500;

    @Override
    public void onClick(View v) {
        long currentTimeMillis = Calendar.getInstance().getTimeInMillis();
        //防抖动
        if ((currentTimeMillis - lastClickTime) > INTERNAL_TIME || lastClickViewId != v.getId()) {
            lastClickTime = currentTimeMillis;
            lastClickViewId = v.getId();
            onNoDoubleClick(lastClickViewId);
        }
    }

    public abstract void onNoDoubleClick(int viewId);

}
