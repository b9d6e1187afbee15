/*
 * Forwards Play Billing connection events to the listener held by a GooglePlayHelper, looked up
 * through listenerOf on each callback. A disconnect is passed on unchanged. A finished setup
 * becomes onSetupSuccess when the response code is OK, and onFail with the SETUP tag and the code
 * otherwise. When no listener is set, the event is dropped.
 */
package unnamed;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.sy.common.utils.GooglePlayHelper;
import com.sy.listener.MyGoogleBillingListener;

/**
 * com.android.billingclient.api.BillingClientStateListener 适配器实现.
 * <p>主要实现了连接结果响应业务.
 *
 */
public class GooglePlayBillingStateListener implements BillingClientStateListener {
    public final GooglePlayHelper helper;

    public GooglePlayBillingStateListener(GooglePlayHelper p){
        helper = p;
    }

    @Override
    public void onBillingServiceDisconnected() {
        if(GooglePlayHelper.listenerOf(helper) != null){
            GooglePlayHelper.listenerOf(helper).onBillingServiceDisconnected();
        }
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        // A null result is ignored entirely, so the listener hears neither success nor failure.
        if (billingResult != null) {
            if(billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK){
                if(GooglePlayHelper.listenerOf(helper) != null){
                    GooglePlayHelper.listenerOf(helper).onSetupSuccess();
                }
            }else{
                if(GooglePlayHelper.listenerOf(helper) != null){
                    // The response code is forwarded unchanged, so any non-OK value reaches onFail
                    // as it is.
                    GooglePlayHelper.listenerOf(helper).onFail(MyGoogleBillingListener.MyGoogleBillingListenerTag.SETUP, billingResult.getResponseCode());
                }
            }
        }
    }

}
