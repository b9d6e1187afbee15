/*
 * Wraps a Google Play BillingClient for one activity, held through a weak reference. init builds
 * the client and connects. recharge queries details for mSku as an in-app product, and consume
 * consumes a purchase token. Purchase updates go to PurchasesUpdateCallback, connection results to
 * GooglePlayBillingStateListener, and query and consume results to listeners that reach back
 * through the static accessors. init must run before consume or recharge, since both use
 * billingClient directly. release ends the connection and drops the client.
 */
package com.sy.common.utils;

import android.app.Activity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetailsParams;
import com.sy.helper.StringHelper;
import com.sy.listener.MyGoogleBillingListener;
import com.sy.utils.KLog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import unnamed.ConsumeAfterConnectListener;
import unnamed.GooglePlayBillingStateListener;
import unnamed.PurchasesUpdateCallback;
import unnamed.RechargeConsumeListener;
import unnamed.SkuDetailsQueryListener;
import unnamed.StringConcatHelper;

public class GooglePlayHelper {

    public WeakReference<Activity> activityRef;
    public MyGoogleBillingListener listener;
    public PurchasesUpdatedListener purchasesListener = new PurchasesUpdateCallback(this);
    public BillingClient billingClient;

    /**
     * Set by callers; recharge does nothing unless mUserID, mOrderID and mSku are all non-empty.
     */
    public String mUserID;
    public String mOrderID;
    public String mSku;

    public static final String TAG = "GooglePlayHelper";

    public GooglePlayHelper(Activity context) {
        activityRef = new WeakReference<>(context);
    }

    public GooglePlayHelper(Activity activity, MyGoogleBillingListener mGoogleBillingListener) {
        this.activityRef = new WeakReference<>(activity);
        this.listener = mGoogleBillingListener;
    }

    public static MyGoogleBillingListener listenerOf(GooglePlayHelper helper) {
        return helper.listener;
    }

    public static WeakReference activityRefOf(GooglePlayHelper helper) {
        return helper.activityRef;
    }

    public static BillingClient billingClientOf(GooglePlayHelper helper) {
        return helper.billingClient;
    }

    /**
     * 消耗Play服务中已经支付的商品
     */
    public void consume(String purchaseToken, boolean isConsume) {
        // If connected, the token is consumed now; otherwise a connection is started and the token
        // and flag go to ConsumeAfterConnectListener.
        if (billingClient.isReady()) {
            ConsumeParams consumeParams = ConsumeParams.newBuilder()
                    .setPurchaseToken(purchaseToken)
                    .build();
            billingClient.consumeAsync(consumeParams, new RechargeConsumeListener(this, isConsume));
        } else {
            billingClient.startConnection(new ConsumeAfterConnectListener(this, purchaseToken, isConsume));
        }
    }

    public BillingClient getBillingClient() {
        return billingClient;
    }

    public void init() {
        // A new client is built on each call, from the activity the weak reference still holds.
        billingClient = BillingClient
                .newBuilder(activityRef.get())
                .setListener(purchasesListener)
                .enablePendingPurchases()
                .build();
        // A newly built client is normally not yet connected, so the usual path is
        // startConnection; onSetupSuccess is called directly only if it already reports ready.
        if (!billingClient.isReady()) {
            GooglePlayBillingStateListener listener = new GooglePlayBillingStateListener(this);
            billingClient.startConnection(listener);
        } else {
            if (listener != null) {
                listener.onSetupSuccess();
            }
        }
    }

    public void recharge() {
        if (StringHelper.isEmpty(mSku)) return;
        if (StringHelper.isEmpty(mUserID)) return;
        if (StringHelper.isEmpty(mOrderID)) return;
        KLog.d(StringConcatHelper.newBuilder("mSku = ").append(mSku).append(", mUserID = ").append(mUserID).append(", mOrderID = ").append(mOrderID).toString());
        // When the client is not ready, recharge returns without querying or reconnecting.
        if (billingClient.isReady()) {
            List<String> skuList = new ArrayList<>();
            skuList.add(mSku);
            SkuDetailsParams.Builder skuDetailsParams = SkuDetailsParams.newBuilder();
            // Queries exactly one product, mSku, as an in-app item; the result goes to
            // SkuDetailsQueryListener.
            skuDetailsParams.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
            SkuDetailsQueryListener skuDetailsQueryListener = new SkuDetailsQueryListener(this);
            billingClient.querySkuDetailsAsync(skuDetailsParams.build(), skuDetailsQueryListener);
        }
    }

    public void release() {
        if (billingClient != null) {
            // endConnection is called only on a ready client, but the reference is always cleared,
            // so init is needed before the helper is used again.
            if (billingClient.isReady()) {
                billingClient.endConnection();
            }
            billingClient = null;
        }
    }
}
