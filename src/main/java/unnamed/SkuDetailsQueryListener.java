package unnamed;

import android.app.Activity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.sy.common.utils.GooglePlayHelper;
import com.sy.listener.MyGoogleBillingListener;

import java.util.List;

/**
 * Starts the purchase flow for the queried sku. The hashed user id goes in as the account id and
 * the server charge id as the profile id, which the validation reads back. A failed query is
 * reported as a PURCHASE failure.
 */
public class SkuDetailsQueryListener implements SkuDetailsResponseListener {

  public final GooglePlayHelper helper;

  public SkuDetailsQueryListener(GooglePlayHelper helper) {
    this.helper = helper;
  }

  @Override
  public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
    Activity activity = (Activity) GooglePlayHelper.activityRefOf(helper).get();
    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK
        && skuDetailsList != null && skuDetailsList.size() > 0 && activity != null) {
      BillingFlowParams params = BillingFlowParams.newBuilder()
          .setSkuDetails(skuDetailsList.get(0))
          .setObfuscatedAccountId(helper.mUserID)
          .setObfuscatedProfileId(helper.mOrderID)
          .build();
      GooglePlayHelper.billingClientOf(helper).launchBillingFlow(activity, params);
    } else if (GooglePlayHelper.listenerOf(helper) != null) {
      GooglePlayHelper.listenerOf(helper).onFail(MyGoogleBillingListener.MyGoogleBillingListenerTag.PURCHASE,
          billingResult.getResponseCode());
    }
  }
}
