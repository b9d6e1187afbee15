/*
 * Recycler pool that creates empty PooledObject instances, each bound to its own recycling handle.
 */
package unnamed;

import io.netty.util.Recycler;

public final class PooledObjectRecycler2 extends Recycler<PooledObject> {
  @Override
  public PooledObject newObject(Recycler.Handle handle) {
    return new PooledObject(handle, 0, null);
  }
}
