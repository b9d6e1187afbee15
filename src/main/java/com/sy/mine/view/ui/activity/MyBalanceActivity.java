/*
 * Shows the user's diamond balance with a grid of price packages and, when a regional switch
 * allows it, a grid of payment channels, then runs a purchase through either a Google Pay order or
 * a Coda web payment. initData asks for the channel switch; checkCodaPaySwitchResult sets nation
 * and the channel list, then requests prices, which arrive in handleResult. pay() uses the
 * selectedPrice and selectedChannel fields, which are written through the static setters, and
 * picks the route from the channel's pay type. Every confirmed success goes through
 * onRechargeSuccess, which records statistics and either leaves through backPage with an event or
 * refreshes the balance.
 */
package com.sy.mine.view.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sy.base.BaseActivity;
import com.sy.base.presenter.BasePresenter;
import com.sy.common.account.UserAccountManager;
import com.sy.common.account.UserInfo;
import com.sy.common.constant.IH5UrlConstant;
import com.sy.common.mvp.iview.IMyDiamondView;
import com.sy.common.mvp.iview.IZegoChatView;
import com.sy.common.mvp.model.bean.DiamondPriceBean;
import com.sy.common.mvp.model.bean.PayChannelSwitchBean;
import com.sy.common.mvp.model.bean.UserAccountBean;
import com.sy.common.mvp.model.bean.UserCharge;
import com.sy.common.mvp.presenter.ZegoChatPresenter;
import com.sy.common.net.socket.model.VideoRecordMessage;
import com.sy.common.net.socket.request.ChatRequest;
import com.sy.common.statistics.AFInAppEventHelper;
import com.sy.common.statistics.EventIdEnum;
import com.sy.common.statistics.FireBaseEventHelper;
import com.sy.common.statistics.StatisticsManager;
import com.sy.common.view.dialog.RechargeAndConsumeDialog;
import com.sy.event.IEventConst;
import com.sy.helper.GlobalCtxHelper;
import com.sy.helper.StringHelper;
import com.sy.mine.R;
import com.sy.mine.model.bean.PayChannelBean;
import com.sy.mine.presenter.MyBalancePresenter;
import com.sy.utils.ArithUtils;
import com.sy.utils.KLog;
import com.sy.view.widget.RadiusImageView;
import com.zhy.adapter.recyclerview.CommonAdapter;

import java.util.ArrayList;
import java.util.List;

import unnamed.StringConcatHelper;
import unnamed.TitleBarIconAction;
import unnamed.ViewClickListener;
import unnamed.DiamondPriceAdapter;
import unnamed.PayChannelAdapter;
import unnamed.BalanceDialogClickListener;

/**
 * 我的钻石
 */
public class MyBalanceActivity extends BaseActivity implements IZegoChatView, IMyDiamondView {

    /**
     * Bound in initView and null before it; handleResult reveals the bottom controls on its first
     * call.
     */
    public TextView balanceText, vipContentText, activateNowText, privacyText, userAgreementText, contactUsText, andText;
    public Button topUpButton;
    public RadiusImageView vipBgImage;
    public CheckBox agreementCheckBox;
    public RecyclerView diamondList, payChannelList;
    /** 充值类型 */
    public int myDiamondType = -1;
    public ZegoChatPresenter chatPresenter;
    /**
     * Taken from the logged-in UserInfo in initData; sent with the Coda charge and used as the
     * statistics user id.
     */
    public long userId;
    /**
     * Only gender 1 reveals the VIP block in handleResult.
     */
    public int gender;
    public MyBalancePresenter presenter;
    public List<DiamondPriceBean> diamondPrices;
    public CommonAdapter<DiamondPriceBean> diamondAdapter;
    /**
     * Null or pay type 0 means the Google route in pay() and the "GP" label in onRechargeSuccess.
     */
    public PayChannelBean selectedChannel;
    /**
     * Reset to -1 each time a non-empty price list arrives, so nothing stays selected after a
     * reload.
     */
    public int selectedPosition;
    /**
     * Read from the launch extra and passed on with both charge requests.
     */
    public boolean addFreeTimes;
    public DiamondPriceBean selectedPrice;
    public RechargeAndConsumeDialog rechargeDialog;
    /**
     * Read from the "balance" extra and shown directly only for types 1046 and 1047; otherwise it
     * stays unused and the balance is fetched.
     */
    public long balance;
    /**
     * Held while the Coda page is open so that a back-press can query the payment; it is cleared
     * after one inquiry.
     */
    public String codaTxnId;
    /**
     * Stays null unless the switch result has its flag set and a non-empty nation.
     */
    public String nation;
    public int selectedChannelPosition = 0;
    /**
     * Set only for types 1046 and 1047 as amount plus extra amount, e.g. 100 + 20 = 120, and sent
     * with the event in backPage when above 0.
     */
    public int totalDiamonds;
    /**
     * Set only by onRechargeSuccess for the listed types; backPage posts its event only when this
     * is true.
     */
    public boolean rechargeDone;

    /**
     * Each launcher skips the start when the caller is null or finishing.
     */
    public static void actionStart(Activity context) {
        if (context != null && !context.isFinishing()) {
            StringConcatHelper.startActivity(context, MyBalanceActivity.class);
        }
    }

    public static void actionStart(Activity context, boolean addFreeTimes) {
        if (context != null && !context.isFinishing()) {
            context.startActivity(new Intent(context, MyBalanceActivity.class)
                    .putExtra("EXTRA_ADD_FREE_TIMES", addFreeTimes));
        }
    }

    /**
     * The type extra is read by initBundleExtras; a launch without it gives 0, which matches none
     * of the listed types.
     */
    public static void actionStart(Activity context, int type) {
        if (context != null && !context.isFinishing()) {
            context.startActivity(new Intent(context, MyBalanceActivity.class)
                    .putExtra("EXTRA_MY_DIAMOND", type));
        }
    }

    /**
     * These static members read or write one field of, or call into, the given activity for code
     * that holds a reference to it.
     */
    public static void callShowRechargeDialog(MyBalanceActivity activity) {
        activity.showRechargeDialog();
    }

    public static int getSelectedPosition(MyBalanceActivity activity) {
        return activity.selectedPosition;
    }

    /**
     * The setters return the value they store, so a caller can assign and use it in one
     * expression.
     */
    public static int setSelectedPosition(MyBalanceActivity activity, int position) {
        activity.selectedPosition = position;
        return position;
    }

    public static int getSelectedChannelPosition(MyBalanceActivity activity) {
        return activity.selectedChannelPosition;
    }

    public static int setSelectedChannelPosition(MyBalanceActivity activity, int position) {
        activity.selectedChannelPosition = position;
        return position;
    }

    public static MyBalancePresenter getPresenter(MyBalanceActivity activity) {
        return activity.presenter;
    }

    public static String getNation(MyBalanceActivity activity) {
        return activity.nation;
    }

    public static CheckBox getAgreementCheckBox(MyBalanceActivity activity) {
        return activity.agreementCheckBox;
    }

    public static Button getTopUpButton(MyBalanceActivity activity) {
        return activity.topUpButton;
    }

    public static List getDiamondPrices(MyBalanceActivity activity) {
        return activity.diamondPrices;
    }

    public static long getUserId(MyBalanceActivity activity) {
        return activity.userId;
    }

    public static PayChannelBean setSelectedChannel(MyBalanceActivity activity, PayChannelBean channel) {
        activity.selectedChannel = channel;
        return channel;
    }

    public static DiamondPriceBean setSelectedPrice(MyBalanceActivity activity, DiamondPriceBean price) {
        activity.selectedPrice = price;
        return price;
    }

    public static void goneViews(MyBalanceActivity activity, View[] views) {
        activity.gone(views);
    }

    public static void visibleViews(MyBalanceActivity activity, View[] views) {
        activity.visible(views);
    }

    /**
     * 发起充值
     */
    public static void pay(MyBalanceActivity activity) {
        // Other types leave totalDiamonds at 0, so backPage then posts the event without a count.
        if (activity.myDiamondType == 1046 || activity.myDiamondType == 1047) {
            activity.totalDiamonds = activity.selectedPrice.getAmount() + activity.selectedPrice.getExtraAmount();
        }
        // A non-zero pay type asks for a Coda charge, whose id comes back in getCodaTxnId;
        // otherwise a Google order comes back in handlePayChargeResult.
        if (activity.selectedChannel != null && activity.selectedChannel.getPayType() != 0) {
            activity.presenter.getCodaPayCharge(activity.selectedChannel.getPayType(),
                    activity.selectedPrice.getId(), activity.addFreeTimes, activity.userId, activity.nation);
        } else {
            activity.presenter.getPayCharge(activity.selectedPrice.getId(), activity.addFreeTimes);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_balance;
    }

    @Override
    public void initBundleExtras(Bundle bundle) {
        // getInt gives 0 when the extra is absent.
        myDiamondType = bundle.getInt("EXTRA_MY_DIAMOND");
        if (bundle.containsKey("EXTRA_ADD_FREE_TIMES"))
            addFreeTimes = bundle.getBoolean("EXTRA_ADD_FREE_TIMES");
        if (bundle.containsKey("balance"))
            balance = bundle.getLong("balance");
    }

    @Override
    public void initData(Bundle bundle) {
        UserInfo userInfo = UserAccountManager.getInstance().getUserInfo();
        // With no logged-in user the screen closes and a logout event is posted; diamondPrices
        // stays null, so no price request is made.
        if (userInfo == null) {
            finish();
            sendEventBus(IEventConst.EVENT_LOGOUT);
        } else {
            userId = userInfo.getId();
            gender = userInfo.getGender();
            diamondPrices = new ArrayList<>();
            // Prices are requested only from the switch result, so they load after the channel
            // decision.
            presenter.getCodaChannelSwitch(userId);
            presenter.initGooglePay(this, false);
            // The fetched balance arrives in handleUserAccountBeanResult.
            if (myDiamondType == 1046 || myDiamondType == 1047) {
                balanceText.setText(StringHelper.parseValue(balance));
            } else chatPresenter.getUserAccountBean(2);
        }
    }

    @Override
    public void initView() {
        balanceText = findViewById(R.id.tv_mydiamond_num);
        vipContentText = findViewById(R.id.tv_activate_vip_content);
        activateNowText = findViewById(R.id.tv_activate_now);
        vipBgImage = findViewById(R.id.iv_activate_vip_bg);
        topUpButton = findViewById(R.id.btn_topup_now);
        privacyText = findViewById(R.id.tv_privacy);
        userAgreementText = findViewById(R.id.tv_user_agreement);
        contactUsText = findViewById(R.id.tv_contact_us);
        andText = findViewById(R.id.tv_and_text);
        agreementCheckBox = findViewById(R.id.cb_agreement_and_privacy);
        diamondList = findViewById(R.id.rv_diamond);
        payChannelList = findViewById(R.id.rv_pay_channel);
        // GridLayoutManager extends LinearLayoutManager, hence the declared type; each grid has
        // three columns.
        LinearLayoutManager diamondLayoutMgr = new GridLayoutManager(this, 3);
        diamondLayoutMgr.setOrientation(RecyclerView.VERTICAL);
        diamondList.setLayoutManager(diamondLayoutMgr);
        diamondList.setHasFixedSize(true);
        LinearLayoutManager payLayoutMgr = new GridLayoutManager(this, 3);
        payLayoutMgr.setOrientation(RecyclerView.VERTICAL);
        payChannelList.setLayoutManager(payLayoutMgr);
        payChannelList.setHasFixedSize(true);
        // Below Lollipop an empty StateListDrawable replaces the checkbox's button drawable.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)
            agreementCheckBox.setButtonDrawable(new StateListDrawable());
    }

    @Override
    public void initListener() {
        // In RTL the menu icon takes the left slot with its own listener; otherwise it is added as
        // a title bar action.
        if (mIsRtl) {
            titleBar.setLeftImageResource(R.drawable.ic_black_more);
            titleBar.setLeftClickListener(v -> showRechargeDialog());
        } else titleBar.addAction(new TitleBarIconAction(this, R.drawable.ic_black_more));
        // One listener instance serves all four views.
        ViewClickListener listener = new ViewClickListener(this);
        privacyText.setOnClickListener(listener);
        userAgreementText.setOnClickListener(listener);
        topUpButton.setOnClickListener(listener);
        activateNowText.setOnClickListener(listener);
    }

    @Override
    public void initPresenter(List<BasePresenter> presenterList) {
        // Both presenters are assigned here, and initData calls each of them.
        chatPresenter = new ZegoChatPresenter(this);
        presenterList.add(chatPresenter);
        presenter = new MyBalancePresenter(this);
        presenterList.add(presenter);
    }

    @Override
    public void backPage() {
        // An event is posted only after a successful recharge for one of the listed types, e.g.
        // type 1046 with 120 diamonds posts the type together with 120.
        if (rechargeDone && (myDiamondType == 1005
                || myDiamondType == 1042
                || myDiamondType == 1045
                || myDiamondType == 1063
                || myDiamondType == 1048
                || myDiamondType == 1043
                || myDiamondType == 1044
                || myDiamondType == 1046
                || myDiamondType == 1047)) {
            if (totalDiamonds > 0)
                sendEventBus(myDiamondType, totalDiamonds);
            else sendEventBus(myDiamondType);
        }
        finish();
    }

    @Override
    public void getCodaTxnId(String txnId) {
        // An empty id shows a failure toast; otherwise the id is kept and the page opens with a
        // URL formatted from it.
        if (StringHelper.isEmpty(txnId)) showToast(R.string.str_failure);
        else {
            codaTxnId = txnId;
            CodaPayWebActivity.actionStart(this, String.format(IH5UrlConstant.CODA_PAY_URL, txnId),
                    txnId, nation);
        }
    }

    @Override
    public void checkCodaPaymentResult(boolean paid, String msg) {
        // A failed Coda payment is only logged, with no message to the user.
        if (paid) onRechargeSuccess();
        else KLog.e("Pay failure: " + msg);
    }

    @Override
    public void handleGoogleValid(boolean success, boolean isSub, String message) {
        // A subscription success refreshes the balance instead of running onRechargeSuccess; a
        // failed subscription shows no toast.
        if (success) {
            if (!isSub) onRechargeSuccess();
            else chatPresenter.getUserAccountBean(2);
        } else if (!isSub) showToast(R.string.str_google_order_valid_false);
    }

    @Override
    public void handleUserAccountBeanResult(UserAccountBean userAccountBean, String msg, int type) {
        if (userAccountBean != null)
            balanceText.setText(StringHelper.parseValue(userAccountBean.getCharge()));
    }

    @Override
    public void checkCodaPaySwitchResult(PayChannelSwitchBean result) {
        // The channel grid appears only with a valid nation, but the price request below runs in
        // every case.
        if (result != null && result.isFlag() && !StringHelper.isEmpty(result.getNation())) {
            nation = result.getNation();
            List<PayChannelBean> data = presenter.getPayChannelOptions(nation);
            if (data != null) {
                visible(payChannelList);
                PayChannelAdapter adapter = new PayChannelAdapter(MyBalanceActivity.this,
                        this, R.layout.item_pay_channel, data);
                payChannelList.setAdapter(adapter);
            }
        }
        presenter.getSystemCharges(false);
    }

    @Override
    public void handleResult(List<DiamondPriceBean> diamonds, String msg) {
        // The top-up button's visibility marks whether the bottom controls are already shown, so
        // they are revealed once.
        if (!isVisible(topUpButton)) {
            visible(agreementCheckBox, privacyText, userAgreementText, topUpButton,
                    contactUsText, andText);
            if (gender == 1) visible(vipContentText, activateNowText, vipBgImage);
        }
        // A null or empty list leaves the shown prices as they were. The list is refilled in place
        // so the adapter keeps the same reference, and the button stays disabled until a package
        // is picked again.
        if (diamonds != null && diamonds.size() > 0) {
            selectedPosition = -1;
            topUpButton.setEnabled(false);
            diamondPrices.clear();
            diamondPrices.addAll(diamonds);
            if (diamondAdapter == null) {
                visible(diamondList);
                // Extra padding is applied only when no channel grid is shown.
                if (!isVisible(payChannelList))
                    diamondList.setPaddingRelative(GlobalCtxHelper.application.getResources().getDimensionPixelOffset(
                            R.dimen.common_2dp), 0, GlobalCtxHelper.application.getResources().getDimensionPixelOffset(
                            R.dimen.common_16dp), GlobalCtxHelper.application.getResources().getDimensionPixelOffset(
                            R.dimen.common_38dp));
                diamondAdapter = new DiamondPriceAdapter(this, getContext(), R.layout.item_recharge, diamondPrices);
                diamondList.setAdapter(diamondAdapter);
            } else diamondAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void handlePayChargeResult(UserCharge charge, String msg) {
        // A null charge is ignored; the order id travels with the selected package's attach value.
        if (charge != null)
            presenter.recharge(selectedPrice.getAttach(), String.valueOf(userId), String.valueOf(charge.getId()));
    }


    /**
     * 充值成功处理
     */
    public final void onRechargeSuccess() {
        // Prices are divided by 100 for the trackers, e.g. a pay of 499 is reported as 4.99.
        String uId = String.valueOf(userId);
        StatisticsManager.getInstance().saveGeneralEvent(EventIdEnum.RECHARGE_SUCCESS, uId, null,
                "MY_BALANCE", null, null);
        if (selectedPrice != null) {
            FireBaseEventHelper.getInstance().trackRechargeEvent(ArithUtils.div(selectedPrice.getPay(),
                    100.0), uId);
            if (selectedChannel != null && selectedChannel.getPayType() != 0)
                AFInAppEventHelper.getInstance().trackRechargeEvent(selectedChannel.getChannelName(),
                        ArithUtils.div(selectedPrice.getPay(), 100.0), uId);
            else AFInAppEventHelper.getInstance().trackRechargeEvent("GP",
                    ArithUtils.div(selectedPrice.getPay(), 100.0), uId);
        }
        showToast(R.string.str_recharge_succ);
        // The listed types return to the caller with an event; any other type stays here and
        // refreshes the balance.
        if (myDiamondType == 1005
                || myDiamondType == 1042
                || myDiamondType == 1045
                || myDiamondType == 1063
                || myDiamondType == 1048
                || myDiamondType == 1043
                || myDiamondType == 1044
                || myDiamondType == 1046
                || myDiamondType == 1047) {
            rechargeDone = true;
            backPage();
        } else chatPresenter.getUserAccountBean(2);
    }

    /**
     * 弹窗显示
     */
    public final void showRechargeDialog() {
        // The dialog is built on first use and reused afterwards.
        if (rechargeDialog == null) {
            rechargeDialog = new RechargeAndConsumeDialog(MyBalanceActivity.this);
            rechargeDialog.setOnDialogClickListener(new BalanceDialogClickListener(this));
        }
        rechargeDialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only OK results with request code 23 and data are handled. A back-press runs one inquiry
        // with the stored id, then clears it so a later return does not repeat the inquiry.
        if (resultCode == RESULT_OK && requestCode == 23
                && data != null) {
            if (data.getBooleanExtra("EXTRA_PAYMENT", false)) onRechargeSuccess();
            else if (data.getBooleanExtra("EXTRA_BACK_PRESS", false)) {
                if (!StringHelper.isEmpty(codaTxnId)) {
                    presenter.codaPaymentInquiry(codaTxnId, nation);
                    codaTxnId = null;
                }
            } else showToast(R.string.str_error_and_try_again);
        }
    }

    @Override
    public void onBackPressed() {
        // The back key goes through backPage so that a pending event is still posted.
        backPage();
    }

    /**
     * Both chat view callbacks are left empty on this screen.
     */
    @Override
    public void videoCallDuration(ChatRequest request, VideoRecordMessage message, long createTime) {
    }

    @Override
    public void showUserInfo(UserInfo userInfo, boolean succ) {
    }

}
