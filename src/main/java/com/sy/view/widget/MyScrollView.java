package com.sy.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * ScrollView that reports its scroll position and direction to a listener.
 */
public class MyScrollView extends ScrollView {

    public interface ScrollViewListener {
        /**
         * @param isUp true when the content moves back towards the top
         */
        void onScroll(int scrollX, int scrollY, boolean isUp);
    }

    public ScrollViewListener scrollViewListener;

    public MyScrollView(Context context) {
        super(context);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnScrollViewListener(ScrollViewListener listener) {
        this.scrollViewListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollViewListener != null) {
            scrollViewListener.onScroll(l, t, t < oldt);
        }
    }
}
