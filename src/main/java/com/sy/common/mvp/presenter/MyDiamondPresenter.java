/*
 * Runs diamond purchases through Google Play Billing. It loads the purchasable packages, asks the
 * server for a charge order, starts billing through GooglePlayHelper and sends each purchase to
 * the server for validation. The billing callbacks keep billingConnected current. On setup success
 * and on ITEM_ALREADY_OWNED, past in-app purchases are queried and then either consumed or
 * revalidated. initGooglePay must run first, because billingConnected becomes true only in
 * onSetupSuccess, and ownsGooglePay decides whether onDestroy releases the helper.
 */
package com.sy.common.mvp.presenter;

import android.app.Activity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.sy.base.presenter.BasePresenter;
import com.sy.common.R;
import com.sy.common.mvp.iview.IMyDiamondView;
import com.sy.common.mvp.model.imodel.IMyDiamondModel;
import com.sy.common.mvp.model.impl.MyDiamondModel;
import com.sy.common.net.CommonParam;
import com.sy.common.utils.GooglePlayHelper;
import com.sy.helper.StringHelper;
import com.sy.listener.MyGoogleBillingListener;
import com.sy.utils.KLog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import unnamed.GooglePayValidSubscriber;
import unnamed.PayChargeConsumer;
import unnamed.SystemChargesConsumer;

public class MyDiamondPresenter extends BasePresenter<IMyDiamondView> implements MyGoogleBillingListener {
    public IMyDiamondModel mModel;
    /**
     * When false, onDestroy leaves the helper unreleased.
     */
    public boolean ownsGooglePay;
    /**
     * Set true in onSetupSuccess and false on disconnect or on a SETUP failure; getPayCharge
     * checks it before requesting an order.
     */
    public boolean billingConnected;
    //google pay helper
    public GooglePlayHelper googlePlayHelper;
    /**
     * Starts true. It is set back to true when getPayCharge refuses for lack of billing, and
     * otherwise changes only through setSafeRecharge.
     */
    public boolean safeRecharge = true;

    public MyDiamondPresenter(IMyDiamondView iMyDiamondView) {
        super(iMyDiamondView);
        mModel = new MyDiamondModel();
    }

    /**
     * 获取购买信息
     */
    public void getPayCharge(int chargeId, boolean isFastBeansRecharge) {
        if (null == mModel) return;
        // The refusal happens only when a view is attached; with mView null the inner return is
        // skipped and the order request is still sent.
        if (!billingConnected) {
            if (null != mView) {
                safeRecharge = true;
                mView.showToast(R.string.str_google_pay_error);
                return;
            }
        }
        mModel.getPayCharge(CommonParam.getPayCharge(chargeId, isFastBeansRecharge))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PayChargeConsumer(this, mView, R.string.str_progress_loading));
    }

    /**
     * 获取可购买包
     */
    public void getSystemCharges(boolean isLuckyBag) {
        if (null == mModel) return;
        mModel.getSystemCharges(CommonParam.systemCharges(isLuckyBag))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SystemChargesConsumer(this));
    }

    public boolean isSafeRecharge() {
        return safeRecharge;
    }

    public void setSafeRecharge(boolean safeRecharge) {
        this.safeRecharge = safeRecharge;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The helper is released only if this presenter was told it owns it and the helper was
        // created.
        if (ownsGooglePay && googlePlayHelper != null) {
            KLog.d("Release Google pay");
            googlePlayHelper.release();
        }
        mModel = null;
    }

    /** Google pay begin **/
    public void initGooglePay(Activity activity, boolean ownsGooglePay) {
        this.ownsGooglePay = ownsGooglePay;
        // init starts the connection, but the connected state arrives later through onSetupSuccess
        // or onFail.
        googlePlayHelper = new GooglePlayHelper(activity, this);
        googlePlayHelper.init();
    }

    @Override
    public void onSetupSuccess() {
        billingConnected = true;
        //处理历史回调
        consumeHistoryPurchases();
    }

    @Override
    public void onBillingServiceDisconnected() {
        billingConnected = false;
    }

    @Override
    public void onPurchaseSucc(List<Purchase> list) {
        // 内购回调
        if (null != list && list.size() > 0) {
            KLog.e("支付成功回调=====》");
            for (Purchase purchase : list) {
                if (null != purchase.getAccountIdentifiers()) {
                    KLog.d("paySuccess: orderId = " + purchase.getAccountIdentifiers().getObfuscatedProfileId());
                    validateGooglePayOrder(purchase.getAccountIdentifiers().getObfuscatedProfileId(), purchase.getSku(),
                            purchase.getPurchaseToken(), purchase.getOrderId(),
                            false, 0);
                }
            }
        }
    }


    @Override
    public void onFail(MyGoogleBillingListenerTag listenerTag, int responseCode) {
        if (listenerTag == MyGoogleBillingListenerTag.PURCHASE) {
            switch (responseCode) {
                // The product is still owned from an earlier unconsumed purchase, so the history
                // pass consumes or validates it and the item can be bought again.
                case BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED:
                    if (googlePlayHelper != null) {
                        consumeHistoryPurchases();
                    }
                    break;
                // Every other purchase failure code is ignored here.
                default:

                    break;
            }
        } else if (listenerTag == MyGoogleBillingListenerTag.SETUP) {
            billingConnected = false;
        }
    }

    public void recharge(String sku, String obfuscatedProfileId, String orderId) {
        if (googlePlayHelper != null) {
            googlePlayHelper.mSku = sku;
            // The profile id passes through StringHelper.md5s. All three fields are set on the
            // helper before recharge() is called.
            googlePlayHelper.mUserID = StringHelper.md5s(obfuscatedProfileId);
            googlePlayHelper.mOrderID = orderId;
            googlePlayHelper.recharge();
        }
    }

    /**
     * 验证支付订单
     */
    public final void validateGooglePayOrder(String obfuscatedProfileId, String sku, String purchaseToken, String orderId, boolean isConsumed, int countNum) {
        // countNum is only logged and forwarded to GooglePayValidSubscriber; both callers in this
        // class pass 0.
        KLog.d("countNum:" + countNum);
        if (mModel == null) return;
        mModel.googlePayVaild(CommonParam.googlePayValid(obfuscatedProfileId, sku, purchaseToken, orderId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new GooglePayValidSubscriber(this, countNum,
                        obfuscatedProfileId, sku, purchaseToken, orderId, isConsumed));
    }

    /**
     * 消费历史支付
     */
    public final void consumeHistoryPurchases() {
        if (googlePlayHelper == null || googlePlayHelper.getBillingClient() == null) {
            return;
        }
        // queryPurchases returns its result directly rather than through a callback, so the loop
        // below runs on the calling thread.
        Purchase.PurchasesResult purchasesResult = googlePlayHelper.getBillingClient().queryPurchases(BillingClient.SkuType.INAPP);
        KLog.d("Query history purchase: " + purchasesResult);

        if (purchasesResult != null && purchasesResult.getPurchasesList() != null && purchasesResult.getPurchasesList().size() > 0) {
            KLog.d("Query history purchase: " + purchasesResult + "'size is " + purchasesResult.getPurchasesList().size());

            for (int i = 0; i < purchasesResult.getPurchasesList().size(); i++) {
                // Acknowledged purchases are consumed straight away with the flag true.
                // Unacknowledged ones are sent for server validation with isConsumed true, and any
                // without account identifiers are left untouched.
                if (purchasesResult.getPurchasesList().get(i).isAcknowledged()) {
                    googlePlayHelper.consume(purchasesResult.getPurchasesList().get(i).getPurchaseToken(), true);
                } else {
                    Purchase purchase = purchasesResult.getPurchasesList().get(i);
                    if (null != purchase.getAccountIdentifiers()) {
                        KLog.d("consume order： orderId = " + purchase.getAccountIdentifiers().getObfuscatedProfileId());
                        validateGooglePayOrder(purchase.getAccountIdentifiers().getObfuscatedProfileId(), purchase.getSku(),
                                purchase.getPurchaseToken(), purchase.getOrderId(),
                                true, 0);
                    }
                }
            }
        }
    }

    /**
     * Google pay end *
     */
}
