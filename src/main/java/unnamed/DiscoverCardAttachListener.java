/*
 * Updates a card list fragment's position counter each time a card view attaches to the
 * RecyclerView, then settles that card with an item count capped at 4. An adapter that is missing
 * or empty resets the position to 0 and skips the settling.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sy.main.view.ui.fragment.DiscoverCardFragment;

public class DiscoverCardAttachListener implements RecyclerView.OnChildAttachStateChangeListener {

    public final DiscoverCardFragment mFragment;

    public DiscoverCardAttachListener(DiscoverCardFragment fragment) {
        this.mFragment = fragment;
    }

    @Override
    public void onChildViewAttachedToWindow(@NonNull View view) {
        // Without items the position goes back to 0, so the next real attach counts up from 0.
        if (DiscoverCardFragment.getLiverAdapter(mFragment) == null || DiscoverCardFragment.getLiverAdapter(mFragment).getItemCount() == 0) {
            DiscoverCardFragment.setCurrentPosition(mFragment, 0);
            return;
        }
        // The counter rises once for each attach, not once for each distinct item.
        DiscoverCardFragment.getAndIncrementPosition(mFragment);
        // The count passed is min(itemCount, 4), e.g. 10 items pass 4 and 3 items pass 3.
        if (DiscoverCardFragment.getLiverAdapter(mFragment).getItemCount() >= 4) {
            DiscoverCardFragment.onCardSettled(mFragment, view, 4);
        } else {
            DiscoverCardFragment.onCardSettled(mFragment, view, DiscoverCardFragment.getLiverAdapter(mFragment).getItemCount());
        }
    }

    @Override
    public void onChildViewDetachedFromWindow(@NonNull View view) {

    }
}
