/*
 * Reacts to a Play Billing consume result: it starts another recharge through the helper only when
 * the consume succeeded (response code 0 is OK) and the flag set at construction asks for it.
 */
package unnamed;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeResponseListener;
import com.sy.common.utils.GooglePlayHelper;

public class RechargeConsumeListener implements ConsumeResponseListener {

    public final GooglePlayHelper helper;

    public final boolean rechargeAfterConsume;

    public RechargeConsumeListener(GooglePlayHelper googlePlayHelper, boolean rechargeAfterConsume) {
        this.helper = googlePlayHelper;
        this.rechargeAfterConsume = rechargeAfterConsume;
    }

    @Override
    public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
        if (billingResult.getResponseCode() == 0 && this.rechargeAfterConsume) {
            this.helper.recharge();
        }
    }
}
