/*
 * Fills a seven-slot lookup array that maps zzhs ordinals 0 to 6 onto case numbers 1 to 7 in a
 * fixed order.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzhs;

// Switch table indexed by zzhs ordinal.
public final class FieldTypeOrdinals {
    public static final int[] SWITCH_MAP;

    static {
        zzhs.zza();
        SWITCH_MAP = new int[7];
        try {
            // Example: ordinal 3 maps to 1 and ordinal 0 maps to 6. All seven slots are filled, so
            // no lookup in range returns the default 0.
            SWITCH_MAP[3] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            SWITCH_MAP[4] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            SWITCH_MAP[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            SWITCH_MAP[5] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            SWITCH_MAP[6] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            SWITCH_MAP[0] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            SWITCH_MAP[1] = 7;
        } catch (NoSuchFieldError e) {}
    }
}
