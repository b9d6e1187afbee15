// Stand-in for the Play Billing 3.x API, which can't be had here (only 4.0+ is served): products listed, purchases unpaid.
package com.android.billingclient.api;

/** Stand-in for Play Billing 3.x's product details, which can't be had here: the sku and its type (the stand-in knows no prices). */
public final class SkuDetails {
    private final String sku;
    private final String type;

    SkuDetails(String sku, String type) {
        this.sku = sku;
        this.type = type;
    }

    public String getSku() {
        return sku;
    }

    public String getType() {
        return type;
    }

    @Override
    public String toString() {
        return "SkuDetails{sku=" + sku + ", type=" + type + "}";
    }
}
