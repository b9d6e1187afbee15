/*
 * Hosts a ranking screen with three swipeable tabs (today, week and month), each backed by its own
 * list fragment, plus a back button. initView builds the tab titles and fragments in matching
 * order and binds them to the pager through the tab layout. initListener uses the backButton field
 * that initView fills, so it needs initView to have run first.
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
import com.sy.main.view.ui.fragment.RankList2Fragment;
import com.sy.view.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.BackClickListener;
import unnamed.StringConcatHelper;

public class Rank2Activity extends BaseActivity {

    public ImageView backButton;
    public SlidingTabLayout tabLayout;

    /**
     * Returns without starting anything when the caller is null or already finishing, so no screen
     * is opened from an activity that is going away.
     */
    public static void actionStart(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        StringConcatHelper.start(activity, Rank2Activity.class);
    }

    @Override
    public boolean isTitleBarEnabled() {
        return false;
    }

    @Override
    public void initBundleExtras(Bundle bundleExtras) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_rank;
    }

    @Override
    public void initView() {
        backButton = findViewById(R.id.iv_back);
        ViewPager viewPager = findViewById(R.id.view_pager);
        tabLayout = findViewById(R.id.tab_layout);

        // Titles and fragments are paired by index, so adding or reordering a tab means changing
        // both lists together.
        List<String> titles = new ArrayList<>();
        titles.add(StringHelper.ls(R.string.str_today));
        titles.add(StringHelper.ls(R.string.str_week));
        titles.add(StringHelper.ls(R.string.str_month));

        ArrayList<Fragment> fragments = new ArrayList<>();
        // Each fragment receives its tab number through newInstance, and these constants decide
        // which ranking it requests.
        fragments.add(RankList2Fragment.newInstance(RankList2Fragment.TAB_TODAY));
        fragments.add(RankList2Fragment.newInstance(RankList2Fragment.TAB_WEEK));
        fragments.add(RankList2Fragment.newInstance(RankList2Fragment.TAB_MONTH));

        tabLayout.setViewPager(viewPager, titles, this, fragments);

        setTransImmersionBarColor(false);

    }

    @Override
    public void initListener() {
        backButton.setOnClickListener(new BackClickListener(this));
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initPresenter(List<BasePresenter> presenters) {

    }
}
