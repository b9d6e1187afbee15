/*
 * Creates new PendingWrite objects for Netty's Recycler pool, each tied to its recycle handle.
 */
package unnamed;

import io.netty.util.Recycler;
import io.netty.util.internal.PendingWrite;

public final class PendingWriteRecycler extends Recycler {
	@Override
	public Object newObject(Recycler.Handle handle) {
		return new PendingWrite(handle, null);
	}
}
