/*
 * Runnable that defers AbstractEpollStreamChannel.a, called with the captured channel and promise,
 * so the call can be handed to an executor and run there later.
 */
package unnamed;

import io.netty.channel.ChannelPromise;
import io.netty.channel.epoll.AbstractEpollStreamChannel;

public class ChannelPromiseTask2 implements Runnable {
    public final ChannelPromise promise;
    public final AbstractEpollStreamChannel channel;

    public ChannelPromiseTask2(AbstractEpollStreamChannel channel, ChannelPromise promise) {
        this.channel = channel;
        this.promise = promise;
    }

    @Override
    public void run() {
        AbstractEpollStreamChannel.a(channel, promise);
    }
}
