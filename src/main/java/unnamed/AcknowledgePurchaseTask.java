/*
 * Passes the fixed shared result in BillingResults.acknowledgeResult to a billing acknowledgement
 * listener when the task runs.
 */
package unnamed;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;

public final class AcknowledgePurchaseTask implements Runnable {

    public final AcknowledgePurchaseResponseListener listener;

    public AcknowledgePurchaseTask(BillingClientDelegate delegate, AcknowledgePurchaseResponseListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        listener.onAcknowledgePurchaseResponse(BillingResults.acknowledgeResult);
    }
}
