/*
 * A macro rule registered under the advertising-tracking key that reports whether ad tracking is
 * allowed. It reads the device's advertising info, which the constructor obtains once.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.internal.gtm.zza;
import com.google.android.gms.internal.gtm.zzl;
import com.google.android.gms.tagmanager.zzgj;

import java.util.Map;

/**
 * 返回是否允许广告跟踪的宏.
 */
public final class AdTrackingEnabledMacro extends MacroRule {
    public final com.google.android.gms.tagmanager.zza adInfo;
    public static final String advertisingTrackingKey = zza.ADVERTISING_TRACKING_ENABLED.toString();

    public AdTrackingEnabledMacro(Context context) {
        super(advertisingTrackingKey);
        adInfo = com.google.android.gms.tagmanager.zza.zzf(context);
    }

    @Override
    public final boolean zzgw() {
        return false;
    }

    @Override
    public final zzl zzb(Map<String, zzl> paramMap) {
        // The limit flag is inverted, so a device that limits ad tracking yields false and any
        // other device yields true. The result is wrapped through zzgj.zzi.
        return zzgj.zzi(!adInfo.isLimitAdTrackingEnabled());
    }
}
