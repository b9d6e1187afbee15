/*
 * Lets a consume wait for a billing connection. It is passed as the state callback when
 * connecting, and on an OK setup it hands the stored purchase token and flag to the helper's
 * consume. Any other setup code, and a later disconnect, go to the helper's listener if one is
 * set. Nothing is retried here.
 */
package unnamed;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.sy.common.utils.GooglePlayHelper;
import com.sy.listener.MyGoogleBillingListener;

/**
 * Reconnects billing and then consumes the given purchase; a failed setup or a lost connection is
 * reported to the listener.
 */
public class ConsumeAfterConnectListener implements BillingClientStateListener {

  public final GooglePlayHelper helper;
  public final String purchaseToken;
  public final boolean isConsume;

  public ConsumeAfterConnectListener(GooglePlayHelper helper, String purchaseToken, boolean isConsume) {
    this.helper = helper;
    this.purchaseToken = purchaseToken;
    this.isConsume = isConsume;
  }

  @Override
  public void onBillingSetupFinished(BillingResult billingResult) {
    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
      // isConsume is passed on unchanged; what it selects is decided inside consume.
      helper.consume(purchaseToken, isConsume);
    } else if (GooglePlayHelper.listenerOf(helper) != null) {
      GooglePlayHelper.listenerOf(helper).onFail(MyGoogleBillingListener.MyGoogleBillingListenerTag.SETUP,
          billingResult.getResponseCode());
    }
  }

  @Override
  public void onBillingServiceDisconnected() {
    if (GooglePlayHelper.listenerOf(helper) != null) {
      GooglePlayHelper.listenerOf(helper).onBillingServiceDisconnected();
    }
  }
}
