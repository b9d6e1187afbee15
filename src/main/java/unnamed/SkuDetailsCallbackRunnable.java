/*
 * Runnable that answers a SKU details request with the shared error result and a null list; the
 * client argument is not kept.
 */
package unnamed;

import com.android.billingclient.api.SkuDetailsResponseListener;

public final class SkuDetailsCallbackRunnable implements Runnable {
  public final SkuDetailsResponseListener listener;

  public SkuDetailsCallbackRunnable(BillingClientDelegate client, SkuDetailsResponseListener listener) {
    this.listener = listener;
  }

  @Override
  public final void run() {
    this.listener.onSkuDetailsResponse(BillingResults.errorResult, null);
  }
}
