/*
 * Filters inbound WebSocket frames: it answers each ping with a pong carrying the same payload,
 * drops pongs and passes every other frame on. Subclasses must supply exceptionCaught.
 */
package unnamed;

import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.MessageToMessageDecoder;
import io.netty.handler.codec.http.websocketx.PingWebSocketFrame;
import io.netty.handler.codec.http.websocketx.PongWebSocketFrame;
import io.netty.handler.codec.http.websocketx.WebSocketFrame;

import java.util.List;

public abstract class WebSocketFrameDecoder extends MessageToMessageDecoder<WebSocketFrame> {

    @Override
    public void decode(ChannelHandlerContext ctx, WebSocketFrame msg, List<Object> out) {
        if (msg instanceof PingWebSocketFrame) {
            // MessageToMessageDecoder releases msg after decode returns, so the content is
            // retained once more to stay valid for the pong that reuses it.
            msg.content().retain();
            ctx.channel().writeAndFlush(new PongWebSocketFrame(msg.content()));
            return;
        }
        if (msg instanceof PongWebSocketFrame) {
            return;
        }
        // retain offsets that same release, so the frame passed on still holds a live reference.
        out.add(msg.retain());
    }

    @Override
    public abstract void exceptionCaught(ChannelHandlerContext ctx, Throwable cause);
}
