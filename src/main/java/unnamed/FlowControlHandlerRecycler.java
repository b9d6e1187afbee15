/*
 * Supplies new pooled FlowControlHandler.a_2 objects to Netty's Recycler, each bound to its
 * recycle handle.
 */
package unnamed;

import io.netty.handler.flow.FlowControlHandler;
import io.netty.util.Recycler;

public final class FlowControlHandlerRecycler extends Recycler {

	@Override
	public Object newObject(Handle handle) {
		return new FlowControlHandler.a_2(2, handle, null);
	}
	
}
