package com.sy.listener;

import com.android.billingclient.api.Purchase;

import java.util.List;

/**
 * What GooglePlayHelper reports to its owner: connection state, paid purchases and failures, each
 * failure tagged with the step it happened in.
 */
public interface MyGoogleBillingListener {

    enum MyGoogleBillingListenerTag {
        SETUP,
        PURCHASE
    }

    void onSetupSuccess();

    void onBillingServiceDisconnected();

    void onPurchaseSucc(List<Purchase> list);

    void onFail(MyGoogleBillingListenerTag listenerTag, int responseCode);
}
