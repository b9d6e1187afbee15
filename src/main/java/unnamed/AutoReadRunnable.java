/*
 * Runnable that, when run, may clear epoll read interest on the held channel through its unsafe.
 */
package unnamed;

import io.netty.channel.epoll.AbstractEpollChannel;

public class AutoReadRunnable implements Runnable {
    public final AbstractEpollChannel channel;
    public final AbstractEpollChannel.AbstractEpollUnsafe abstractEpollUnsafe;

    public AutoReadRunnable(AbstractEpollChannel channel, AbstractEpollChannel.AbstractEpollUnsafe abstractEpollUnsafe) {
        this.channel = channel;
        this.abstractEpollUnsafe = abstractEpollUnsafe;
    }

    @Override
    public void run() {
        // Both conditions are read at run time, not at construction; clearing happens only when
        // the unsafe's f is false and auto-read is off in the channel config.
        if (!abstractEpollUnsafe.f && !channel.config().isAutoRead()) {
            abstractEpollUnsafe.clearEpollIn0();
        }
    }
}
