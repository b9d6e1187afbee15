// Stand-in for the analytics CampaignTrackingReceiver (play-services-analytics-impl), which can't be had here.
package com.google.android.gms.analytics;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for the analytics install-campaign receiver, which can't be had here. There is no
 * analytics service to hand the install referrer to, so the base receiver keeps nothing; subclasses
 * read the referrer themselves.
 */
public class CampaignTrackingReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
