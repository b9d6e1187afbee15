/*
 * A Runnable that closes the given ChannelHandlerContext and completes the supplied promise, so
 * the close can be scheduled to run later.
 */
package unnamed;

import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelPromise;
import io.netty.handler.codec.compression.JZlibEncoder;

public class ContextCloseTask implements Runnable {

    public final ChannelHandlerContext context;
    public final ChannelPromise promise;

    public ContextCloseTask(JZlibEncoder jZlibEncoder, ChannelHandlerContext ctx, ChannelPromise promise) {
        this.context = ctx;
        this.promise = promise;
    }

    @Override
    public void run() {
        context.close(promise);
    }
}
