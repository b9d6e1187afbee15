/*
 * Closes the handler context with a stored promise once an earlier channel future completes,
 * whether or not that future succeeded.
 */
package unnamed;

import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelFutureListener;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelPromise;
import io.netty.handler.codec.compression.Bzip2Encoder;

public class ChannelCloseListener implements ChannelFutureListener {

	public final ChannelHandlerContext context;
	public final ChannelPromise promise;

	public ChannelCloseListener(Bzip2Encoder encoder, ChannelHandlerContext context, ChannelPromise promise) {
		this.context = context;
		this.promise = promise;
	}

	@Override
	public void operationComplete(ChannelFuture future) {
		// The outcome of the close is reported through the stored promise, not through the future
		// that just completed.
		context.close(promise);
	}
	
}
