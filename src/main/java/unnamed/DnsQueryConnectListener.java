/*
 * Continues a DNS query once a channel becomes available. On success the query is written with the
 * caller's promise. On failure, both the owning task's query promise and the write promise are
 * failed with the same cause.
 */
package unnamed;

import io.netty.channel.Channel;
import io.netty.channel.ChannelPromise;
import io.netty.handler.codec.dns.DnsQuery;
import io.netty.util.concurrent.Future;
import io.netty.util.concurrent.GenericFutureListener;

public class DnsQueryConnectListener implements GenericFutureListener<Future<? super Channel>> {
	public final DnsQueryTask owner;
	public final DnsQuery query;
	public final ChannelPromise promise;

	public DnsQueryConnectListener(DnsQueryTask task, DnsQuery query, ChannelPromise promise) {
		this.owner = task;
		this.query = query;
		this.promise = promise;
	}

	@Override
	public void operationComplete(Future<? super Channel> future) {
		if (future.isSuccess()) {
			DnsQueryTask.writeQuery(owner, query, promise);
		} else {
			Throwable cause = future.cause();
			// tryFailure leaves an already completed query promise as it is instead of throwing,
			// and the write promise is still failed afterwards.
			DnsQueryTask.queryPromise(owner).tryFailure(cause);
			promise.setFailure_2(cause);
		}
	}
}
