package unnamed;

import com.sy.main.view.ui.activity.MainActivity;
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
        // A man filters the host lists of Popular, New and Hot (logical tabs 1 to 3) by nation.
        if (fragment.userInfo != null && fragment.userInfo.getGender() == 1) {
            int tab = fragment.rtl ? fragment.fragments.size() - 1 - position : position;
            if (tab >= 1 && tab <= 3 && fragment.getActivity() instanceof MainActivity) {
                fragment.updateNationFilterView(((MainActivity) fragment.getActivity()).getFilterNation());
            } else {
                fragment.hideNationFilter();
            }
        }
    }

    @Override
    public void onTabReselect(int position) {
    }
}
