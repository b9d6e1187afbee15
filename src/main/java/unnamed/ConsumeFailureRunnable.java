/*
 * Reports a failed purchase consumption. When run, it logs the response code under the
 * BillingClient tag and then hands the stored result and purchase token to the consume listener.
 */
package unnamed;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeResponseListener;
import com.google.android.gms.internal.play_billing.zzb;

public final class ConsumeFailureRunnable implements Runnable {
	public final int responseCode;
	public final ConsumeResponseListener listener;
	public final BillingResult billingResult;
	public final String purchaseToken;

    /**
     * The delegate argument is not stored; run needs only the code, listener, result and token.
     */
    public ConsumeFailureRunnable(BillingClientDelegate delegate, int i, ConsumeResponseListener consumeResponseListener, BillingResult billingResult, String str) {
        this.responseCode = i;
        this.listener = consumeResponseListener;
        this.billingResult = billingResult;
        this.purchaseToken = str;
    }

    public final void run() {
        int i = this.responseCode;
        // The 63 is only the builder's starting capacity, and a longer message still fits.
        zzb.zzb("BillingClient", new StringBuilder(63).append("Error consuming purchase with token. Response code: ").append(i).toString());
        this.listener.onConsumeResponse(this.billingResult, this.purchaseToken);
    }
}
