/*
 * Reports the app's version code as a macro value by looking up the package info of the context's
 * own package. If that lookup throws NameNotFoundException, it logs the package name and exception
 * message and returns zzgj.f instead.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

import com.google.android.gms.internal.gtm.zza;
import com.google.android.gms.internal.gtm.zzl;
import com.google.android.gms.tagmanager.zzdi;
import com.google.android.gms.tagmanager.zzgj;

import java.util.Map;

public final class AppVersionFunction
        extends MacroRule {
    public static final String functionName = zza.APP_VERSION.toString();
    public final Context context;

    public AppVersionFunction(Context context) {
        super(functionName);
        this.context = context;
    }

    @Override
    public final zzl zzb(Map<String, zzl> macrosMap) {
        try {
            PackageManager localPackageManager = this.context.getPackageManager();
            // Flags of 0 request no extra package details; only versionCode is read, boxed as an
            // Integer before wrapping.
            return zzgj.zzi(Integer.valueOf(localPackageManager.getPackageInfo(this.context.getPackageName(), 0).versionCode));
        } catch (PackageManager.NameNotFoundException localNameNotFoundException) {
            String packageName = this.context.getPackageName();
            String message = localNameNotFoundException.getMessage();
            // The size hint is the message length plus the package name length plus 25 for the
            // fixed text.
            zzdi.a.zzav(StringConcat.concat(StringConcat.lengthPlus((Object) message, StringConcat.lengthPlus((Object) packageName, 25)),
                    "Package name ", packageName, " not found. ", message));
        }
        return zzgj.f;
    }

    @Override
    public final boolean zzgw() {
        return true;
    }
}
