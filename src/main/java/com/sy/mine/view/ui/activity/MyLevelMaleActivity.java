/*
 * Displays a level page with a recharge entry and no monthly figures. initData requests level info
 * once, and an event bus message with tag 1048 requests it again. Both answers go through
 * handleUserLevelBean, which logs the level to analytics and then fills the eleven step labels,
 * the read-only progress bar and top-up tip, and the current and next level. Recharge taps are
 * handled by a separate listener built with this activity. In right-to-left layouts the back
 * button is a title-bar action rather than the left image.
 */
package com.sy.mine.view.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.sy.base.BaseActivity;
import com.sy.base.presenter.BasePresenter;
import com.sy.common.mvp.model.bean.UserLevelBean;
import com.sy.common.statistics.FireBaseEventHelper;
import com.sy.common.utils.LevelUtil;
import com.sy.event.EventMessage;
import com.sy.helper.StringHelper;
import com.sy.mine.R;
import com.sy.mine.presenter.UserLevelPresenter;
import com.sy.mine.view.iview.IUserLevelView;

import java.util.List;

import unnamed.MaleBackAction;
import unnamed.RechargeClickListener;

/**
 * 我的等级Activity
 */
public class MyLevelMaleActivity extends BaseActivity implements IUserLevelView {

    public ImageView signImage;
    public TextView myLevelText;
    public TextView topUpTipText;
    public TextView rechargeText;
    public TextView curLevelText;
    public TextView nextLevelText;

    public TextView levelLabel0;
    public TextView levelLabel1;
    public TextView levelLabel2;
    public TextView levelLabel3;
    public TextView levelLabel4;
    public TextView levelLabel5;
    public TextView levelLabel6;
    public TextView levelLabel7;
    public TextView levelLabel8;
    public TextView levelLabel9;
    public TextView levelLabel10;

    public UserLevelPresenter levelPresenter;
    public SeekBar progressSeekBar;

    /**
     * Static entry that closes the given instance through backPage.
     */
    public static void goBack(MyLevelMaleActivity activity) {
        activity.backPage();
    }

    public static void actionStart(Activity activity) {
        if (activity == null || activity.isFinishing()) return;
        Intent intent = new Intent(activity, MyLevelMaleActivity.class);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ac_my_level_male;
    }

    @Override
    public void initBundleExtras(Bundle extras) {

    }

    @Override
    public void initView() {
        // Sets transparent bar backgrounds with a white title and back icon so the header
        // background shows through.
        setTransImmersionBarColor(true);
        titleBar.setTitle(getString(R.string.str_my_level));
        titleBar.setBackgroundResource(R.color.transparent);
        titleBar.setTitleColor(Color.WHITE);
        // Right-to-left mode drops the first existing action, if there is one, and adds a back
        // action with the white icon.
        if (mIsRtl) {
            if (titleBar.getActionCount() > 0) titleBar.removeActionAt(0);
            titleBar.addAction(new MaleBackAction(this, com.sy.base.R.drawable.bg_back_white));
        } else {
            titleBar.setLeftImageResource(R.drawable.bg_back_white);
        }

        signImage = findViewById(R.id.iv_sign);
        myLevelText = findViewById(R.id.tv_my_level);
        topUpTipText = findViewById(R.id.tv_top_up_tip);
        rechargeText = findViewById(R.id.tv_recharge);
        curLevelText = findViewById(R.id.tv_cur_level);
        nextLevelText = findViewById(R.id.tv_next_level);
        progressSeekBar = findViewById(R.id.sb_progress);

        levelLabel0 = findViewById(R.id.tv_level_0);
        levelLabel1 = findViewById(R.id.tv_level_1);
        levelLabel2 = findViewById(R.id.tv_level_2);
        levelLabel3 = findViewById(R.id.tv_level_3);
        levelLabel4 = findViewById(R.id.tv_level_4);
        levelLabel5 = findViewById(R.id.tv_level_5);
        levelLabel6 = findViewById(R.id.tv_level_6);
        levelLabel7 = findViewById(R.id.tv_level_7);
        levelLabel8 = findViewById(R.id.tv_level_8);
        levelLabel9 = findViewById(R.id.tv_level_9);
        levelLabel10 = findViewById(R.id.tv_level_10);

        // Disabled so the bar only shows progress and cannot be dragged.
        progressSeekBar.setEnabled(false);
    }

    @Override
    public void initData(Bundle extras) {
        levelPresenter.getUserLevelInfo();
    }

    @Override
    public void initListener() {
        // Only the recharge text gets a listener on this page.
        View.OnClickListener onClickListener = new RechargeClickListener(this);
        rechargeText.setOnClickListener(onClickListener);
    }

    @Override
    public void initPresenter(List<BasePresenter> mPresenter) {
        levelPresenter = new UserLevelPresenter(this);
        mPresenter.add(levelPresenter);
    }

    @Override
    public void handleUserLevelBean(UserLevelBean data) {
        if (data == null) return;
        // Null data, or rules that are null or shorter than 10, skip everything below, including
        // the analytics event.
        if (data.getRules() == null || data.getRules().length < 10) return;
        // The level is logged on each answer, so a refresh triggered by the event bus logs it
        // again.
        FireBaseEventHelper.getInstance().trackMaleLevel(data.getLevel());
        LevelUtil.showLevelRule(data.getRules(),
                levelLabel0, levelLabel1, levelLabel2, levelLabel3, levelLabel4,
                levelLabel5, levelLabel6, levelLabel7, levelLabel8, levelLabel9,
                levelLabel10);
        // Passes the top-up tip text and false as the last argument, where the female page passes
        // its earnings tip and true.
        LevelUtil.showProgress(data, data.getRules(), progressSeekBar, topUpTipText, false);

        // Level 0 or below leaves the default sign image and level texts.
        if (data.getLevel() <= 0) return;
        signImage.setImageResource(R.drawable.ic_sign_has_level);
        myLevelText.setText(StringHelper.ls(R.string.str_level_format, data.getLevel()));
        curLevelText.setText(StringHelper.ls(R.string.str_level_format, data.getLevel()));
        // At level 10 or above the next-level text is blank. Below that it shows level + 1, so
        // level 3 shows 4.
        if (data.getLevel() >= 10) {
            nextLevelText.setText("");
        } else {
            nextLevelText.setText(StringHelper.ls(R.string.str_level_format, data.getLevel() + 1));
        }
    }

    @Override
    public boolean isBindEventBus() {
        return true;
    }

    @Override
    public void onEventBusListener(EventMessage eventMessage) {
        // Only tag 1048 triggers a new level request; null messages and every other tag are
        // ignored.
        if (eventMessage != null && eventMessage.getTag() == 1048) {
            levelPresenter.getUserLevelInfo();
        }
    }
}
