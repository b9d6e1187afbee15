package unnamed;

import io.netty.channel.Channel;
import io.netty.channel.ChannelFutureListener;
import io.netty.channel.ChannelPromise;

import java.net.SocketAddress;

/**
 * Connects the {@link Channel} to the remote address, from the local address if one is given,
 * and closes it if the connect fails.
 */
public final class ChannelConnectTask implements Runnable {

    public final SocketAddress remoteAddress;
    public final SocketAddress localAddress;
    public final ChannelPromise promise;
    public final Channel channel;

    public ChannelConnectTask(SocketAddress localAddress, Channel channel, SocketAddress remoteAddress, ChannelPromise promise) {
        this.localAddress = localAddress;
        this.channel = channel;
        this.remoteAddress = remoteAddress;
        this.promise = promise;
    }

    @Override
    public void run() {
        // A null local address lets the system choose the local side.
        if (localAddress == null) {
            channel.connect(remoteAddress, promise);
        } else {
            channel.connect(remoteAddress, localAddress, promise);
        }
        // The listener is added after the connect. If the promise has already failed, Netty runs
        // it at once, so the channel is still closed.
        promise.addListener(ChannelFutureListener.CLOSE_ON_FAILURE);
    }
}
