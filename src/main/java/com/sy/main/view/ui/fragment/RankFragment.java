/*
 * Hosts the ranking tabs in a ViewPager. The boolean argument picks between three star-ranking
 * pages (today, week, month) and two gift-ranking pages (today, week). Views are bound in
 * initView, and initData then builds the tab names and fragments and attaches them to the tab
 * layout.
 */
package com.sy.main.view.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.sy.base.BaseFragment;
import com.sy.base.presenter.BasePresenter;
import com.sy.helper.StringHelper;
import com.sy.main.R;
import com.sy.view.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

public class RankFragment extends BaseFragment {

    private final static String EXTRA_RANK_TYPE = "EXTRA_RANK_TYPE";

    /**
     * True selects the star ranking with three tabs; false selects the gift ranking with two.
     */
    public boolean rankType;

    public SlidingTabLayout tabLayout;
    public ViewPager viewPager;

    public static RankFragment newInstance(boolean rankType) {
        RankFragment fragment = new RankFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(EXTRA_RANK_TYPE, rankType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_rank;
    }

    @Override
    public void initBundleExtras(Bundle bundle) {
        rankType = bundle.getBoolean(EXTRA_RANK_TYPE);
    }

    @Override
    public void initPresenter(List<BasePresenter> presenterList) {

    }

    @Override
    public void initData() {
        // Today and week titles are shared; only the star ranking adds month, so the title and
        // fragment counts stay equal.
        List<String> tabNameList = new ArrayList<>();
        tabNameList.add(StringHelper.ls(R.string.str_today));
        tabNameList.add(StringHelper.ls(R.string.str_week));
        ArrayList<Fragment> list = new ArrayList<>();
        if (rankType) {
            tabNameList.add(StringHelper.ls(R.string.str_month));
            // The numbers passed to newInstance pick each page's ranking: 1 to 3 for star pages, 4
            // and 5 for gift pages.
            list.add(RankStarListFragment.newInstance(1));
            list.add(RankStarListFragment.newInstance(2));
            list.add(RankStarListFragment.newInstance(3));
        } else {
            list.add(RankGiftListFragment.newInstance(4));
            list.add(RankGiftListFragment.newInstance(5));
        }
        // Relies on tabLayout and viewPager already having been found in initView.
        tabLayout.setViewPager(viewPager, tabNameList, getChildFragmentManager(), list);
        // One less than the page count keeps every page loaded: 2 for three star tabs, 1 for two
        // gift tabs.
        tabLayout.setOffscreenPageLimit(list.size() - 1);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initView(View view) {
        tabLayout = view.findViewById(R.id.tab_layout);
        viewPager = view.findViewById(R.id.view_pager);
    }
}
