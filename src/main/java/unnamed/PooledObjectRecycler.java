/*
 * Recycler that builds a new PooledObject with its handle and 0 when no pooled instance is free.
 */
package unnamed;

import io.netty.util.Recycler;

public final class PooledObjectRecycler extends Recycler {
    @Override
    public Object newObject(Handle handle) {
        return new PooledObject(handle, 0);
    }
}
