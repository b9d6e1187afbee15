/*
 * Touch handler for the cards of a swipe layout manager. It records the press point in the
 * manager. On a move it consumes a mostly horizontal drag in the tab-switch direction when the
 * manager resolves that conflict; otherwise it starts an ItemTouchHelper swipe once the finger has
 * moved a pixel.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.sy.common.view.cardview.CardSwipeLayoutManager;
import com.sy.utils.KLog;

public class CardSwipeTouchListener implements View.OnTouchListener {

    public final CardSwipeLayoutManager layoutManager;

    public CardSwipeTouchListener(CardSwipeLayoutManager manager) {
        layoutManager = manager;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        RecyclerView.ViewHolder viewHolder = layoutManager.mRecyclerView.getChildViewHolder(view);
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                layoutManager.downX = motionEvent.getX();
                layoutManager.downY = motionEvent.getY();
                return false;
            case MotionEvent.ACTION_MOVE:
                if (layoutManager.resolveTabConflict) {
                    // Without rtl a leftward drag (downX greater than the current x) counts, with
                    // rtl a rightward one; vertical drift must stay under 5 px.
                    boolean isRightDirection = layoutManager.rtl ? layoutManager.downX < motionEvent.getX() : layoutManager.downX > motionEvent.getX();
                    boolean isHorizontal = Math.abs(layoutManager.downY - motionEvent.getY()) < 5;
                    if (isRightDirection && isHorizontal) {
                        KLog.e("向左滑动，处理左滑切换tab的事件冲突");
                        return true;
                    }
                }
                if (Math.abs(layoutManager.downX - motionEvent.getX()) >= 1 || Math.abs(layoutManager.downY - motionEvent.getY()) >= 1) {
                    layoutManager.itemTouchHelper.startSwipe(viewHolder);
                    return false;
                }
                // A move of under one pixel on both axes is consumed without starting a swipe.
                return true;
            default:
                return view.onTouchEvent(motionEvent);
        }
    }
}
