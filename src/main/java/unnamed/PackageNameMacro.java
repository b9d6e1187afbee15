/*
 * Registers itself under the name of zza.APP_ID and, when evaluated through zzb, returns the
 * application's package name taken from the Context and wrapped by zzgj.zzi. zzgw always returns
 * true.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.internal.gtm.zza;
import com.google.android.gms.internal.gtm.zzl;
import com.google.android.gms.tagmanager.zzgj;

import java.util.Map;

/**
 * A rule that returns the package name.
 */
public final class PackageNameMacro extends MacroRule {

    public static final String APP_ID_NAME = zza.APP_ID.toString();

    public final Context context;

    public PackageNameMacro(Context context) {
        super(APP_ID_NAME);
        this.context = context;
    }

    @Override
    public final boolean zzgw() {
        return true;
    }

    @Override
    public final zzl zzb(Map<String, zzl> modValue) {
        return zzgj.zzi(this.context.getPackageName());
    }
}
