/*
 * Listener attached to a future of a blocking socket channel. When that future completes, it
 * passes the channel, the completed future and the stored promise to the static
 * OioSocketChannel.a.
 */
package unnamed;

import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelFutureListener;
import io.netty.channel.ChannelPromise;
import io.netty.channel.socket.oio.OioSocketChannel;

public class OioConnectCompletionListener implements ChannelFutureListener
{
    public final OioSocketChannel channel;
    public final ChannelPromise promise;

    public OioConnectCompletionListener(OioSocketChannel channel, final ChannelPromise promise)
    {
        this.channel = channel;
        this.promise = promise;
    }

    @Override
    public void operationComplete(ChannelFuture future)
    {
        OioSocketChannel.a(this.channel, future, this.promise);
    }
}
