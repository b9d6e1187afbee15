/*
 * Captures a pool, a channel and a promise so that one SimpleChannelPool call can run later as a
 * Runnable. run passes all three to SimpleChannelPool.b, and the promise is passed through
 * unchanged.
 */
package unnamed;

import io.netty.channel.Channel;
import io.netty.channel.pool.SimpleChannelPool;
import io.netty.util.concurrent.Promise;

public class PoolReleaseTask implements Runnable {

	public final SimpleChannelPool pool;
	public final Channel channel;
	public final Promise promise;

	public PoolReleaseTask(SimpleChannelPool pool, Channel channel, Promise promise) {
		this.pool = pool;
		this.channel = channel;
		this.promise = promise;
	}

	@Override
	public void run() {
		SimpleChannelPool.b(pool, channel, promise);
	}
	
}
