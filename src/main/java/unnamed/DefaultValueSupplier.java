/*
 * Supplies a flag's default value by delegating to the measurement library, and exposes one shared
 * instance.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zznu;
import com.google.android.gms.measurement.internal.zzeg;
import com.google.android.gms.measurement.internal.zzeh;

public final class DefaultValueSupplier implements FlagSupplier {
    /**
     * The class holds no state, so one shared instance serves every caller.
     */
    public static final FlagSupplier DEFAULT = new DefaultValueSupplier();

    @Override
    public final Object getDefaultValue() {
        zzeg<Long> flag = zzeh.zza;
        return zznu.zzb();
    }

}
