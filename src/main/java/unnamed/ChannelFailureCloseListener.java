/*
 * Force-closes an accepted child channel when a future tied to it completes unsuccessfully,
 * passing along the failure cause.
 */
package unnamed;

import io.netty.bootstrap.ServerBootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelFutureListener;

public class ChannelFailureCloseListener implements ChannelFutureListener {
    public final Channel channel;

    /**
     * The acceptor argument is not kept, because forceClose is static and needs only the channel.
     */
    public ChannelFailureCloseListener(ServerBootstrap.ServerBootstrapAcceptor acceptor, Channel channel) {
        this.channel = channel;
    }

    @Override
    public void operationComplete(ChannelFuture future) {
        if (!future.isSuccess()) {
            ServerBootstrap.ServerBootstrapAcceptor.forceClose(channel, future.cause());
        }
    }
}
