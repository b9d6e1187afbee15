/*
 * Reads the install referrer broadcast, pulls a channel id from it into the app config, then
 * passes the intent to the analytics campaign receiver.
 */
package com.sy.common.receiver;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.analytics.CampaignTrackingReceiver;
import com.sy.helper.AppConfigHelper;
import com.sy.helper.StringHelper;

public class InstallChannelReferrerReceiver extends CampaignTrackingReceiver {

    public final void parseChannelId(String referrer) {
        if (null != referrer) {
            if (!referrer.contains("=")) {
                return;
            }
            // Takes the second split element: utm_source=abc gives abc, and a=b=c gives b; key=
            // yields one element because split drops trailing empty strings, so nothing is stored.
            String[] referrerArray = referrer.split("=");
            if (referrerArray.length > 1) {
                AppConfigHelper.getInstance().setChannelId(referrerArray[1]);
            }
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            String referrer = intent.getStringExtra("referrer");
            if (!StringHelper.isEmpty(referrer)) {
                // Only the first &-separated pair is parsed; utm_source=abc&utm_medium=x passes
                // just utm_source=abc.
                if (referrer.contains("&")) {
                    String[] referArr = referrer.split("&");
                    parseChannelId(referArr[0]);
                } else {
                    parseChannelId(referrer);
                }
            }
        }
        super.onReceive(context, intent);
    }

}
