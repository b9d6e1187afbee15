// Stand-in for the Play Billing 3.x API, which can't be had here (only 4.0+ is served): products listed, purchases unpaid.
package com.android.billingclient.api;

import java.util.List;

/** Stand-in for Play Billing 3.x's purchase, which can't be had here. Only BillingClient's test switch ever makes one. */
public final class Purchase {
    private final String sku;
    private final String skuType;
    private final String orderId;
    private final String purchaseToken;
    private final AccountIdentifiers accountIdentifiers;

    Purchase(String sku, String skuType, String orderId, String purchaseToken, AccountIdentifiers accountIdentifiers) {
        this.sku = sku;
        this.skuType = skuType;
        this.orderId = orderId;
        this.purchaseToken = purchaseToken;
        this.accountIdentifiers = accountIdentifiers;
    }

    public String getSku() {
        return sku;
    }

    String getSkuType() {
        return skuType;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    /** Null when the purchase flow was given neither obfuscated id. */
    public AccountIdentifiers getAccountIdentifiers() {
        return accountIdentifiers;
    }

    /** The stand-in acknowledges nothing: a purchase stays unacknowledged until it is consumed. */
    public boolean isAcknowledged() {
        return false;
    }

    @Override
    public String toString() {
        return "Purchase{sku=" + sku + ", orderId=" + orderId + ", purchaseToken=" + purchaseToken + "}";
    }

    /** What queryPurchases answers: a response code and the owned purchases (null unless OK). */
    public static final class PurchasesResult {
        private final BillingResult billingResult;
        private final List<Purchase> purchasesList;

        PurchasesResult(BillingResult billingResult, List<Purchase> purchasesList) {
            this.billingResult = billingResult;
            this.purchasesList = purchasesList;
        }

        public int getResponseCode() {
            return billingResult.getResponseCode();
        }

        public BillingResult getBillingResult() {
            return billingResult;
        }

        public List<Purchase> getPurchasesList() {
            return purchasesList;
        }

        @Override
        public String toString() {
            return "PurchasesResult{" + billingResult + ", purchasesList=" + purchasesList + "}";
        }
    }
}
