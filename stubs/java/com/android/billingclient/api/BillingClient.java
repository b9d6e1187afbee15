// Stand-in for the Play Billing 3.x API, which can't be had here (only 4.0+ is served): products listed, purchases unpaid.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

/**
 * Stand-in for the Play Billing 3.x client, which can't be had here (no Play Store). It connects and
 * lists the products asked for, but nothing is ever paid: every purchase flow ends USER_CANCELED
 * and the account owns nothing.
 * <p>
 * TEST SWITCH: only test code may set {@code BillingClient.testPurchasesPaid = true}. While it is set,
 * each purchase flow ends OK with one new Purchase of the flow's sku (fresh order id and purchase
 * token, the obfuscated account and profile ids given to the BillingFlowParams), sent to the
 * PurchasesUpdatedListener. That purchase is owned (queryPurchases lists it, a second flow for the
 * sku ends ITEM_ALREADY_OWNED) until it is consumed, which works once. App code never sets it.
 * <p>
 * Listener callbacks are posted to the main thread. Owned purchases are shared by every client of the
 * process, as the Play account of a device is.
 */
public final class BillingClient {

    /** Test code only: makes purchase flows paid (see the class comment). */
    public static volatile boolean testPurchasesPaid = false;

    /**
     * Test code only: told of each paid purchase as it is made, before the app hears of it (where a
     * test keeps the store's own record of the payment, which the backend checks).
     */
    public static volatile java.util.function.Consumer<Purchase> testOnPaid = purchase -> { };

    private static final List<Purchase> OWNED = new ArrayList<>();
    private static final SecureRandom RANDOM = new SecureRandom();
    private static Handler mainHandler;

    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private boolean connected;
    private boolean closed;

    public static final class SkuType {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";

        private SkuType() {
        }
    }

    public static final class BillingResponseCode {
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int DEVELOPER_ERROR = 5;
        public static final int ITEM_ALREADY_OWNED = 7;
        public static final int ITEM_NOT_OWNED = 8;

        private BillingResponseCode() {
        }
    }

    private BillingClient(PurchasesUpdatedListener listener) {
        purchasesUpdatedListener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;
        private boolean pendingPurchasesEnabled;

        private Builder() {
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            pendingPurchasesEnabled = true;
            return this;
        }

        public BillingClient build() {
            if (listener == null) {
                throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            }
            if (!pendingPurchasesEnabled) {
                throw new IllegalArgumentException("Support for pending purchases must be enabled.");
            }
            return new BillingClient(listener);
        }
    }

    public boolean isReady() {
        return connected;
    }

    /** Connects (OK); a client whose connection was ended can't connect again (DEVELOPER_ERROR). */
    public void startConnection(final BillingClientStateListener listener) {
        final int code;
        if (closed) {
            code = BillingResponseCode.DEVELOPER_ERROR;
        } else {
            connected = true;
            code = BillingResponseCode.OK;
        }
        post(() -> listener.onBillingSetupFinished(result(code)));
    }

    public void endConnection() {
        connected = false;
        closed = true;
    }

    /** Lists a SkuDetails of the asked type for every asked sku. */
    public void querySkuDetailsAsync(SkuDetailsParams params, final SkuDetailsResponseListener listener) {
        if (!connected) {
            post(() -> listener.onSkuDetailsResponse(result(BillingResponseCode.SERVICE_DISCONNECTED), null));
            return;
        }
        final List<SkuDetails> details = new ArrayList<>();
        for (String sku : params.getSkusList()) {
            if (sku != null && !sku.isEmpty()) {
                details.add(new SkuDetails(sku, params.getSkuType()));
            }
        }
        post(() -> listener.onSkuDetailsResponse(result(BillingResponseCode.OK), details));
    }

    /**
     * Runs a purchase flow; its outcome goes to the PurchasesUpdatedListener: USER_CANCELED, unless
     * the sku is owned already (ITEM_ALREADY_OWNED) or test code set testPurchasesPaid (OK with the
     * new purchase).
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!connected) {
            return result(BillingResponseCode.SERVICE_DISCONNECTED);
        }
        if (params.skuDetails == null) {
            return result(BillingResponseCode.DEVELOPER_ERROR);
        }
        final String sku = params.skuDetails.getSku();
        final int code;
        final List<Purchase> purchases;
        synchronized (OWNED) {
            if (findOwned(sku) != null) {
                code = BillingResponseCode.ITEM_ALREADY_OWNED;
                purchases = null;
            } else if (testPurchasesPaid) {
                AccountIdentifiers ids = params.obfuscatedAccountId == null && params.obfuscatedProfileId == null
                        ? null : new AccountIdentifiers(params.obfuscatedAccountId, params.obfuscatedProfileId);
                Purchase purchase = new Purchase(sku, params.skuDetails.getType(), newOrderId(),
                        UUID.randomUUID().toString(), ids);
                OWNED.add(purchase);
                testOnPaid.accept(purchase);
                code = BillingResponseCode.OK;
                purchases = Collections.singletonList(purchase);
            } else {
                code = BillingResponseCode.USER_CANCELED;
                purchases = null;
            }
        }
        post(() -> purchasesUpdatedListener.onPurchasesUpdated(result(code), purchases));
        return result(BillingResponseCode.OK);
    }

    /** The owned, not yet consumed purchases of the given type. */
    public Purchase.PurchasesResult queryPurchases(String skuType) {
        if (!connected) {
            return new Purchase.PurchasesResult(result(BillingResponseCode.SERVICE_DISCONNECTED), null);
        }
        List<Purchase> purchases = new ArrayList<>();
        synchronized (OWNED) {
            for (Purchase purchase : OWNED) {
                if (purchase.getSkuType().equals(skuType)) {
                    purchases.add(purchase);
                }
            }
        }
        return new Purchase.PurchasesResult(result(BillingResponseCode.OK), purchases);
    }

    /** Consumes an owned purchase (OK, once); any other token answers ITEM_NOT_OWNED. */
    public void consumeAsync(final ConsumeParams params, final ConsumeResponseListener listener) {
        final int code;
        if (!connected) {
            code = BillingResponseCode.SERVICE_DISCONNECTED;
        } else {
            boolean removed = false;
            synchronized (OWNED) {
                for (Iterator<Purchase> it = OWNED.iterator(); it.hasNext(); ) {
                    if (it.next().getPurchaseToken().equals(params.getPurchaseToken())) {
                        it.remove();
                        removed = true;
                        break;
                    }
                }
            }
            code = removed ? BillingResponseCode.OK : BillingResponseCode.ITEM_NOT_OWNED;
        }
        post(() -> listener.onConsumeResponse(result(code), params.getPurchaseToken()));
    }

    private static Purchase findOwned(String sku) {
        for (Purchase purchase : OWNED) {
            if (purchase.getSku().equals(sku)) {
                return purchase;
            }
        }
        return null;
    }

    private static String newOrderId() {
        return "GPA." + digits(4) + "-" + digits(4) + "-" + digits(4) + "-" + digits(5);
    }

    private static String digits(int count) {
        StringBuilder builder = new StringBuilder(count);
        for (int i = 0; i < count; i++) {
            builder.append(RANDOM.nextInt(10));
        }
        return builder.toString();
    }

    private static BillingResult result(int code) {
        return new BillingResult(code, code == BillingResponseCode.OK ? "" : "Response code " + code);
    }

    private static synchronized void post(Runnable task) {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        mainHandler.post(task);
    }
}
