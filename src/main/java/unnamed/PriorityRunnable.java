/*
 * Calls setThreadPriority(10) on the running thread before running the wrapped task, and the new
 * priority stays on that thread afterwards.
 */
package unnamed;

public class PriorityRunnable implements Runnable {
	public final Runnable task;

	public PriorityRunnable(BackgroundThreadFactory factory, Runnable task) {
		this.task = task;
	}

	@Override
	public void run() {
		android.os.Process.setThreadPriority(10);
		task.run();
	}
	
}
