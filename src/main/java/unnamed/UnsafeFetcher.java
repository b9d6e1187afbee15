/*
 * Finds an Unsafe instance by reading the declared fields of Unsafe reflectively and returning the
 * first value that is one, or null if none is. As a PrivilegedExceptionAction it can run under
 * AccessController.doPrivileged.
 */
package unnamed;

import java.lang.reflect.Field;
import java.security.PrivilegedExceptionAction;

import sun.misc.Unsafe;

/**
 * Looks up the {@link Unsafe} singleton through its static fields.
 */
public final class UnsafeFetcher
        implements PrivilegedExceptionAction<Unsafe> {
    @Override
    public Unsafe run() throws IllegalAccessException {
        for (Field f : Unsafe.class.getDeclaredFields()) {
            f.setAccessible(true);
            final Object value = f.get(null);
            // isInstance is false for null, so fields holding null are skipped.
            if (Unsafe.class.isInstance(value)) {
                return Unsafe.class.cast(value);
            }
        }
        return null;
    }
}
