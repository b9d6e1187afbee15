/*
 * A Netty BooleanSupplier with no state whose get returns false on every call.
 */
package unnamed;

import io.netty.util.BooleanSupplier;

public final class AlwaysFalseBooleanSupplier implements BooleanSupplier
{
    public boolean get()
    {
        return false;
    }
}
