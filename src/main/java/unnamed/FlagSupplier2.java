/*
 * Singleton FlagSupplier whose get returns the value of zznc.zzb() each time it is called.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zznc;
import com.google.android.gms.measurement.internal.zzeg;
import com.google.android.gms.measurement.internal.zzeh;

public final class FlagSupplier2 implements FlagSupplier {
    /**
     * One shared instance is exposed; the class holds no state.
     */
    public static final FlagSupplier INSTANCE = new FlagSupplier2();

    @Override
    public final Object get() {
        zzeg<Long> flag = zzeh.zza;
        return zznc.zzb();
    }
}
