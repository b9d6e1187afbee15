/*
 * Write-completion listener for a SPDY session. When the watched write fails, it calls
 * SpdySessionHandler.a with the handler, the context and INTERNAL_ERROR. Successful writes are
 * ignored.
 */
package unnamed;

import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelFutureListener;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.spdy.SpdySessionHandler;
import io.netty.handler.codec.spdy.SpdySessionStatus;

public class SpdyWriteFailureListener implements ChannelFutureListener {

    public final SpdySessionHandler handler;
    public final ChannelHandlerContext ctx;

    public SpdyWriteFailureListener(SpdySessionHandler handler, ChannelHandlerContext ctx) {
        this.handler = handler;
        this.ctx = ctx;
    }

    @Override
    public void operationComplete(ChannelFuture future) {
        if (!future.isSuccess()) {
            SpdySessionHandler.a(handler, ctx, SpdySessionStatus.INTERNAL_ERROR);
        }
    }
}
