/*
 * Marks a stored channel promise as successful when the future it listens to completes.
 */
package unnamed;

import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelFutureListener;
import io.netty.channel.ChannelPromise;
import io.netty.handler.codec.http2.Http2MultiplexCodec;
import io.netty.util.concurrent.Future;

public class ChannelSuccessListener implements ChannelFutureListener {

	public final ChannelPromise promise;

	public ChannelSuccessListener(Http2MultiplexCodec.a_2.a_3 owner, ChannelPromise promise) {
		this.promise = promise;
	}

	@Override
	public void operationComplete(Future future) {
		ChannelFuture f = (ChannelFuture) future;
		// setSuccess runs on every completion, whatever the future's own result, and it throws if
		// the promise was already completed elsewhere.
		promise.setSuccess();
	}
	
}
