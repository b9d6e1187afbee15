/*
 * Runs the client side of a WebSocket opening handshake from inside the pipeline. When the channel
 * becomes active, it forwards the event and starts the handshake with a HandshakeListener
 * attached. The first FullHttpResponse read after that finishes the handshake, fires
 * HANDSHAKE_COMPLETE and removes this handler, so later messages pass straight through. Any other
 * message is forwarded untouched.
 */
package unnamed;

import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInboundHandlerAdapter;
import io.netty.handler.codec.http.FullHttpResponse;
import io.netty.handler.codec.http.websocketx.WebSocketClientHandshaker;
import io.netty.handler.codec.http.websocketx.WebSocketClientProtocolHandler;

public class WebSocketHandshakeHandler extends ChannelInboundHandlerAdapter {
    public final WebSocketClientHandshaker handshaker;

    public WebSocketHandshakeHandler(WebSocketClientHandshaker handshaker) {
        this.handshaker = handshaker;
    }

    @Override // io.netty.channel.ChannelInboundHandlerAdapter, io.netty.channel.ChannelInboundHandler
    public void channelActive(ChannelHandlerContext ctx) {
        // The active event is passed on before the handshake request starts, so later handlers see
        // the channel as active first.
        ctx.fireChannelActive();
        this.handshaker.handshake(ctx.channel()).addListener(new HandshakeListener(this, ctx));
    }

    @Override // io.netty.channel.ChannelInboundHandlerAdapter, io.netty.channel.ChannelInboundHandler
    public void channelRead(ChannelHandlerContext ctx, Object msg) {
        if (!(msg instanceof FullHttpResponse)) {
            ctx.fireChannelRead(msg);
            return;
        }
        FullHttpResponse response = (FullHttpResponse) msg;
        try {
            if (this.handshaker.isHandshakeComplete()) {
                // A response that arrives after completion is rejected, since by then this handler
                // should already have removed itself.
                throw new IllegalStateException("WebSocketClientHandshaker should have been non finished yet");
            }
            this.handshaker.finishHandshake(ctx.channel(), response);
            ctx.fireUserEventTriggered(WebSocketClientProtocolHandler.ClientHandshakeStateEvent.HANDSHAKE_COMPLETE);
            ctx.pipeline().remove(this);
        } finally {
            // The response is released in every case, including when the state check or
            // finishHandshake throws, and it is never forwarded.
            response.release();
        }
    }
}
