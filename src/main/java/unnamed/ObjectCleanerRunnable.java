/*
 * Runs the cleaner worker. While tracked references remain, it waits on the reference queue with a
 * timeout, runs each dequeued entry's cleanup task and drops the entry from the live set. It then
 * clears the running flag and stops unless new entries appeared and it wins the flag back.
 */
package unnamed;

import io.netty.util.internal.ObjectCleaner;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ObjectCleanerRunnable implements Runnable {
	public void run() {
		boolean interrupted = false;

		do {
			while(!ObjectCleaner.LIVE_SET.isEmpty()) {
				ObjectCleaner.AutomaticCleanerReference entry;
				try {
					entry = (ObjectCleaner.AutomaticCleanerReference)ObjectCleaner.REFERENCE_QUEUE.remove(ObjectCleaner.REFERENCE_QUEUE_POLL_TIMEOUT_MS);
					if (entry != null) {
						// Cleanup failures are swallowed, so one task cannot stop the worker.
						try {
							entry.cleanupTask.run();
						} catch (Throwable ignored) {
						}

						ObjectCleaner.LIVE_SET.remove(entry);
					}
				} catch (InterruptedException e) {
					interrupted = true;
				}
			}

			AtomicBoolean workerStarted = ObjectCleaner.CLEANER_RUNNING;
			// Clearing the flag before the recheck lets a registering thread start a worker, and
			// compareAndSet lets only one of them continue.
			workerStarted.set(false);
			if (ObjectCleaner.LIVE_SET.isEmpty()) {
				break;
			}
		} while(workerStarted.compareAndSet(false, true));

		// The interrupt status is restored here because InterruptedException is absorbed inside
		// the loop.
		if (interrupted) {
			Thread.currentThread().interrupt();
		}

	}
}
