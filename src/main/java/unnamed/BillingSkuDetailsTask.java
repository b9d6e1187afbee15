/*
 * Runnable that, when run, hands a stored SKU details result to the response listener of a billing
 * holder.
 */
package unnamed;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;

public final class BillingSkuDetailsTask implements Runnable {

    public final BillingClientHolder owner;
    public final SkuDetails.a_2 skuDetails;

    public BillingSkuDetailsTask(BillingClientHolder owner, SkuDetails.a_2 skuDetails) {
        this.owner = owner;
        this.skuDetails = skuDetails;
    }

    @Override
    public final void run() {
        // Builds a BillingResult from fields of the held object and passes it, with one more of
        // those fields, to the owner's listener; the listener is read at run time, not at
        // construction.
        this.owner.skuDetailsResponseListener.onSkuDetailsResponse(BillingResult.newBuilder().setResponseCode(skuDetails.b).setDebugMessage(skuDetails.c).build(), skuDetails.a);
    }
}
