/*
 * Supplies the value of zzlg.zzc() through the FlagSupplier interface, with one shared instance
 * held in a static field.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzlg;
import com.google.android.gms.measurement.internal.zzeg;
import com.google.android.gms.measurement.internal.zzeh;

public final class FirstLongFlagSupplier implements FlagSupplier {
	public static final FlagSupplier instance = new FirstLongFlagSupplier();
	
	@Override
	public final Object zza() {
		zzeg<Long> flag = zzeh.zza;
		return zzlg.zzc();
	}
}
