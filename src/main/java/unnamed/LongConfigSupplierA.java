/*
 * Exposes one shared FlagSupplier instance whose zza returns the result of the static call
 * zzlg.zzB().
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzlg;
import com.google.android.gms.measurement.internal.zzeg;
import com.google.android.gms.measurement.internal.zzeh;

public final class LongConfigSupplierA implements FlagSupplier {

    public static final FlagSupplier INSTANCE = new LongConfigSupplierA();

    @Override
    public final Object zza() {
        final zzeg<Long> flag = zzeh.zza;
        return zzlg.zzB();
    }
}
