/*
 * Listener on a channel future that reacts only to failure. If the operation failed, it calls the
 * session handler's static helper a with the stored context and INTERNAL_ERROR status; success is
 * ignored.
 */
package unnamed;

import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelFutureListener;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.spdy.SpdySessionHandler;
import io.netty.handler.codec.spdy.SpdySessionStatus;
import io.netty.util.concurrent.Future;

public class SpdyInternalErrorListener implements ChannelFutureListener {

    public final SpdySessionHandler handler;
    public final ChannelHandlerContext context;

    public SpdyInternalErrorListener(SpdySessionHandler handler, ChannelHandlerContext context) {
        this.handler = handler;
        this.context = context;
    }

    @Override
    public void operationComplete(ChannelFuture future) {
        // The failure's cause is not passed on; only the INTERNAL_ERROR status reaches the
        // handler.
        if (!((ChannelFuture)future).isSuccess()) {
            SpdySessionHandler.a(handler, context, SpdySessionStatus.INTERNAL_ERROR);
        }
    }
}
