/*
 * Static screen that only inflates its layout and sets the title bar text. Every other hook from
 * the base activity is left empty, and actionStart is the way to open it from another activity.
 */
package com.sy.mine.view.ui.activity;

import android.app.Activity;
import android.os.Bundle;

import com.sy.base.BaseActivity;
import com.sy.base.presenter.BasePresenter;
import com.sy.mine.R;

import java.util.List;

import unnamed.StringConcatHelper;

/**
 * 关于我的
 */

public class AboutMeActivity extends BaseActivity {
    public static void actionStart(Activity from) {
        // A null or finishing caller starts nothing, so no launch is made from a screen that is
        // going away.
        if (from != null && !from.isFinishing()) {
            StringConcatHelper.startActivity(from, AboutMeActivity.class);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_about_me;
    }

    @Override
    public void initView() {
        titleBar.setTitle(R.string.str_about_me);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initListener() {

    }

    @Override
    public void initPresenter(List<BasePresenter> mPresenters) {

    }

    @Override
    public void initBundleExtras(Bundle bundle) {

    }


}
