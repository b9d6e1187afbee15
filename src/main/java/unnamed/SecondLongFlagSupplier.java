/*
 * Supplies the value of zzme.zzc() through the FlagSupplier interface, with one shared instance
 * held in a static field.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzme;
import com.google.android.gms.measurement.internal.zzeg;
import com.google.android.gms.measurement.internal.zzeh;

public final class SecondLongFlagSupplier implements FlagSupplier {
	public static final FlagSupplier instance = new SecondLongFlagSupplier();
	
	@Override
	public final Object zza() {
		zzeg<Long> flag = zzeh.zza;
		return zzme.zzc();
	}
}
