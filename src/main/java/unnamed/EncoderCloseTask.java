/*
 * Runnable that closes a channel handler context with a stored promise when executed, so the close
 * can be deferred as a task.
 */
package unnamed;

import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelPromise;
import io.netty.handler.codec.compression.Lz4FrameEncoder;

public class EncoderCloseTask implements Runnable {

    public final ChannelHandlerContext context;
    public final ChannelPromise promise;

    public EncoderCloseTask(Lz4FrameEncoder encoder, ChannelHandlerContext context,
                     ChannelPromise promise) {
        this.context = context;
        this.promise = promise;
    }

    @Override
    public void run() {
        // Closing with the promise lets whoever holds it learn when the close finished or failed.
        context.close(promise);
    }

}
