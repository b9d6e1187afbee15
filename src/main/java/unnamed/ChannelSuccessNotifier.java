/*
 * Listener that completes a channel promise successfully once the future it is attached to
 * completes; it sets success without reading that future's result.
 */
package unnamed;

import io.netty.channel.AbstractChannel;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelFutureListener;
import io.netty.channel.ChannelPromise;

public class ChannelSuccessNotifier implements ChannelFutureListener {

        public final ChannelPromise promise;
    public ChannelSuccessNotifier(AbstractChannel.AbstractUnsafe abstractUnsafe, ChannelPromise promise) {
            this.promise = promise;
        }

        @Override
        public void operationComplete(ChannelFuture future) {
            promise.setSuccess();
        }

}
