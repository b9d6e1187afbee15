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
            // When the VIP logo is shown, open the VIP privileges screen instead of the nation
            // filter.
            if (HomeFragment.isVipLogoVisible(fragment, HomeFragment.getVipLogo(fragment))) {
                VipPrivilegesDialogActivity.actionStart(fragment.getActivity(), 1);
                return;
            }
            // Gender 1 has nation lists on tabs 1 to 3. Every other value has one only on tab 0.
            if (HomeFragment.getUserInfo(fragment).getGender() == 1) {
                // In right-to-left layouts the tabs are mirrored, so logical tab 1 sits at size -
                // 2. With 5 fragments that is index 3.
                if (HomeFragment.getCurrentTab(fragment) == (HomeFragment.isRtl(fragment) ? HomeFragment.getFragments(fragment).size() - 2 : 1)) {
                    // A tab whose fragment has not been created yet is skipped.
                    if (HomeFragment.getFirstLiverFragment(fragment) != null) {
                        HomeFragment.getFirstLiverFragment(fragment).showNationListView(HomeFragment.getCenterMarginView(fragment));
                    }
                } else if (HomeFragment.getCurrentTab(fragment) == (HomeFragment.isRtl(fragment) ? HomeFragment.getFragments(fragment).size() - 3 : 2)) {
                    if (HomeFragment.getSecondLiverFragment(fragment) != null) {
                        HomeFragment.getSecondLiverFragment(fragment).showNationListView(HomeFragment.getCenterMarginView(fragment));
                    }
                } else if (HomeFragment.getCurrentTab(fragment) == (HomeFragment.isRtl(fragment) ? HomeFragment.getFragments(fragment).size() - 4 : 3)) {
                    if (HomeFragment.getThirdLiverFragment(fragment) != null) {
                        HomeFragment.getThirdLiverFragment(fragment).showNationListView(HomeFragment.getCenterMarginView(fragment));
                    }
                }
            } else {
                if (HomeFragment.getCurrentTab(fragment) == (HomeFragment.isRtl(fragment) ? HomeFragment.getFragments(fragment).size() - 1 : 0)) {
                    if (HomeFragment.getFirstLiverFragment(fragment) != null) {
                        HomeFragment.getFirstLiverFragment(fragment).showNationListView(HomeFragment.getCenterMarginView(fragment));
                    }
                }
            }
            // If the filter layout is now visible, switch the arrow to the expanded icon.
            if (HomeFragment.isNationFilterLayoutVisible(fragment, HomeFragment.getNationFilterLayout(fragment))) {
                HomeFragment.getNationArrow(fragment).setImageResource(R.drawable.ic_home_nation_expand);
            }
        }
    }
}
