/*
 * Deferred task that passes the stored pool, channel and promise to SimpleChannelPool.a, so that
 * call runs later on whichever executor runs this task.
 */
package unnamed;

import io.netty.channel.Channel;
import io.netty.channel.pool.SimpleChannelPool;
import io.netty.util.concurrent.Promise;

public class PoolChannelReleaseTask implements Runnable {
	public final SimpleChannelPool pool;
	public final Channel channel;
	public final Promise promise;

	public PoolChannelReleaseTask(SimpleChannelPool pool, Channel channel, Promise promise) {
		this.pool = pool;
		this.channel = channel;
		this.promise = promise;
	}

	public void run() {
		SimpleChannelPool.a(pool, channel, promise);
	}
}
