package com.sy.common.view.cardview;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.text.TextUtilsCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Locale;

import unnamed.CardSwipeTouchListener;

/**
 * Lays the first cards of the adapter out as a centred stack: position 0 on top, each card below
 * a little smaller and lower. Only the top card takes touches, which start the swipe.
 */
public class CardSwipeLayoutManager extends RecyclerView.LayoutManager {

    public static final int MAX_SHOW_COUNT = 4;
    public static final float SCALE_GAP = 0.05f;

    public final RecyclerView mRecyclerView;
    public final ItemTouchHelper itemTouchHelper;
    /**
     * The stack sits in a page of a ViewPager: a flat move towards the next page is left to the
     * card instead of starting a swipe.
     */
    public final boolean resolveTabConflict;
    public final boolean rtl;
    public final int translationGap;
    public float downX;
    public float downY;

    public CardSwipeLayoutManager(RecyclerView recyclerView, ItemTouchHelper itemTouchHelper, boolean resolveTabConflict) {
        this.mRecyclerView = recyclerView;
        this.itemTouchHelper = itemTouchHelper;
        this.resolveTabConflict = resolveTabConflict;
        this.rtl = TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
        this.translationGap = (int) (14 * recyclerView.getResources().getDisplayMetrics().density);
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int shown = Math.min(getItemCount(), MAX_SHOW_COUNT);
        // Bottom card first, so the top card (position 0) is drawn last.
        for (int position = shown - 1; position >= 0; position--) {
            View view = recycler.getViewForPosition(position);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            int width = getDecoratedMeasuredWidth(view);
            int height = getDecoratedMeasuredHeight(view);
            int left = (getWidth() - width) / 2;
            int top = Math.max(0, (getHeight() - height - translationGap * (MAX_SHOW_COUNT - 2)) / 2);
            layoutDecoratedWithMargins(view, left, top, left + width, top + height);
            applyLevel(view, Math.min(position, MAX_SHOW_COUNT - 2));
            view.setOnTouchListener(position == 0 ? new CardSwipeTouchListener(this) : null);
        }
    }

    /**
     * @param fraction 0 to 1: how far the top card has left
     */
    public void moveCardsUp(float fraction) {
        int childCount = getChildCount();
        // The last child is the top card; the ones before it are the cards below.
        for (int i = 0; i < childCount - 1; i++) {
            int level = Math.min(childCount - 1 - i, MAX_SHOW_COUNT - 2);
            View view = getChildAt(i);
            if (view != null) {
                float current = level - fraction;
                view.setScaleX(1 - SCALE_GAP * current);
                view.setScaleY(1 - SCALE_GAP * current);
                view.setTranslationY(translationGap * current);
            }
        }
    }

    public void applyLevel(View view, int level) {
        view.setRotation(0f);
        view.setTranslationX(0f);
        view.setScaleX(1 - SCALE_GAP * level);
        view.setScaleY(1 - SCALE_GAP * level);
        view.setTranslationY(translationGap * level);
    }
}
