/*
 * Click handler for HomeFragment. The rank button opens RankActivity. The nation filter text or
 * layout opens the VIP privileges dialog when the VIP logo is visible. Otherwise it finds the
 * liver fragment for the current tab, which depends on gender and layout direction, and asks it to
 * show its nation list anchored at centerMarginView. It then sets the arrow icon if the filter
 * layout is visible.
 */
package unnamed;

import com.sy.listener.AbstractNoDoubleClickListener;
import com.sy.main.R;
import com.sy.main.view.ui.activity.RankActivity;
import com.sy.main.view.ui.fragment.HomeFragment;
import com.sy.mine.view.ui.activity.VipPrivilegesDialogActivity;

public class NationFilterClickListener extends AbstractNoDoubleClickListener {
    public final HomeFragment fragment;

    public NationFilterClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNoDoubleClick(int viewId) {
        if (viewId == R.id.tv_rank) {
            RankActivity.actionStart(fragment.getActivity());
        } else if (viewId == R.id.tv_nation_filter || viewId == R.id.ll_nation_filter) {
            // A visible VIP logo sends the user to the privileges dialog with argument 1, and the
            // return skips the nation list entirely.
            if (fragment.isVisible(fragment.vipLogo)) {
                VipPrivilegesDialogActivity.actionStart(fragment.getActivity(), 1);
                return;
            }
            if (fragment.userInfo.getGender() == 1) {
                // Tab indexes are mirrored from the end in right-to-left layouts. With 5
                // fragments, the first, second and third liver tabs are 3, 2 and 1 in RTL, against
                // 1, 2 and 3 otherwise. A tab that matches none of them does nothing.
                if (fragment.currentTab == (fragment.rtl ? fragment.fragments.size() - 2 : 1)) {
                    if (fragment.firstLiverFragment != null) {
                        fragment.firstLiverFragment.showNationListView(fragment.centerMarginView);
                    }
                } else if (fragment.currentTab == (fragment.rtl ? fragment.fragments.size() - 3 : 2)) {
                    if (fragment.secondLiverFragment != null) {
                        fragment.secondLiverFragment.showNationListView(fragment.centerMarginView);
                    }
                } else if (fragment.currentTab == (fragment.rtl ? fragment.fragments.size() - 4 : 3)) {
                    if (fragment.thirdLiverFragment != null) {
                        fragment.thirdLiverFragment.showNationListView(fragment.centerMarginView);
                    }
                }
            } else {
                // For other genders, only one liver tab is checked: tab 0, or the last index in
                // RTL (4 when there are 5 fragments).
                if (fragment.currentTab == (fragment.rtl ? fragment.fragments.size() - 1 : 0)) {
                    if (fragment.firstLiverFragment != null) {
                        fragment.firstLiverFragment.showNationListView(fragment.centerMarginView);
                    }
                }
            }
            // The arrow is switched to the expand icon only when the nation filter layout is
            // visible.
            if (fragment.isVisible(fragment.nationFilterLayout)) {
                fragment.nationArrow.setImageResource(R.drawable.ic_home_nation_expand);
            }
        }
    }
}
