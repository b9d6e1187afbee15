package unnamed;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.sy.common.utils.GooglePlayHelper;
import com.sy.listener.MyGoogleBillingListener;

import java.util.List;

/**
 * Purchase flow result: purchases made go to the listener for server validation, anything else is
 * reported as a PURCHASE failure with the response code.
 */
public class PurchasesUpdateCallback implements PurchasesUpdatedListener {

  public final GooglePlayHelper helper;

  public PurchasesUpdateCallback(GooglePlayHelper helper) {
    this.helper = helper;
  }

  @Override
  public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
    if (GooglePlayHelper.listenerOf(helper) == null || billingResult == null) {
      return;
    }
    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
      GooglePlayHelper.listenerOf(helper).onPurchaseSucc(purchases);
    } else {
      GooglePlayHelper.listenerOf(helper).onFail(MyGoogleBillingListener.MyGoogleBillingListenerTag.PURCHASE,
          billingResult.getResponseCode());
    }
  }
}
