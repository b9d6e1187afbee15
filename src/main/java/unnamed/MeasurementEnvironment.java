/*
 * Groups five accessors a measurement component draws on: a Clock, an Android Context, and
 * instances of zzft, zzz and zzet.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.common.util.Clock;
import com.google.android.gms.measurement.internal.zzet;
import com.google.android.gms.measurement.internal.zzft;
import com.google.android.gms.measurement.internal.zzz;

/**
 * The environment of measurement manager.
 */
public interface MeasurementEnvironment {

    Clock zzax();

    Context zzaw();

    zzft zzau();

    zzz zzas();

    zzet zzat();
}
