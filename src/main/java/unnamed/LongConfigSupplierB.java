/*
 * Exposes one shared FlagSupplier instance whose zza returns the result of the static call
 * zzld.zzb().
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzld;
import com.google.android.gms.measurement.internal.zzeg;
import com.google.android.gms.measurement.internal.zzeh;

public final class LongConfigSupplierB implements FlagSupplier {

    public static final FlagSupplier INSTANCE = new LongConfigSupplierB();

    @Override
    public final Object zza() {
        final zzeg<Long> flag = zzeh.zza;
        return zzld.zzb();
    }
}
