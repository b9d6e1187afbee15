/*
 * Listener attached to a channel future: when that future completes, it casts the generic future
 * back to ChannelFuture and passes it, with the stored channel and final promise, to
 * NioSocketChannel.a.
 */
package unnamed;

import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelFutureListener;
import io.netty.channel.ChannelPromise;
import io.netty.channel.socket.nio.NioSocketChannel;
import io.netty.util.concurrent.Future;

public class NioChannelFutureListener implements ChannelFutureListener {

    public final NioSocketChannel channel;
    public final ChannelPromise finalPromise;

    public NioChannelFutureListener(NioSocketChannel channel, ChannelPromise finalPromise) {
        this.channel = channel;
        this.finalPromise = finalPromise;
    }

    @Override
    public void operationComplete(Future future) {
        ChannelFuture f = (ChannelFuture) future;
        NioSocketChannel.a(channel, f, finalPromise);
    }

}
