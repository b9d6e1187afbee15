// Stand-in for the Play Billing 3.x API, which can't be had here (only 4.0+ is served): products listed, purchases unpaid.
package com.android.billingclient.api;

/** Stand-in for Play Billing 3.x's account identifiers, which can't be had here: the obfuscated ids given to the purchase flow. */
public final class AccountIdentifiers {
    private final String obfuscatedAccountId;
    private final String obfuscatedProfileId;

    AccountIdentifiers(String obfuscatedAccountId, String obfuscatedProfileId) {
        this.obfuscatedAccountId = obfuscatedAccountId;
        this.obfuscatedProfileId = obfuscatedProfileId;
    }

    public String getObfuscatedAccountId() {
        return obfuscatedAccountId;
    }

    public String getObfuscatedProfileId() {
        return obfuscatedProfileId;
    }
}
