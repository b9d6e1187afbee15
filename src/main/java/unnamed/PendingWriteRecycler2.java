/*
 * Netty recycler whose pool, when empty, creates a new pending write bound to the recycler handle
 * it is given.
 */
package unnamed;

import io.netty.channel.PendingWriteQueue;
import io.netty.util.Recycler;

public final class PendingWriteRecycler2 extends Recycler {
    public PendingWriteRecycler2() {
    }

    @Override
    public Object newObject(Recycler.Handle handle) {
        return new PendingWriteQueue.PendingWrite(handle, null);
    }
}
