/*
 * Receives the result of a billing price-change flow and reports it to the listener as a
 * BillingResult. The result is built from the result code and a debug message read from the result
 * bundle.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PriceChangeConfirmationListener;
import com.google.android.gms.internal.play_billing.zzb;

public final class PriceChangeReceiver extends ResultReceiver {
    public final PriceChangeConfirmationListener listener;

    public PriceChangeReceiver(BillingClientDelegate delegate, Handler handler,
                               PriceChangeConfirmationListener listener) {
        // The handler decides which thread onReceiveResult runs on. With a null handler, the
        // result is delivered on whatever thread sends it.
        super(handler);
        this.listener = listener;
    }

    @Override
    public final void onReceiveResult(int resultCode, Bundle resultData) {
        // resultCode becomes the response code directly, and zzb extracts the debug message from
        // resultData.
        BillingResult result = BillingResult.newBuilder()
                .setResponseCode(resultCode)
                .setDebugMessage(zzb.zzb(resultData, "BillingClient"))
                .build();
        listener.onPriceChangeConfirmationResult(result);
    }
}
