/*
 * Hosts the rank screen: a tab strip with a star tab and a gift tab, each backed by its own
 * RankFragment, plus a back button.
 */
package com.sy.main.view.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.sy.base.BaseActivity;
import com.sy.base.presenter.BasePresenter;
import com.sy.helper.StringHelper;
import com.sy.main.R;
import com.sy.main.view.ui.fragment.RankFragment;
import com.sy.view.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.RankCloseClickListener;
import unnamed.StringConcatHelper;

/**
 * 排行榜
 */
public class RankActivity extends BaseActivity {
    public ImageView backButton;
    public SlidingTabLayout tabLayout;
    public ViewPager viewPager;

    public static void actionStart(Activity activity) {
        // Starts the screen only from an activity that exists and is not finishing.
        if (null != activity && !activity.isFinishing()) {
            StringConcatHelper.startActivity(activity, RankActivity.class);
        }
    }

    @Override
    public boolean isTitleBarEnabled() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_rank_first;
    }

    @Override
    public void initBundleExtras(Bundle savedInstanceState) {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        List<String> tabs = new ArrayList<>();
        tabs.add(StringHelper.ls(R.string.str_star));
        tabs.add(StringHelper.ls(R.string.str_gift));
        ArrayList<Fragment> fragments = new ArrayList<>();
        // The first fragment gets true and the second gets false, in the same order as the star
        // and gift titles above.
        fragments.add(RankFragment.newInstance(true));
        fragments.add(RankFragment.newInstance(false));
        // Tab titles and fragments are paired by index, so both lists must keep the same length
        // and order.
        tabLayout.setViewPager(viewPager, tabs, RankActivity.this, fragments);
        setTransImmersionBarColor(true);
    }

    @Override
    public void initListener() {
        // The back button's handling is delegated to RankCloseClickListener, which is given this
        // activity.
        backButton.setOnClickListener(new RankCloseClickListener(this));
    }

    @Override
    public void initPresenter(List<BasePresenter> basePresenterList) {

    }

    @Override
    public void initView() {
        backButton = (ImageView) findViewById(R.id.iv_back);
        tabLayout = (SlidingTabLayout) findViewById(R.id.tab_layout);
        viewPager = (ViewPager) findViewById(R.id.view_pager);
    }
}
