/*
 * Runs a channel's deregistration as a Runnable. doDeregister is called on the channel behind
 * unsafe, and any failure is logged instead of thrown. The finally block then always runs: it
 * fires channelInactive when notifyInactive is set, may fire channelUnregistered, and marks the
 * promise successful.
 */
package unnamed;

import io.netty.channel.AbstractChannel;
import io.netty.channel.ChannelPromise;

public class ChannelDeregisterTask implements Runnable {
    public final AbstractChannel.AbstractUnsafe unsafe;
    public final boolean notifyInactive;
    public final ChannelPromise promise;

    public ChannelDeregisterTask(AbstractChannel.AbstractUnsafe unsafe, boolean notifyInactive, ChannelPromise promise) {
        this.unsafe = unsafe;
        this.notifyInactive = notifyInactive;
        this.promise = promise;
    }

    @Override
    public void run() {
        try {
            // this$0 is the AbstractChannel that encloses the inner AbstractUnsafe instance.
            unsafe.this$0.doDeregister();
        } catch (Throwable t) {
            // Every Throwable is swallowed here, so the promise below still succeeds even when
            // doDeregister failed.
            AbstractChannel.logger.warn("Unexpected exception occurred while deregistering a channel.", t);
        } finally {
            if (notifyInactive) {
                AbstractChannel.d(unsafe.this$0).fireChannelInactive();
            }

            // Only fire channelUnregistered if the channel was still registered.
            if (AbstractChannel.a(unsafe.this$0)) {
                AbstractChannel.a(unsafe.this$0, false);
                AbstractChannel.d(unsafe.this$0).fireChannelUnregistered();

            }
            unsafe.safeSetSuccess(promise);

        }
    }
}
