/*
 * Timeout task for a last write: when run, it does nothing if the write has finished; otherwise it
 * logs a warning and force-closes the channel.
 */
package unnamed;

import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelPromise;
import io.netty.handler.ssl.SslHandler;

public class SslWriteTimeoutTask implements Runnable {

    public final ChannelFuture writeFuture;
    public final ChannelHandlerContext context;
    public final ChannelPromise promise;

    public SslWriteTimeoutTask(SslHandler sslHandler, ChannelFuture writeFuture, ChannelHandlerContext context, ChannelPromise promise) {
        this.writeFuture = writeFuture;
        this.context = context;
        this.promise = promise;
    }

    @Override
    public void run() {
        if (!writeFuture.isDone()) {
            SslHandler.logger.warn("{} Last write attempt timed out; force-closing the connection.", context.channel());
            // The close uses a fresh promise, and addCloseListener links that close to the
            // captured promise.
            SslHandler.addCloseListener(context.close(context.newPromise()), promise);
        }
    }

}
