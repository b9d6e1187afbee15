/*
 * Netty boolean supplier whose get returns false on every call, with no state.
 */
package unnamed;

import io.netty.util.UncheckedBooleanSupplier;

public final class FalseBooleanSupplier implements UncheckedBooleanSupplier {

    @Override
    public boolean get() {
        return false;
    }

}
