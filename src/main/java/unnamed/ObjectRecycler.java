/*
 * Netty Recycler whose newObject builds a Recyclables.Pool.PooledEntry tied to the given handle
 * whenever the pool needs a fresh instance.
 */
package unnamed;

import io.netty.util.Recycler;

public final class ObjectRecycler extends Recycler {

    @Override
    public Object newObject(Recycler.Handle handle) {
        return new Recyclables.Pool.PooledEntry<>(handle);
    }
}
