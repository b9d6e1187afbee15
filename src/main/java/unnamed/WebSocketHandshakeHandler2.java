/*
 * One-shot inbound handler for a WebSocket upgrade. It waits for the full HTTP request, removes
 * itself from the pipeline and lets the handshaker complete the handshake on the given channel
 * with the extra headers and the promise. If the channel closes or an exception arrives first, the
 * promise is failed.
 */
package unnamed;

import io.netty.channel.Channel;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelPromise;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.handler.codec.http.FullHttpRequest;
import io.netty.handler.codec.http.HttpHeaders;
import io.netty.handler.codec.http.websocketx.WebSocketServerHandshaker;

public class WebSocketHandshakeHandler2 extends SimpleChannelInboundHandler {
	public final WebSocketServerHandshaker handshaker;
	public final Channel channel;
	public final HttpHeaders headers;
	public final ChannelPromise promise;

	public WebSocketHandshakeHandler2(WebSocketServerHandshaker handshaker, Channel channel, HttpHeaders headers, ChannelPromise promise) {
		// Passing true makes the base class release each message after channelRead0 returns.
		super(true);
		this.handshaker = handshaker;
		this.channel = channel;
		this.headers = headers;
		this.promise = promise;
	}

	public void channelInactive(ChannelHandlerContext ctx) throws Exception {
		// tryFailure is used because the promise may already be complete, for example after a
		// finished handshake, and then this call does nothing.
		this.promise.tryFailure(WebSocketServerHandshaker.CLOSED_CHANNEL_EXCEPTION);
		ctx.fireChannelInactive();
	}

	public void channelRead0(ChannelHandlerContext ctx, Object o) throws Exception {
		FullHttpRequest msg = (FullHttpRequest) o;
		// Removing the handler first means later messages go to the rest of the pipeline instead
		// of starting a second handshake.
		ctx.pipeline().remove(this);
		this.handshaker.handshake(this.channel, msg, this.headers, this.promise);
	}

	public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) throws Exception {
		// An error also removes the handler, so the promise is failed once and the exception keeps
		// moving down the pipeline.
		ctx.pipeline().remove(this);
		this.promise.tryFailure(cause);
		ctx.fireExceptionCaught(cause);
	}
}
