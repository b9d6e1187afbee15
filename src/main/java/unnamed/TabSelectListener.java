package unnamed;

import com.sy.main.view.ui.fragment.HomeFragment;
import com.sy.view.tablayout.SlidingTabLayout;

/**
 * Keeps HomeFragment's current tab in step with the pager and closes an open nation list when the
 * page changes.
 */
public class TabSelectListener implements SlidingTabLayout.OnTabSelectListener {
    public final HomeFragment fragment;

    public TabSelectListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTabSelect(int position) {
        fragment.currentTab = position;
        fragment.canDismissNationListView();
    }

    @Override
    public void onTabReselect(int position) {
    }
}
