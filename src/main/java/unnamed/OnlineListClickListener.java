/*
 * Forwards any click, whatever its view id, to the online list fragment's mass-message handler.
 */
package unnamed;

import com.sy.listener.AbstractNoDoubleClickListener;
import com.sy.main.view.ui.fragment.OnlineListFragment;

public class OnlineListClickListener extends AbstractNoDoubleClickListener {
    public final OnlineListFragment fragment;

    public OnlineListClickListener(OnlineListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNoDoubleClick(int id) {
        OnlineListFragment.onMassMessageClick(fragment);
    }
}
