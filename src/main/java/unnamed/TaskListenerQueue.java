/*
 * Queue of completion listeners for one task. Listeners are added under mLock, and drainListeners
 * runs them one at a time, with mTaskRunning making sure only one thread drains at a time.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;

import java.util.ArrayDeque;
import java.util.Queue;

import javax.annotation.concurrent.GuardedBy;

public final class TaskListenerQueue<T> {
  public final Object mLock = new Object();
  @GuardedBy("mLock")
  public Queue<CompletionListener<T>> mTaskListeners;
  @GuardedBy("mLock")
  public boolean mTaskRunning;

  public TaskListenerQueue() {
  }

  public final void addListener(@NonNull CompletionListener<T> rt) {
    synchronized (this.mLock) {
      if (this.mTaskListeners == null) {
        this.mTaskListeners = new ArrayDeque<>();
      }
      this.mTaskListeners.add(rt);
    }
  }

  public final void drainListeners(@NonNull Task<T> task) {
    CompletionListener<T> poll;
    synchronized (this.mLock) {
      // Returns at once if no listener was ever added or another thread is already draining; that
      // thread will also run listeners added during its drain.
      if (this.mTaskListeners == null || this.mTaskRunning) {
        return;
      }
      // Setting the flag while holding the lock claims the drain for this thread.
      this.mTaskRunning = true;
    }
    // Listeners are called outside the lock.
    while (true) {
      synchronized (this.mLock) {
        poll = this.mTaskListeners.poll();
        if (poll == null) {
          // The flag is cleared in the same locked step that finds the queue empty, so a listener
          // added afterwards is left for the next drainListeners call.
          this.mTaskRunning = false;
          return;
        }
      }
      poll.onComplete(task);
    }
  }
}
