/*
 * Presenter for the balance screen that sends Coda payment requests and builds local pay-channel
 * lists. Each request method builds a parameter map through CommonParam or MineParam, runs the
 * model call on the IO scheduler, and delivers the result on the Android main thread to a
 * subscriber built with this presenter. The static helpers let those subscribers register
 * disposables and log responses through inherited methods. The channel list is read from three
 * parallel resource arrays, chosen by country name.
 */
package com.sy.mine.presenter;

import android.content.res.TypedArray;

import com.sy.common.mvp.iview.IMyDiamondView;
import com.sy.common.mvp.presenter.MyDiamondPresenter;
import com.sy.common.net.CommonParam;
import com.sy.helper.GlobalCtxHelper;
import com.sy.mine.R;
import com.sy.mine.model.bean.PayChannelBean;
import com.sy.mine.net.MineParam;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.MyBalanceSubscriber;
import unnamed.DiamondListSubscriber;
import unnamed.PayChargeObserver;
import unnamed.CodaTxnIdSubscriber;
import unnamed.CodaPaymentSubscriber;

/**
 * 我的余额
 */

public class MyBalancePresenter extends MyDiamondPresenter {

    /**
     * The view goes to MyDiamondPresenter; mModel and mView, used below, are inherited rather than
     * declared here.
     */
    public MyBalancePresenter(IMyDiamondView iView) {
        super(iView);
    }

    /**
     * Coda channel switch
     */
    public void getCodaChannelSwitch(final long userId) {
        // When the inherited model reference is null, the method returns without a request, so
        // nothing happens and no subscriber is notified.
        if (mModel == null) return;
        // The switch query carries only the user id as its parameter.
        final Map<String, String> paramString = CommonParam.onlyMyUserId(userId);
        // The request runs on the IO scheduler and is observed on the Android main thread, so
        // MyBalanceSubscriber's callbacks run on the UI thread.
        mModel.codaChannelSwitch(paramString).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyBalanceSubscriber(MyBalancePresenter.this));
    }

    /**
     * 获取支付列表数据
     */
    public List<PayChannelBean> getPayChannelOptions(String country) {
        // Matching ignores case, so "indonesia" and "INDONESIA" both pick the Indonesian arrays. A
        // null country fails all three checks, because equalsIgnoreCase returns false for null.
        if ("Indonesia".equalsIgnoreCase(country)) {
            // Each country uses three arrays read side by side: icons, display names and pay type
            // codes.
            return loadChannelOptions(R.array.indonesia_resource, R.array.indonesia_text, R.array.indonesia_pay_type);
        } else if ("Philippines".equalsIgnoreCase(country)) {
            return loadChannelOptions(R.array.philippines_resource, R.array.philippines_text, R.array.philippines_pay_type);
        } else if ("Malaysia".equalsIgnoreCase(country)) {
            return loadChannelOptions(R.array.malaysia_resource, R.array.malaysia_text, R.array.malaysia_pay_type);
        }

        // Any other country, including null, yields null rather than an empty list, so callers
        // must check before iterating.
        return null;
    }

    /**
     * @param resourceOptions 资源ID
     * @param textOptions     文本ID
     */
    public final List<PayChannelBean> loadChannelOptions(int resourceOptions, int textOptions, int payTypeOptions) {
        // One PayChannelBean is built per entry of the icon array. The text and pay type arrays
        // are read at the same index, so they must have at least as many entries as the icon
        // array.
        List<PayChannelBean> payItems = new ArrayList<>();
        TypedArray drawArray = GlobalCtxHelper.application.getResources().obtainTypedArray(resourceOptions);
        TypedArray textArray = GlobalCtxHelper.application.getResources().obtainTypedArray(textOptions);
        TypedArray payTypeArray = GlobalCtxHelper.application.getResources().obtainTypedArray(payTypeOptions);

        PayChannelBean bean;
        // The icon array's length drives the loop. For example, a three-entry icon array yields
        // three beans, with index 0 taking the first name and the first pay type.
        for (int i = 0, length = drawArray.length(); i < length; i++) {
            bean = new PayChannelBean();
            // An entry that is not a resource gives icon id 0, and a missing pay type gives 0 from
            // the default argument.
            bean.setChannelIcon(drawArray.getResourceId(i, 0));
            bean.setChannelName(textArray.getString(i));
            bean.setPayType(payTypeArray.getInt(i, 0));
            payItems.add(bean);
        }
        // TypedArrays must be recycled once read, and none of the three may be used after this
        // point.
        drawArray.recycle();
        textArray.recycle();
        payTypeArray.recycle();

        return payItems;
    }

    /**
     * Only amount, payType and sandbox go into the charge request. productIds and userId, together
     * with amount and payType, are carried to PayChargeObserver, which also receives the view and
     * a loading string resource.
     */
    public void getCodaPayCharge(final int amount, int payType, boolean sandbox, final long userId, final String productIds) {
        if (mModel == null) return;
        final Map<String, String> jsonParam = MineParam.getCodePayCharge(amount, payType, sandbox);
        mModel.getCodaPayCharge(jsonParam).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PayChargeObserver(MyBalancePresenter.this, mView, R.string.str_progress_loading, amount, payType, productIds, userId));
    }

    /**
     * @param payType     支付方式
     * @param price       支付金额
     * @param productIds  订单Id
     * @param cstmrId     用户id
     */
    public static void requestCodaTxnId(MyBalancePresenter presenter, int payType, int price, String productIds, long cstmrId) {
        // Because the method is static, the presenter is passed in explicitly and its inherited
        // model and view are read through that argument. A null model skips the request.
        if (presenter.mModel == null) return;
        // payType, price, productIds and cstmrId together fill the transaction id request.
        Map<String, String> json = MineParam.getCodaTxnId(payType, price, productIds, cstmrId);
        // The request runs on IO and is observed on the main thread. CodaTxnIdSubscriber receives
        // the presenter, its view and the loading string resource.
        presenter.mModel.getCodaTxnId(json).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CodaTxnIdSubscriber(presenter, presenter.mView, R.string.str_progress_loading));
    }

    /**
     * Title: 予支付结果查询
     * Description: 支付结果查询
     */
    public void codaPaymentInquiry(String txId, String orderId) {
        // A null model skips the inquiry; otherwise the transaction id and order id together
        // identify the payment being checked.
        if (mModel == null) return;
        Map<String, String> json = MineParam.inquireCodaOrder(txId, orderId);
        mModel.codaPaymentInquiry(json).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CodaPaymentSubscriber(MyBalancePresenter.this));
    }

    /**
     * 系统钻石档次
     */
    public void getSystemCodaCharges(String countryCode, int paySwitch) {
        if (mModel == null) return;
        // The country code and pay switch select which charge tiers are requested.
        // DiamondListSubscriber receives the result on the main thread.
        Map<String, String> json = MineParam.getCodaCharges(countryCode, paySwitch);
        mModel.getSystemCodaCharges(json).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DiamondListSubscriber(MyBalancePresenter.this));
    }

    // Used by the subscribers to reach the presenter's protected members.
    public static void addSubscription(MyBalancePresenter presenter, Disposable disposable) {
        // All five subscription helpers pass the disposable unchanged to the inherited
        // addSubscribe and differ only in name.
        presenter.addSubscribe(disposable);
    }

    public static void trackSubscription(MyBalancePresenter presenter, Disposable disposable) {
        presenter.addSubscribe(disposable);
    }

    public static void keepSubscription(MyBalancePresenter presenter, Disposable disposable) {
        presenter.addSubscribe(disposable);
    }

    public static void holdSubscription(MyBalancePresenter presenter, Disposable disposable) {
        presenter.addSubscribe(disposable);
    }

    public static void registerSubscription(MyBalancePresenter presenter, Disposable disposable) {
        presenter.addSubscribe(disposable);
    }

    public static void logJson(MyBalancePresenter presenter, String tag, Object data) {
        // All five logging helpers pass the tag and data unchanged to the inherited printJson.
        presenter.printJson(tag, data);
    }

    public static void printResponse(MyBalancePresenter presenter, String tag, Object data) {
        presenter.printJson(tag, data);
    }

    public static void dumpJson(MyBalancePresenter presenter, String tag, Object data) {
        presenter.printJson(tag, data);
    }

    public static void logResponse(MyBalancePresenter presenter, String tag, Object data) {
        presenter.printJson(tag, data);
    }

    public static void printResult(MyBalancePresenter presenter, String tag, Object data) {
        presenter.printJson(tag, data);
    }
}
