/*
 * Listener that, when the future it watches completes, calls
 * AbstractKQueueStreamChannel.shutdownDone with the captured future, the completed future and the
 * promise.
 */
package unnamed;

import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelFutureListener;
import io.netty.channel.ChannelPromise;
import io.netty.channel.kqueue.AbstractKQueueStreamChannel;

public class ChannelFutureChainListener implements ChannelFutureListener {
        public final ChannelFuture future;
        public final ChannelPromise promise;

        public ChannelFutureChainListener(AbstractKQueueStreamChannel channel, ChannelFuture future, ChannelPromise promise) {
            this.future = future;
            this.promise = promise;
        }

        @Override
        public void operationComplete(ChannelFuture future) {
            // this.future is the one captured at construction; the parameter is the future whose
            // completion triggered this call.
            AbstractKQueueStreamChannel.shutdownDone(this.future, future, promise);
        }

}
