package com.sy.common.view.cardview;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Events of a swipeable card stack.
 */
public interface OnCardSwipeListener<T> {

    /**
     * @param ratio how far the top card has moved, -1 (fully left) to 1 (fully right)
     */
    void onCardSwiping(RecyclerView.ViewHolder viewHolder, float ratio, int direction);

    void onCardSwiped(RecyclerView.ViewHolder viewHolder, T t, int direction);

    /**
     * The last card has been swiped away.
     */
    void onCardSwipedClear();

    /**
     * Few cards are left; the next page should be appended.
     */
    void onCardLoadMore();
}
