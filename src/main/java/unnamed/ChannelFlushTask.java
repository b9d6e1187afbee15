/*
 * Runnable that holds a Netty channel's unsafe and a boolean, and when run passes that boolean to
 * the unsafe's method a.
 */
package unnamed;

import io.netty.channel.AbstractChannel;

public class ChannelFlushTask implements Runnable {
    public final AbstractChannel.AbstractUnsafe unsafe;
    public final boolean flushNow;

    public ChannelFlushTask(AbstractChannel.AbstractUnsafe abstractUnsafe, boolean z) {
        this.unsafe = abstractUnsafe;
        this.flushNow = z;
    }

    @Override
    public void run() {
        this.unsafe.a(this.flushNow);
    }
}
