/*
 * Supplies the advertiser ID as a macro value. The constructor gets a client for the context
 * through zzf and calls zzgq on it once. Each zzb call then calls zzgq again and wraps the result,
 * returning zzgj.f when the ID is null.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.internal.gtm.zza;
import com.google.android.gms.internal.gtm.zzl;
import com.google.android.gms.tagmanager.zzgj;

import java.util.Map;

public final class AdvertiserIdFunction
        extends MacroRule {
    public static final String functionName = zza.ADVERTISER_ID.toString();
    public final com.google.android.gms.tagmanager.zza advertiserIdClient;

    public AdvertiserIdFunction(Context context) {
        super(functionName);
        this.advertiserIdClient = com.google.android.gms.tagmanager.zza.zzf(context);
        this.advertiserIdClient.zzgq();
    }

    @Override
    public final zzl zzb(Map<String, zzl> tags) {
        String zzgq = this.advertiserIdClient.zzgq();
        return zzgq == null ? zzgj.f : zzgj.zzi(zzgq);
    }

    @Override
    public final boolean zzgw() {
        // Returns false here, while AppVersionFunction returns true from the same method.
        return false;
    }
}
