/*
 * Runnable that removes the given context's handler from the pipeline. The handshaker passed to
 * the constructor is not stored or used.
 */
package unnamed;

import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelPipeline;
import io.netty.handler.codec.http.websocketx.WebSocketClientHandshaker;

public class HandlerRemoveTask implements Runnable {
    public final ChannelPipeline pipeline;
    public final ChannelHandlerContext context;

    public HandlerRemoveTask(WebSocketClientHandshaker webSocketClientHandshaker, ChannelPipeline pipeline, ChannelHandlerContext context) {
        this.pipeline = pipeline;
        this.context = context;
    }

    @Override
    public void run() {
        // Removal is by handler instance. Netty's ChannelPipeline.remove(handler) throws
        // NoSuchElementException if that handler is no longer in the pipeline.
        pipeline.remove(context.handler());
    }
}
