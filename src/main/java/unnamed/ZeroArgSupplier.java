/*
 * Supplier whose get reads zzeh.zza, which makes sure zzeh is initialized, then returns the result
 * of zznc.zzd().
 */
package unnamed;

import com.google.android.gms.internal.measurement.zznc;
import com.google.android.gms.measurement.internal.zzeg;
import com.google.android.gms.measurement.internal.zzeh;

public final class ZeroArgSupplier implements ValueSupplier {
  public static final ValueSupplier INSTANCE = new ZeroArgSupplier();

  @Override
  public final Object get() {
    // Reading the field initializes zzeh first.
    zzeg<Long> flag = zzeh.zza;
    return zznc.zzd();
  }
}
