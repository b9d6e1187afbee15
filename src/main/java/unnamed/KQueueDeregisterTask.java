/*
 * Deregisters a kqueue channel and reports any failure through that channel's pipeline.
 */
package unnamed;

import io.netty.channel.kqueue.AbstractKQueueChannel;

public class KQueueDeregisterTask implements Runnable {
	public final AbstractKQueueChannel channel;

	public KQueueDeregisterTask(AbstractKQueueChannel channel) {
		this.channel = channel;
	}

	public void run() {
		try {
			this.channel.doDeregister();
		} catch (Throwable e) {
			this.channel.pipeline().fireExceptionCaught(e);
		}
	}
}
