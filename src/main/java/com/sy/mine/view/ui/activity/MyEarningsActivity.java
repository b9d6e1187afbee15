/*
 * Shows the user's earnings: total earnings and a computed withdrawable amount come from the
 * account query, and today's fee, free and total earnings plus live and call durations come from
 * the purse query. initPresenter creates both presenters and adds them to the base list. initData
 * and onStart call those presenters, so they rely on initPresenter having run first. initData
 * requests today's figures once, while onStart repeats the account request every time the screen
 * becomes visible. Results come back through handleTodayEarnResult and
 * handleUserAccountBeanResult, which both ignore null data and leave the previous texts in place.
 */
package com.sy.mine.view.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sy.base.BaseActivity;
import com.sy.base.presenter.BasePresenter;
import com.sy.common.account.UserInfo;
import com.sy.common.manager.GlobalConfigManager;
import com.sy.common.mvp.iview.IZegoChatView;
import com.sy.common.mvp.model.bean.UserAccountBean;
import com.sy.common.mvp.presenter.ZegoChatPresenter;
import com.sy.common.net.socket.model.VideoRecordMessage;
import com.sy.common.net.socket.request.ChatRequest;
import com.sy.common.view.dialog.ScrollViewDialog;
import com.sy.helper.StringHelper;
import com.sy.mine.R;
import com.sy.mine.model.bean.TodayEarnBean;
import com.sy.mine.presenter.MyPursePresenter;
import com.sy.mine.view.iview.IMyPurseView;

import java.util.List;

import unnamed.EarningsClickListener;

public class MyEarningsActivity extends BaseActivity implements IMyPurseView, IZegoChatView {

    public ZegoChatPresenter zegoChatPresenter;
    public MyPursePresenter myPursePresenter;

    public ImageView expandCollapseImage;
    public TextView earnMoneyText;
    public TextView cashOutText;
    public TextView cashOutTitleText;
    public TextView todayEarnText;
    public TextView liveDurationText;
    public TextView callDurationText;
    public TextView reportMoreText;
    public TextView earnedRevenueText;
    public TextView freeCallRevenueText;
    public TextView todayFreeEarnText;
    public TextView todayFeeEarnText;
    public RelativeLayout cashOutLayout;
    public RelativeLayout cashOutDetailLayout;
    public RelativeLayout earningDetailLayout;
    public RelativeLayout cashOutInstructionsLayout;
    public ScrollViewDialog cashOutIntroDialog;

    /**
     * Does nothing when the caller is null or already finishing, so no screen is started from one
     * that is going away.
     */
    public static void actionStart(Activity activity) {
        if (activity == null || activity.isFinishing()) return;
        Intent intent = new Intent(activity, MyEarningsActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Static accessor for cashOutText on a given instance; a null argument throws
     * NullPointerException.
     */
    public static TextView getCashOutText(MyEarningsActivity activity) {
        return activity.cashOutText;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_earnings;
    }

    @Override
    public void initBundleExtras(Bundle extras) {

    }

    @Override
    public void initView() {
        titleBar.setTitle(R.string.mypurse_title);
        earnMoneyText = findViewById(R.id.tv_earnmoney);
        cashOutTitleText = findViewById(R.id.tv_cashout_title);
        cashOutText = findViewById(R.id.tv_cashout);
        liveDurationText = findViewById(R.id.tv_live_duration);
        callDurationText = findViewById(R.id.tv_call_duration);
        reportMoreText = findViewById(R.id.tv_report_more);
        cashOutLayout = findViewById(R.id.rl_cash_out);
        cashOutDetailLayout = findViewById(R.id.rl_cash_out_detail);
        earningDetailLayout = findViewById(R.id.rl_earning_detail);
        cashOutInstructionsLayout = findViewById(R.id.rl_cash_out_instructions);
        todayEarnText = findViewById(R.id.tv_today_earn);
        earnedRevenueText = findViewById(R.id.tv_earned_revenue);
        todayFeeEarnText = findViewById(R.id.tv_today_fee_earn);
        freeCallRevenueText = findViewById(R.id.tv_free_call_revenue);
        todayFreeEarnText = findViewById(R.id.tv_today_free_earn);
        expandCollapseImage = findViewById(R.id.iv_expand_collapse);
    }

    @Override
    public void initData(Bundle extras) {
        // Today's figures are requested once per creation, and the answer arrives in
        // handleTodayEarnResult.
        myPursePresenter.getTodayEarn();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every onStart, so the balance and cash-out amount reload whenever the user comes
        // back to this screen. The 0 request code returns as requestCode, which the handler does
        // not read.
        zegoChatPresenter.getUserAccountBean(0);
    }

    @Override
    public void initListener() {
        // One listener instance receives this activity and serves all six clickable views below.
        View.OnClickListener onClickListener = new EarningsClickListener(this);
        cashOutTitleText.setOnClickListener(onClickListener);
        cashOutLayout.setOnClickListener(onClickListener);
        cashOutDetailLayout.setOnClickListener(onClickListener);
        earningDetailLayout.setOnClickListener(onClickListener);
        cashOutInstructionsLayout.setOnClickListener(onClickListener);
        reportMoreText.setOnClickListener(onClickListener);
        // The image's selected state mirrors whether the four breakdown texts are shown: selected
        // means visible, and each tap flips both together.
        expandCollapseImage.setOnClickListener(v -> {
            if (expandCollapseImage.isSelected()) {
                expandCollapseImage.setSelected(false);
                gone(earnedRevenueText, freeCallRevenueText, todayFeeEarnText, todayFreeEarnText);
            } else {
                expandCollapseImage.setSelected(true);
                visible(earnedRevenueText, freeCallRevenueText, todayFeeEarnText, todayFreeEarnText);
            }
        });

        // Starts selected, so the first tap takes the unselected branch and hides the four
        // breakdown texts.
        expandCollapseImage.setSelected(true);
    }

    @Override
    public void initPresenter(List<BasePresenter> mPresenter) {
        myPursePresenter = new MyPursePresenter(this);
        mPresenter.add(myPursePresenter);

        zegoChatPresenter = new ZegoChatPresenter(this);
        mPresenter.add(zegoChatPresenter);
    }

    @Override
    public void handleUserAccountBeanResult(UserAccountBean data, String message, int requestCode) {
        if (data == null) return;

        earnMoneyText.setText(StringHelper.parseValue(data.getEarnings()));
        float mCashRatio = GlobalConfigManager.getInstance().getCashRatio();
        float withDrawRatio = GlobalConfigManager.getInstance().getWithDrawRatio();
        // The withdrawable amount is earnings × (1 − cash ratio) × withdraw ratio. For example,
        // earnings 1000, cash ratio 0.2 and withdraw ratio 0.01 give 800 × 0.01 = 8. If the
        // formatted text is 8.00, the replace below shows 8, while 8.50 stays as it is.
        String cashOut = StringHelper.parseFloat((1 * data.getEarnings() - mCashRatio * data.getEarnings()) * (withDrawRatio));
        cashOutText.setText(cashOut.replace(".00",""));
    }

    @Override
    public void showUserInfo(UserInfo userInfoBean, boolean needShow) {

    }

    @Override
    public void videoCallDuration(ChatRequest chatRequest, VideoRecordMessage videoRecordMessage, long l) {

    }

    @Override
    public void handleTodayEarnResult(TodayEarnBean data, String message) {
        // Null data leaves all of today's texts and durations as they were.
        if (data == null) return;
        todayEarnText.setText(String.valueOf(data.getEarnings()));
        todayFeeEarnText.setText(String.valueOf(data.getFeeEarnings()));
        todayFreeEarnText.setText(String.valueOf(data.getFreeEarnings()));

        // Durations are taken as seconds and shown as hh:mm:ss through formatDuration.
        String liveDuration = formatDuration(data.getLiveDuration());
        if (StringHelper.isNotEmpty(liveDuration)) {
            liveDurationText.setText(liveDuration);
        }
        String callDuration = formatDuration(data.getCallDuration());
        if (StringHelper.isNotEmpty(callDuration)) {
            callDurationText.setText(callDuration);
        }
    }

    /**
     * Static entry that opens the cash-out explanation dialog on the given instance.
     */
    public static void showCashOutIntro(MyEarningsActivity activity) {
        activity.showCashOutDialog();
    }

    /**
     * 弹出提现的说明
     */
    public final void showCashOutDialog() {
        // The ratio and the minimum withdrawal are read from the global config at the moment the
        // dialog opens.
        float mRatio = GlobalConfigManager.getInstance().getWithDrawRatio();
        int min = GlobalConfigManager.getInstance().getWithdrawLimitMin();
        // 1 / ratio is truncated to an int, so a ratio of 0.01 gives 100 and 0.03 gives 33. The
        // minimum is passed as both of the last two format arguments.
        String messageContent = StringHelper.ls(R.string.str_how_to_cashout_content, (int) (1 / mRatio) + "", min + "", min + "");
        // A new dialog is built on each call and stored in cashOutIntroDialog, replacing any
        // earlier reference.
        cashOutIntroDialog = new ScrollViewDialog(this, getResources().getString(R.string.countCashOutIntroTitle), messageContent);
        cashOutIntroDialog.show();
    }

    /**
     * Splits a count of seconds into hours, minutes and seconds and pads each part to two digits.
     * Hours are not capped, so 3725 gives 01:02:05 and 360000 gives 100:00:00.
     */
    public final String formatDuration(long duration) {
        String timeText;
        long hour = duration / 3600;//小时
        long minutes = duration % 3600 / 60;//分钟
        long second = duration % 60;//秒

        if (hour < 10) {
            timeText = "0" + hour + ":";//小时
        } else {
            timeText = hour + ":";//小时
        }

        if (minutes < 10) {
            timeText = timeText + "0" + minutes + ":";//分钟
        } else {
            timeText = timeText + minutes + ":";//分钟
        }

        if (second < 10) {
            timeText = timeText + "0" + second;//秒
        } else {
            timeText = timeText + second;
        }
        return timeText;
    }
}
