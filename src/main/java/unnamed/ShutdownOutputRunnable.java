/*
 * A Runnable that calls shutdownOutput with the given promise on the unsafe of a kqueue stream
 * channel.
 */
package unnamed;

import io.netty.channel.AbstractChannel;
import io.netty.channel.ChannelPromise;
import io.netty.channel.kqueue.AbstractKQueueStreamChannel;

/**
 * 在 AbstractKQueueStreamChannel 的 unsafe 上执行 shutdownOutput 的 Runnable.
 */
public class ShutdownOutputRunnable implements Runnable {
    public final AbstractKQueueStreamChannel channel;
    public final ChannelPromise promise;

    public ShutdownOutputRunnable(AbstractKQueueStreamChannel channelRef, ChannelPromise promiseRef){
      channel = channelRef;
      promise = promiseRef;
    }
    /**
     * The unsafe is cast to AbstractUnsafe to reach shutdownOutput, and an unsafe of another type
     * would throw ClassCastException.
     */
    @Override
    public void run() {
        ((AbstractChannel.AbstractUnsafe) channel.unsafe()).shutdownOutput(promise);
    }
}
