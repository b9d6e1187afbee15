/*
 * Shows the VIP purchase page: the user's avatar, nickname and VIP status, plus up to three charge
 * options (bronze, silver, gold) filled from a price list. initData starts the requests, and the
 * answers come back through the view callbacks. showUserInfo updates the status, handleResult
 * fills the option areas or falls back to a locally stored copy, and handlePayChargeResult then
 * handleGoogleValid carry a purchase to its end. A purchase starts in onPriceClick, which reads
 * the DiamondPriceBean stored as the tapped area's tag and uses the presenter's safe-recharge flag
 * so only one order is in flight. Back opens a leave dialog until the user is known to be VIP.
 */
package com.sy.mine.view.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.sy.base.BaseActivity;
import com.sy.base.presenter.BasePresenter;
import com.sy.common.account.UserAccountManager;
import com.sy.common.account.UserInfo;
import com.sy.common.mvp.iview.IMyDiamondView;
import com.sy.common.mvp.iview.IZegoChatView;
import com.sy.common.mvp.model.bean.DiamondPriceBean;
import com.sy.common.mvp.model.bean.PayChannelSwitchBean;
import com.sy.common.mvp.model.bean.UserAccountBean;
import com.sy.common.mvp.model.bean.UserCharge;
import com.sy.common.mvp.presenter.MyDiamondPresenter;
import com.sy.common.mvp.presenter.ZegoChatPresenter;
import com.sy.common.net.socket.model.VideoRecordMessage;
import com.sy.common.net.socket.request.ChatRequest;
import com.sy.event.IEventConst;
import com.sy.helper.GlideHelper;
import com.sy.helper.SPHelper;
import com.sy.helper.StringHelper;
import com.sy.mine.R;
import com.sy.utils.ArithUtils;
import com.sy.view.widget.RadiusImageView;

import java.util.List;

import unnamed.LeaveDialogListener;
import unnamed.MyVipPrivilegeClickListener;

/**
 * vip specific rights
 */
public class MyVipPrivilegeActivity extends BaseActivity implements IMyDiamondView, IZegoChatView {
    /**
     * Intent key for an optional int index; when present, a successful purchase returns it in the
     * result and closes the page instead of staying open.
     */
    public final static String EXTRA_PRIVILEGES_INDEX = "EXTRA_PRIVILEGES_INDEX";
    ImageView backIcon;
    RadiusImageView headerImage;
    TextView nicknameText;
    TextView activateStatusText;
    TextView expiresDateText;
    View silverVipArea;
    TextView silverChargeText;
    TextView silverDiamondText;
    TextView silverWeekText;
    TextView silverMatchText;
    TextView silverText;
    TextView silverSumOneText;
    TextView silverSumTwoText;
    View goldVipArea;
    TextView goldChargeText;
    TextView goldDiamondText;
    TextView goldWeekText;
    TextView goldMatchText;
    TextView goldText;
    TextView goldSumOneText;
    TextView goldSumTwoText;
    View bronzeVipArea;
    TextView bronzeChargeText;
    TextView bronzeDiamondText;
    TextView bronzeWeekText;
    TextView bronzeMatchText;
    TextView bronzeText;
    TextView bronzeSumOneText;
    TextView bronzeSumTwoText;
    private UserInfo userInfo;
    private MyDiamondPresenter myDiamondPresenter;
    private ZegoChatPresenter zegoChatPresenter;
    /**
     * The option whose order is in flight; handlePayChargeResult reads its attach value when
     * calling recharge.
     */
    private DiamondPriceBean selectedDiamondPrice;
    /**
     * Free-match count of the first (bronze) option, shown in the leave dialog; stays 0 until
     * prices are shown.
     */
    private int givingFreeTimes;
    /**
     * -1 means no index was passed; handleGoogleValid checks for >= 0 to choose between returning
     * a result and refreshing the user info.
     */
    private int privilegesIndex = -1;
    /**
     * Stays true until showUserInfo sees an active VIP, and decides whether back opens the leave
     * dialog or simply finishes.
     */
    private boolean showLeaveDialog = true;

    /**
     * Static accessors like this one let code outside the class reach the option area views.
     */
    public static View getSilverVipArea(MyVipPrivilegeActivity activity) {
        return activity.silverVipArea;
    }

    public static void actionStart(Activity activity) {
        if (activity != null && !activity.isFinishing()) {
            activity.startActivity(new Intent(activity, MyVipPrivilegeActivity.class));
        }
    }

    public static View getGoldVipArea(MyVipPrivilegeActivity activity) {
        return activity.goldVipArea;
    }

    public static View getBronzeVipArea(MyVipPrivilegeActivity activity) {
        return activity.bronzeVipArea;
    }

    /**
     * Starts the page for a result with request code 23, so the caller gets the same index back
     * through EXTRA_PRIVILEGES_INDEX after a successful purchase.
     */
    public static void actionStart(Activity activity, int privilegesIndex) {
        if (activity != null && !activity.isFinishing()) {
            activity.startActivityForResult(new Intent(activity, MyVipPrivilegeActivity.class)
                    .putExtra(EXTRA_PRIVILEGES_INDEX, privilegesIndex), 23);
        }
    }

    @Override
    public boolean isTitleBarEnabled() {
        return false;
    }

    @Override
    public boolean isImmersionBarEnabled() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_vip_privilege;
    }

    @Override
    public void initBundleExtras(Bundle bundle) {
        // The containsKey check keeps -1 when the caller used the actionStart without an index.
        if (bundle.containsKey(EXTRA_PRIVILEGES_INDEX)) {
            privilegesIndex = bundle.getInt(EXTRA_PRIVILEGES_INDEX, -1);
        }
    }

    @Override
    public void initPresenter(List<BasePresenter> mPresenter) {
        // The diamond presenter handles prices, payment orders and Google pay; the chat presenter
        // reloads user info.
        myDiamondPresenter = new MyDiamondPresenter(this);
        mPresenter.add(myDiamondPresenter);
        zegoChatPresenter = new ZegoChatPresenter(this);
        mPresenter.add(zegoChatPresenter);
    }

    @Override
    public void initView() {
        setTransImmersionBarColor(false);
        backIcon = (ImageView) findViewById(R.id.iv_back);
        headerImage = (RadiusImageView) findViewById(R.id.iv_header);
        nicknameText = (TextView) findViewById(R.id.tv_nickname);
        activateStatusText = (TextView) findViewById(R.id.tv_activate_status);
        expiresDateText = (TextView) findViewById(R.id.tv_expires_date);

        silverVipArea = findViewById(R.id.view_silver_vip_area);
        silverChargeText = (TextView) findViewById(R.id.tv_charge_silver_vip);
        silverDiamondText = (TextView) findViewById(R.id.tv_silver_diamond);
        silverMatchText = (TextView) findViewById(R.id.tv_silver_match);
        silverText = (TextView) findViewById(R.id.tv_silver);
        silverWeekText = (TextView) findViewById(R.id.tv_silver_week);
        silverSumOneText = (TextView) findViewById(R.id.tv_silver_sum_one);
        silverSumTwoText = (TextView) findViewById(R.id.tv_silver_sum_two);

        goldVipArea = findViewById(R.id.view_gold_vip_area);
        goldChargeText = (TextView) findViewById(R.id.tv_charge_gold_vip);
        goldDiamondText = (TextView) findViewById(R.id.tv_gold_diamond);
        goldMatchText = (TextView) findViewById(R.id.tv_gold_match);
        goldText = (TextView) findViewById(R.id.tv_gold);
        goldWeekText = (TextView) findViewById(R.id.tv_gold_week);
        goldSumOneText = (TextView) findViewById(R.id.tv_gold_sum_one);
        goldSumTwoText = (TextView) findViewById(R.id.tv_gold_sum_two);

        bronzeVipArea = findViewById(R.id.view_bronze_vip_area);
        bronzeChargeText = (TextView) findViewById(R.id.tv_charge_bronze_vip);
        bronzeDiamondText = (TextView) findViewById(R.id.tv_bronze_diamond);
        bronzeMatchText = (TextView) findViewById(R.id.tv_bronze_match);
        bronzeText = (TextView) findViewById(R.id.tv_bronze);
        bronzeWeekText = (TextView) findViewById(R.id.tv_bronze_week);
        bronzeSumOneText = (TextView) findViewById(R.id.tv_bronze_sum_one);
        bronzeSumTwoText = (TextView) findViewById(R.id.tv_bronze_sum_two);
    }

    @Override
    public void initListener() {
        // One listener instance serves the back icon, the three option areas and their three
        // charge texts.
        MyVipPrivilegeClickListener originClick = new MyVipPrivilegeClickListener(this);
        backIcon.setOnClickListener(originClick);
        silverVipArea.setOnClickListener(originClick);
        goldVipArea.setOnClickListener(originClick);
        bronzeVipArea.setOnClickListener(originClick);
        silverChargeText.setOnClickListener(originClick);
        goldChargeText.setOnClickListener(originClick);
        bronzeChargeText.setOnClickListener(originClick);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Shows the locally held account at once; the server refresh started below updates the
        // status later through showUserInfo.
        userInfo = UserAccountManager.getInstance().getUserInfo();
        if (userInfo != null) {
            GlideHelper.loadImageFromUrl(userInfo.getAvatar(), headerImage, R.drawable.ic_default_male);
            nicknameText.setText(userInfo.getNickname());
        }
        //update user information for vip status
        zegoChatPresenter.userInfo(false);
        //initGooglePay google to pay
        myDiamondPresenter.initGooglePay(this, false);
        //obtain charging platform
        myDiamondPresenter.getSystemCharges(true);
    }

    @Override
    public void showUserInfo(UserInfo userInfo, boolean fromServer) {
        // A null argument keeps the previous userInfo; a non-null one also replaces the account
        // manager's copy.
        if (userInfo != null) {
            this.userInfo = userInfo;
            UserAccountManager.getInstance().setUserInfo(userInfo);
        }
        // The VIP path turns off the leave dialog, shows the expiry date and sends an account
        // refresh event; otherwise only the status text changes.
        if (this.userInfo.isVip()) {
            //vip has registered
            showLeaveDialog = false;
            visible(expiresDateText);
            expiresDateText.setText(this.userInfo.getExpiresDate());
            activateStatusText.setText(R.string.str_expires_on);
            sendEventBus(IEventConst.EVENT_REFRESH_ACCOUNT);
        } else {
            //vip has not registered
            activateStatusText.setText(R.string.str_non_activated);
        }
    }

    /**
     * Maps the list by position: index 0 fills bronze, 1 silver and 2 gold, items past the third
     * are ignored, and areas with no item are not made visible here. Each area's tag holds its
     * bean so onPriceClick can tell what was tapped. The price is shown as pay / 100.0, so a pay
     * of 499 displays as 4.99.
     */
    public final void showPrices(List<DiamondPriceBean> prices) {
        if (prices != null && prices.size() > 0) {
            visible(bronzeVipArea, bronzeChargeText, bronzeChargeText, bronzeDiamondText, bronzeMatchText, bronzeText, bronzeWeekText, bronzeSumOneText, bronzeSumTwoText);
            DiamondPriceBean priceOne = prices.get(0);
            bronzeDiamondText.setText(StringHelper.ls(R.string.str_vip_charge_diamond_format, priceOne.getAmount()));
            bronzeMatchText.setText(StringHelper.ls(R.string.str_vip_charge_matches_format, priceOne.getGivingFreeTimes()));
            bronzeChargeText.setText(StringHelper.ls(R.string.str_recharge_price_format, ArithUtils.div(priceOne.getPay(), 100.0)));
            bronzeVipArea.setTag(priceOne);
            // Only the bronze option's free-match count is kept, for the leave dialog text.
            givingFreeTimes = priceOne.getGivingFreeTimes();
            if (prices.size() > 1) {
                visible(silverVipArea, silverChargeText, silverChargeText, silverDiamondText, silverMatchText, silverText, silverWeekText, silverSumOneText, silverSumTwoText);
                DiamondPriceBean priceTwo = prices.get(1);
                silverDiamondText.setText(StringHelper.ls(R.string.str_vip_charge_diamond_format, priceTwo.getAmount()));
                silverMatchText.setText(StringHelper.ls(R.string.str_vip_charge_matches_format, priceTwo.getGivingFreeTimes()));
                silverChargeText.setText(StringHelper.ls(R.string.str_recharge_price_format, ArithUtils.div(priceTwo.getPay(), 100.0)));
                silverVipArea.setTag(priceTwo);
            }
            if (prices.size() > 2) {
                visible(goldVipArea, goldChargeText, goldChargeText, goldDiamondText, goldMatchText, goldText, goldWeekText, goldSumOneText, goldSumTwoText);
                DiamondPriceBean priceThree = prices.get(2);
                goldDiamondText.setText(StringHelper.ls(R.string.str_vip_charge_diamond_format, priceThree.getAmount()));
                goldMatchText.setText(StringHelper.ls(R.string.str_vip_charge_matches_format, priceThree.getGivingFreeTimes()));
                goldChargeText.setText(StringHelper.ls(R.string.str_recharge_price_format, ArithUtils.div(priceThree.getPay(), 100.0)));
                goldVipArea.setTag(priceThree);
            }
        }
    }

    @Override
    public void handleResult(List<DiamondPriceBean> diamondChargePrices, String errMsg) {
        // A non-empty server list is shown and stored as JSON under SP_VIP_CHARGE_OPTIONS; a null
        // or empty list falls back to that stored copy, and the failure toast appears only when
        // nothing was ever stored.
        if (diamondChargePrices != null && diamondChargePrices.size() > 0) {
            showPrices(diamondChargePrices);
            //server content is cached locally
            SPHelper.save("SP_VIP_CHARGE_OPTIONS", JSON.toJSONString(diamondChargePrices));
        } else {
            String vipPricesInformation = SPHelper.get("SP_VIP_CHARGE_OPTIONS", "");
            if (StringHelper.isEmpty(vipPricesInformation)) {
                showToast(R.string.str_failure);
            } else {
                showPrices(JSON.parseArray(vipPricesInformation, DiamondPriceBean.class));
            }
        }
    }

    /**
     * Starts a purchase for the tapped area. isSafeRecharge works as a lock: it is cleared here
     * before getPayCharge and set back in handlePayChargeResult, so a second tap in between only
     * shows a please-wait toast. A view without a DiamondPriceBean tag means its prices were never
     * shown, so the price list is requested again.
     */
    public static void onPriceClick(MyVipPrivilegeActivity activity, View view) {
        if (activity.myDiamondPresenter.isSafeRecharge()) {
            if (view.getTag() instanceof DiamondPriceBean) {
                activity.myDiamondPresenter.setSafeRecharge(false);
                activity.selectedDiamondPrice = (DiamondPriceBean) view.getTag();
                activity.myDiamondPresenter.getPayCharge(activity.selectedDiamondPrice.getId(), false);
            } else {
                activity.showToast(R.string.str_error_and_try_again);
                activity.myDiamondPresenter.getSystemCharges(true);
            }
        } else {
            activity.showToast(R.string.str_vip_recharging_and_wait);
        }
    }

    /**
     * Part of IMyDiamondView; this page leaves the Coda callbacks and the account and call
     * callbacks below empty.
     */
    @Override
    public void getCodaTxnId(String txnId) {

    }

    @Override
    public void checkCodaPaymentResult(boolean isSuccess, String result) {

    }

    @Override
    public void checkCodaPaySwitchResult(PayChannelSwitchBean payChannelSwitchBean) {

    }

    /**
     * The lock is reopened whatever the outcome; with an order, recharge gets the chosen option's
     * attach value, the user id and the order id as strings.
     */
    @Override
    public void handlePayChargeResult(UserCharge userCharge, String paymentId) {
        myDiamondPresenter.setSafeRecharge(true);
        if (userCharge != null) {
            myDiamondPresenter.recharge(selectedDiamondPrice.getAttach(), String.valueOf(userInfo.getId()), String.valueOf(userCharge.getId()));
        }
    }

    /**
     * On success, a caller that passed an index gets RESULT_OK with that index and the page
     * closes; otherwise user info is fetched again with true so the VIP status updates in place. A
     * failure toast is shown only when serverError is false.
     */
    @Override
    public void handleGoogleValid(boolean success, boolean serverError, String errorMsg) {
        if (success) {
            showToast(R.string.str_recharge_succ);
            if (privilegesIndex >= 0) {
                Intent intent = new Intent();
                intent.putExtra(EXTRA_PRIVILEGES_INDEX, privilegesIndex);
                setResult(Activity.RESULT_OK, intent);
                finish();
            } else {
                zegoChatPresenter.userInfo(true);
            }
        } else if (!serverError) {
            showToast(R.string.str_google_order_valid_false);
        }
    }

    @Override
    public void onBackPressed() {
        // The dialog text uses the bronze free-match count, or 10 while it is still 0, for example
        // before any prices have been shown.
        if (showLeaveDialog) {
            showMessageDialog(
                    false, R.drawable.bg_custom_dialog_permission, StringHelper.ls(R.string.str_vip_leave_tips,
                            givingFreeTimes > 0 ? givingFreeTimes : 10),
                    StringHelper.ls(R.string.str_back), StringHelper.ls(R.string.str_think_again),
                    Gravity.NO_GRAVITY, Gravity.NO_GRAVITY, Gravity.NO_GRAVITY, Gravity.START,
                    R.color.color_5F47D9, new LeaveDialogListener(this)
            );
        } else {
            finish();
        }
    }

    @Override
    public void handleUserAccountBeanResult(UserAccountBean accountBean, String msg, int newDiamond) {

    }

    @Override
    public void videoCallDuration(ChatRequest chatRequest, VideoRecordMessage recordMessage, long timeDif) {

    }
}
