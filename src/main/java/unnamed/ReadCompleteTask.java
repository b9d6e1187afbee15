/*
 * Resumes reading on a kqueue channel. run clears the owning channel's C field, then calls the
 * reader's a with its receive allocator handle.
 */
package unnamed;

import io.netty.channel.kqueue.AbstractKQueueChannel;

public class ReadCompleteTask implements Runnable {
	public final AbstractKQueueChannel.a_2 reader;

	public ReadCompleteTask(AbstractKQueueChannel.a_2 reader) {
		this.reader = reader;
	}

	@Override
	public void run() {
		// C is cleared before the call, so the call already sees it as false.
		reader.this$0$.C = false;
		reader.a(reader.recvBufAllocHandle());
	}
	
}
