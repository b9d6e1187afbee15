/*
 * Callback bound to a FixedChannelPool: given a FixedChannelPool.b, it calls a() on it, then
 * passes the pool and that object's d to FixedChannelPool.a.
 */
package unnamed;

import io.netty.channel.pool.FixedChannelPool;

public class ChannelReleaseHandler extends FixedChannelPool.c {
    public final FixedChannelPool pool;

    public ChannelReleaseHandler(FixedChannelPool pool) {
        // c is an inner class, so pool.super makes the given pool its enclosing instance.
        pool.super(null);
        this.pool = pool;
    }

    @Override
    public void a(FixedChannelPool.b channelPool) {
        channelPool.a();
        FixedChannelPool.a(pool, channelPool.d);
    }
}
