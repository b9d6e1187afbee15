/*
 * Mirrors this horizontal scroll view's position onto up to five other views. The setScrollView
 * overloads fill the slots in order, and onScrollChanged passes the new x and y to every slot that
 * is not null. Each overload writes only the slots it takes, so any later slots keep views set by
 * an earlier call.
 */
package com.sy.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;

/**
 * 同步的HorizontalScrollView
 */
public class SyncHorizontalScrollView extends HorizontalScrollView {
    //随本View同步滚动的其他View
    public View syncedView1;
    /**
     * Slots two to five are filled only by the overloads that take that many views.
     */
    public View syncedView2;
    public View syncedView3;
    public View syncedView4;
    public View syncedView5;

    public SyncHorizontalScrollView(Context context) {
        super(context);
    }

    public SyncHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollView(View scrollView) {
        this.syncedView1 = scrollView;
    }

    public void setScrollView(View scrollView1, View scrollView2) {
        this.syncedView1 = scrollView1;
        this.syncedView2 = scrollView2;
    }

    public void setScrollView(View scrollView1, View scrollView2, View scrollView3) {
        this.syncedView1 = scrollView1;
        this.syncedView2 = scrollView2;
        this.syncedView3 = scrollView3;
    }

    public void setScrollView(View scrollView1, View scrollView2, View scrollView3, View scrollView4) {
        this.syncedView1 = scrollView1;
        this.syncedView2 = scrollView2;
        this.syncedView3 = scrollView3;
        this.syncedView4 = scrollView4;
    }

    public void setScrollView(View scrollView1, View scrollView2, View scrollView3, View scrollView4, View scrollView5) {
        this.syncedView1 = scrollView1;
        this.syncedView2 = scrollView2;
        this.syncedView3 = scrollView3;
        this.syncedView4 = scrollView4;
        this.syncedView5 = scrollView5;
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (syncedView1 != null) {
            // The target gets the same absolute x and y, not a delta. If two of these views point
            // at each other, View.scrollTo makes no further change once the positions match, so
            // the mirroring stops.
            syncedView1.scrollTo(l, t);
        }
        if (syncedView2 != null) {
            syncedView2.scrollTo(l, t);
        }
        if (syncedView3 != null) {
            syncedView3.scrollTo(l, t);
        }
        if (syncedView4 != null) {
            syncedView4.scrollTo(l, t);
        }
        if (syncedView5 != null) {
            syncedView5.scrollTo(l, t);
        }
    }
}
