/*
 * ItemTouchHelper drives this callback: it allows sideways movement of the top card only, tilts
 * the card while it moves, has CardSwipeLayoutManager bring the lower cards forward in step, and
 * on a finished swipe edits the data list shared with the adapter and reports to the listener.
 */
package com.sy.common.view.cardview;

import android.graphics.Canvas;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Lets the top card of a {@link CardSwipeLayoutManager} stack be swiped left or right. A swiped
 * card is removed from the data list, and the cards below move up while it leaves.
 */
public class CardItemTouchHelperCallback<T> extends ItemTouchHelper.Callback {

    /**
     * When this many cards remain after a swipe, the next page is asked for.
     */
    public static final int LOAD_MORE_REMAINING = 3;
    /**
     * Tilt in degrees at the full swipe threshold; smaller moves tilt in proportion.
     */
    public static final float ROTATION_DEGREE = 15f;

    public final RecyclerView recyclerView;
    public final List<T> dataList;
    public OnCardSwipeListener<T> cardSwipeListener;

    public CardItemTouchHelperCallback(RecyclerView recyclerView, List<T> dataList, OnCardSwipeListener<T> listener) {
        this.recyclerView = recyclerView;
        this.dataList = dataList;
        this.cardSwipeListener = listener;
    }

    public void setCardSwipeListener(OnCardSwipeListener<T> listener) {
        this.cardSwipeListener = listener;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // Swipe flags only for layout position 0, the top card; drag flags are zero, so onMove has
        // nothing to reorder.
        int swipeFlags = viewHolder.getLayoutPosition() == 0 ? ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT : 0;
        return makeMovementFlags(0, swipeFlags);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                          @NonNull RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
        // The swiped card's view can be reused, so it loses the top-card touch listener;
        // onLayoutChildren gives one to the new top card.
        viewHolder.itemView.setOnTouchListener(null);
        int position = viewHolder.getLayoutPosition();
        if (position < 0 || position >= dataList.size()) {
            return;
        }
        T removed = dataList.remove(position);
        if (recyclerView.getAdapter() != null) {
            // A full refresh makes the layout manager rebuild the whole stack with fresh levels.
            recyclerView.getAdapter().notifyDataSetChanged();
        }
        if (cardSwipeListener != null) {
            cardSwipeListener.onCardSwiped(viewHolder, removed, direction);
            if (dataList.isEmpty()) {
                cardSwipeListener.onCardSwipedClear();
            } else if (dataList.size() == LOAD_MORE_REMAINING) {
                cardSwipeListener.onCardLoadMore();
            }
        }
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        // ItemTouchHelper then never starts a swipe from a touch by itself; a swipe starts only
        // through startSwipe.
        return false;
    }

    @Override
    public float getSwipeThreshold(@NonNull RecyclerView.ViewHolder viewHolder) {
        return 0.3f;
    }

    @Override
    public void onChildDraw(@NonNull Canvas c, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                            float dX, float dY, int actionState, boolean isCurrentlyActive) {
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        if (actionState != ItemTouchHelper.ACTION_STATE_SWIPE) {
            return;
        }
        View itemView = viewHolder.itemView;
        float threshold = recyclerView.getWidth() * getSwipeThreshold(viewHolder);
        // Example: a list 1000 px wide gives threshold 300; dX -150 gives ratio -0.5, a tilt of
        // -7.5 degrees and the lower cards half a step forward; dX past ±300 clamps to ±1.
        float ratio = threshold > 0 ? dX / threshold : 0;
        ratio = Math.max(-1f, Math.min(1f, ratio));
        itemView.setRotation(ratio * ROTATION_DEGREE);
        // The cards below take one step towards the front as the top card leaves.
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof CardSwipeLayoutManager) {
            ((CardSwipeLayoutManager) layoutManager).moveCardsUp(Math.abs(ratio));
        }
        if (cardSwipeListener != null) {
            cardSwipeListener.onCardSwiping(viewHolder, ratio,
                    ratio < 0 ? ItemTouchHelper.LEFT : ItemTouchHelper.RIGHT);
        }
    }

    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // The rotation comes from onChildDraw, so it is reset here for a card that snaps back.
        viewHolder.itemView.setRotation(0f);
    }
}
