/*
 * Hosts the home screen's tab strip and pager of list fragments, and forwards outside requests to
 * the fragments it keeps references to. initView picks one of two five-tab sets based on the
 * signed-in user, reverses titles and fragments together for right-to-left locales, and hands both
 * to the tab layout. initData then selects a start tab after a delay. removeOnline rebuilds the
 * pager with the discover set. The nation filter views, the VIP badge and a lazily inflated
 * no-network view are shown or hidden on request.
 */
package com.sy.main.view.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.text.TextUtilsCompat;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;

import com.sy.base.BaseFragment;
import com.sy.base.presenter.BasePresenter;
import com.sy.common.account.UserAccountManager;
import com.sy.common.account.UserInfo;
import com.sy.common.manager.GlobalConfigManager;
import com.sy.common.utils.RegionUtil;
import com.sy.common.view.widget.GradientTextView;
import com.sy.event.IEventConst;
import com.sy.helper.StringHelper;
import com.sy.main.R;
import com.sy.view.tablayout.SlidingTabLayout;
import com.sy.view.widget.FixedViewPager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import unnamed.NationFilterClickListener;
import unnamed.TabSelectListener;

public class HomeFragment extends BaseFragment {

    public View statusBarView, centerMarginView;
    private SlidingTabLayout tabLayout;
    private FixedViewPager viewPager;
    private GradientTextView rankView, nationFilterView;
    public LinearLayout nationFilterLayout;
    public ImageView nationLogo, nationArrow, vipLogo;
    private List<String> tabTitles;
    public ArrayList<Fragment> fragments;
    public UserInfo userInfo;
    /**
     * Set only by initDiscoverTabs. Every forwarding method does nothing while this is null.
     */
    private DiscoverCardFragment discoverFragment = null;
    /**
     * The female tab set assigns only firstLiverFragment.
     */
    public LiverListFragment firstLiverFragment = null,
            secondLiverFragment = null, thirdLiverFragment = null;
    private View noNetworkView;
    private ViewStub emptyStub;
    public int currentTab, vipStatus;
    public boolean rtl;
    private String selectedNation;

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_home;
    }

    @Override
    public void initBundleExtras(Bundle bundle) {
    }

    @Override
    public void initPresenter(List<BasePresenter> list) {
    }

    @Override
    public void initView(View root) {
        emptyStub = root.findViewById(R.id.stub_empty);
        centerMarginView = root.findViewById(R.id.view_center_margin);
        statusBarView = root.findViewById(R.id.view_status_bar);
        viewPager = root.findViewById(R.id.view_pager);
        tabLayout = root.findViewById(R.id.tab_layout);
        rankView = root.findViewById(R.id.tv_rank);
        nationFilterView = root.findViewById(R.id.tv_nation_filter);
        nationFilterLayout = root.findViewById(R.id.ll_nation_filter);
        nationLogo = root.findViewById(R.id.iv_nation_logo);
        nationArrow = root.findViewById(R.id.iv_nation_arrow);
        vipLogo = root.findViewById(R.id.iv_vip_logo);

        setViewStatusBarHeight(statusBarView);

        // Without a signed-in user, tabTitles and fragments stay null and the pager is never set
        // up. The later null checks on fragments cover this case.
        userInfo = UserAccountManager.InstanceHolder.instance.getUserInfo();
        if (userInfo == null) {
            return;
        }
        rtl = TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) ==
                ViewCompat.LAYOUT_DIRECTION_RTL;
        tabTitles = new ArrayList<>();
        fragments = new ArrayList<>();
        // The female set puts a LiverListFragment first and four OnlineListFragments after it, and
        // shows the nation filter text.
        if (userInfo.isFemale()) {
            tabTitles.add(StringHelper.ls(R.string.str_home_tab_popular));
            tabTitles.add(StringHelper.ls(R.string.str_home_tab_hot));
            tabTitles.add(StringHelper.ls(R.string.str_home_tab_news));
            tabTitles.add(StringHelper.ls(R.string.str_home_tab_online));
            tabTitles.add(StringHelper.ls(R.string.str_home_tab_like));
            fragments.add(firstLiverFragment = LiverListFragment.newInstance(0));
            fragments.add(OnlineListFragment.newInstance(1));
            fragments.add(OnlineListFragment.newInstance(2));
            fragments.add(OnlineListFragment.newInstance(3));
            fragments.add(OnlineListFragment.newInstance(4));
            visible(nationFilterView);
        } else {
            initDiscoverTabs();
        }
        // Both lists are reversed together, so each title keeps its fragment. With five tabs,
        // index 1 becomes index 3, which is why later code uses size - 2.
        if (rtl) {
            Collections.reverse(tabTitles);
            Collections.reverse(fragments);
        }
        tabLayout.setViewPager(viewPager, tabTitles,
                getChildFragmentManager(), fragments);
        // A limit of size - 1, which is 4 for five tabs, keeps every page alive once it has been
        // created.
        tabLayout.setOffscreenPageLimit(fragments.size() - 1);
    }

    @Override
    public void initListener() {
        NationFilterClickListener clickListener = new NationFilterClickListener(this);
        rankView.setOnClickListener(clickListener);
        nationFilterView.setOnClickListener(clickListener);
        nationFilterLayout.setOnClickListener(clickListener);
        tabLayout.setOnTabSelectListener(new TabSelectListener(this));
    }

    @Override
    public void initData() {
        // Posted 100 ms later on the tab layout. It re-checks userInfo and fragments because
        // initView may have stopped early.
        tabLayout.postDelayed(() -> {
            if (userInfo == null || fragments == null) {
                return;
            }
            // Gender 1 starts on the second tab in reading order, other users on the first. With
            // five reversed tabs these are indices 3 and 4.
            if (userInfo.getGender() == 1) {
                if (rtl) {
                    tabLayout.setCurrentTab(fragments.size() - 2, false);
                } else {
                    tabLayout.setCurrentTab(1, false);
                }
            } else {
                if (rtl) {
                    tabLayout.setCurrentTab(fragments.size() - 1, false);
                } else {
                    tabLayout.setCurrentTab(0, false);
                }
            }
            tabLayout.scrollToCurrentTab();
        }, 100);
    }

    public void removeOnline() {
        userInfo = UserAccountManager.InstanceHolder.instance.getUserInfo();
        if (userInfo == null || fragments == null) {
            return;
        }

        int size = fragments.size();
        if (size > 0) {
            // Rebuilds with the discover set whatever set was shown before.
            GlobalConfigManager.getInstance().setHideFastMatchGuidance(true);
            tabTitles.clear();
            fragments.clear();
            initDiscoverTabs();
            if (rtl) {
                Collections.reverse(tabTitles);
                Collections.reverse(fragments);
                // Uses the size from before the rebuild. Both sets have five tabs, so size - 2 = 3
                // is the RTL index of the second tab.
                tabLayout.resetCurrentTab(size - 2);
            } else {
                tabLayout.resetCurrentTab(1);
            }
            tabLayout.setViewPager(viewPager, tabTitles,
                    getChildFragmentManager(), fragments);
            tabLayout.setOffscreenPageLimit(fragments.size() - 1);

            tabLayout.postDelayed(() -> {
                if (userInfo.getGender() == 1) {
                    if (rtl) {
                        tabLayout.setCurrentTab(fragments.size() - 2, false);
                    } else {
                        tabLayout.setCurrentTab(1, false);
                    }
                } else {
                    if (rtl) {
                        tabLayout.setCurrentTab(fragments.size() - 1, false);
                    } else {
                        tabLayout.setCurrentTab(0, false);
                    }
                }
                tabLayout.scrollToCurrentTab();
            }, 100);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Results reach only the discover fragment and are dropped when that set was never built.
        if (discoverFragment != null) {
            discoverFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void refreshUserAvatar(UserInfo info) {
        if (discoverFragment != null) {
            discoverFragment.refreshUserAvatar(info);
        }
    }

    public void refreshVipStatus(UserInfo info, boolean change, boolean showFilter) {
        this.userInfo = info;
        // Only gender 1 is handled. With change set, the badge hides, an account refresh is sent
        // and the filter click may be replayed. Otherwise the badge follows isVip, and a refresh
        // is sent only when the status differs from the stored vipStatus.
        if (userInfo.getGender() == 1) {
            if (change) {
                gone(vipLogo);
                sendEventBus(IEventConst.EVENT_REFRESH_ACCOUNT);
                if (showFilter)
                    nationFilterView.performClick();
            } else {
                vipLogo.setVisibility(info.isVip() ? View.GONE : View.VISIBLE);
                if (vipStatus != info.getVipStatus()) {
                    vipStatus = info.getVipStatus();
                    sendEventBus(IEventConst.EVENT_REFRESH_ACCOUNT);
                }
            }
        }
    }

    /**
     * Appends to both lists, so callers create or clear them first. Discover pairs with
     * DiscoverCardFragment, then popular, news, hot and like pair with LiverListFragment arguments
     * 0, 1, 3 and 2.
     */
    private void initDiscoverTabs() {
        tabTitles.add(StringHelper.ls(R.string.str_home_tab_discover));
        tabTitles.add(StringHelper.ls(R.string.str_home_tab_popular));
        tabTitles.add(StringHelper.ls(R.string.str_home_tab_news));
        tabTitles.add(StringHelper.ls(R.string.str_home_tab_hot));
        tabTitles.add(StringHelper.ls(R.string.str_home_tab_like));
        fragments.add(discoverFragment = new DiscoverCardFragment());
        fragments.add(firstLiverFragment = LiverListFragment.newInstance(0));
        fragments.add(secondLiverFragment = LiverListFragment.newInstance(1));
        fragments.add(thirdLiverFragment = LiverListFragment.newInstance(3));
        fragments.add(LiverListFragment.newInstance(2));

        // vipStatus is stored only for non-VIP users, giving refreshVipStatus a value to compare
        // against.
        if (!userInfo.isVip()) {
            vipStatus = userInfo.getVipStatus();
            visible(vipLogo);
        }
    }

    public void updateNationFilterView(String nation) {
        this.selectedNation = nation;
        // An empty nation shows the plain filter text. Otherwise the text turns invisible but
        // keeps its space, and the flag layout shows, using the default icon when no positive
        // resource id is found.
        if (StringHelper.isEmpty(nation)) {
            visible(nationFilterView);
            gone(nationFilterLayout);
        } else {
            invisible(nationFilterView);
            visible(nationFilterLayout);
            if (RegionUtil.getInstance().
                    getCountryLogo(nation) > 0) {
                nationLogo.setImageResource(RegionUtil.getInstance().
                        getCountryLogo(nation));
            } else {
                nationLogo.setImageResource(R.drawable.ic_default_region);
            }
        }
    }

    public void hideNationFilter() {
        gone(nationFilterView, nationFilterLayout);
    }

    public void resetNationArrow() {
        if (isVisible(nationFilterLayout)) {
            nationArrow.setImageResource(R.drawable.ic_home_nation_collapse);
        }
    }

    public boolean canDismissNationListView() {
        // True when any of the three list fragments can dismiss its nation list. A null reference
        // counts as false.
        return (firstLiverFragment != null && firstLiverFragment.canDismissNationListView())
                || (secondLiverFragment != null && secondLiverFragment.canDismissNationListView())
                || (thirdLiverFragment != null && thirdLiverFragment.canDismissNationListView());
    }

    public void stopPullLiverStream(boolean stop) {
        if (discoverFragment != null) {
            discoverFragment.stopStreamLiverWork(stop);
        }
    }

    public void forbidRefresh() {
        if (discoverFragment != null) {
            discoverFragment.forbidRefresh();
        }
    }

    public void showNoNetworkView(boolean show) {
        // A ViewStub can be inflated only once, so later shows just make the inflated view visible
        // again.
        if (show) {
            if (noNetworkView == null) {
                noNetworkView = emptyStub.inflate();
                ImageView emptyLogo = noNetworkView.findViewById(R.id.iv_empty);
                TextView emptyHint = noNetworkView.findViewById(R.id.tv_empty);
                emptyLogo.setImageResource(R.drawable.ic_no_network);
                emptyHint.setText(R.string.str_no_network);
            } else {
                visible(noNetworkView);
            }
            statusBarView.setBackgroundResource(R.color.color_F3F8FB);
            // For gender 1 the current tab picks the fragment. In reading order, tabs 1, 2 and 3
            // go to the first, second and third fragments; with five RTL tabs these are indices 3,
            // 2 and 1. Other users reach only firstLiverFragment.
            if (userInfo != null && userInfo.getGender() == 1) {
                if (currentTab == (rtl ? fragments.size() - 2 : 1)) {
                    if (firstLiverFragment != null) {
                        firstLiverFragment.hideNationListView(false);
                    }
                } else if (currentTab == (rtl ? fragments.size() - 3 : 2)) {
                    if (secondLiverFragment != null) {
                        secondLiverFragment.hideNationListView(false);
                    }
                } else if (currentTab == (rtl ? fragments.size() - 4 : 3)) {
                    if (thirdLiverFragment != null) {
                        thirdLiverFragment.hideNationListView(false);
                    }
                }
            } else {
                if (firstLiverFragment != null) {
                    firstLiverFragment.hideNationListView(false);
                }
            }
        } else {
            // Hiding restores the white status bar and leaves a stub that was never inflated
            // untouched.
            statusBarView.setBackgroundResource(R.color.white);
            if (noNetworkView != null) {
                gone(noNetworkView);
            }
        }
    }
}
