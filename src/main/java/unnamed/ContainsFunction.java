/*
 * A comparison function that matches when the first string contains the second as a substring,
 * registered under the CONTAINS function name.
 */
package unnamed;

import com.google.android.gms.internal.gtm.zza;
import com.google.android.gms.internal.gtm.zzl;

import java.util.Map;

public final class ContainsFunction
        extends ComparisonFunction {
    public ContainsFunction() {
        super(functionName);
    }

    public static final String functionName = zza.CONTAINS.toString();

    @Override
    public final boolean zza(String keyFromValues, String rawKey, Map<String, zzl> macrosMap) {
        return keyFromValues.contains(rawKey);
    }
}
