/*
 * Runs a close sequence on a FixedChannelPool, doing nothing when e(pool) is already true.
 * Otherwise it calls a(pool, true) and then drains every queued entry from h(pool). For each entry
 * it cancels the pending scheduled future and fails d with ClosedChannelException. It then calls a
 * and b on the pool with 0 and finally c.
 */
package unnamed;

import io.netty.channel.pool.FixedChannelPool;

import java.nio.channels.ClosedChannelException;
import java.util.concurrent.ScheduledFuture;

public class PoolCloseTask implements Runnable {

    public final FixedChannelPool pool;

    public PoolCloseTask(FixedChannelPool pool) {
        this.pool = pool;
    }

    @Override
    public void run() {
        if (!FixedChannelPool.e(pool)) {
            FixedChannelPool.a(pool, true);
            while (true) {
                FixedChannelPool.b timeoutTask = (FixedChannelPool.b) FixedChannelPool.h(pool).poll();
                if (timeoutTask == null) {
                    break;
                }
                ScheduledFuture timeoutFuture = timeoutTask.f;
                if (timeoutFuture != null) {
                    // Passing false means a timeout task that is already running is not
                    // interrupted.
                    timeoutFuture.cancel(false);
                }
                timeoutTask.d.setFailure(new ClosedChannelException());
            }
            FixedChannelPool.a(pool, 0);
            FixedChannelPool.b(pool, 0);
            FixedChannelPool.c(pool);
        }
    }
}
