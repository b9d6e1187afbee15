/*
 * Reports the outcome of a server WebSocket handshake down the pipeline. A failed future is fired
 * as an exception. A successful one fires two user events announcing that the handshake is
 * complete.
 */
package unnamed;

import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelFutureListener;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.http.FullHttpRequest;
import io.netty.handler.codec.http.websocketx.WebSocketServerHandshaker;
import io.netty.handler.codec.http.websocketx.WebSocketServerProtocolHandler;
import io.netty.util.concurrent.Future;

public class WebSocketHandshakeListener implements ChannelFutureListener {

	public final ChannelHandlerContext context;
	/**
	 * The request must still be readable when the future completes, because its URI and headers
	 * are read at that point.
	 */
	public final FullHttpRequest request;
	public final WebSocketServerHandshaker handshaker;

	public WebSocketHandshakeListener(WebSocketHandshakeHandler handler, ChannelHandlerContext handlerContext, FullHttpRequest clonedRequest,
			WebSocketServerHandshaker localHandshaker) {
		context = handlerContext;
		request = clonedRequest;
		handshaker = localHandshaker;
	}

	@Override
	public void operationComplete(Future future) {
		ChannelFuture f = (ChannelFuture) future;
		// On failure only the cause is fired, and neither completion event is sent.
		if (!f.isSuccess()) {
			context.fireExceptionCaught(f.cause());
	    } else {
	    	// The enum event goes first. It is followed by a HandshakeComplete carrying the
	    	// request URI, its headers and the subprotocol the handshaker selected, which may be
	    	// null.
	    	context.fireUserEventTriggered(WebSocketServerProtocolHandler.ServerHandshakeStateEvent.HANDSHAKE_COMPLETE);
	        context.fireUserEventTriggered(new WebSocketServerProtocolHandler.HandshakeComplete(request.uri(), request.headers(), handshaker.selectedSubprotocol()));
	    }
	}
	
}
