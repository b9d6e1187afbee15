/*
 * Channel future listener that, when a future completes, forwards the stored future, the completed
 * future and the stored promise to OioSocketChannel.a. Only the future and promise given at
 * construction are kept.
 */
package unnamed;

import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelFutureListener;
import io.netty.channel.ChannelPromise;
import io.netty.channel.socket.oio.OioSocketChannel;

public class OioWriteCompletionListener implements ChannelFutureListener {
    public final ChannelFuture future;
    public final ChannelPromise promise;

    public OioWriteCompletionListener(OioSocketChannel channel, ChannelFuture future, ChannelPromise promise) {
        this.future = future;
        this.promise = promise;
    }

    @Override
    public void operationComplete(ChannelFuture completedFuture) {
        OioSocketChannel.a(future, completedFuture, promise);
    }

}
