/*
 * FutureTask for work of a zzft owner that can be compared with other tasks. Background tasks
 * compare lower, and otherwise the lower index comes first. The index is taken from
 * zzft.b.getAndIncrement() when the task is built, and a value of Long.MAX_VALUE reports an
 * overflow error. setException logs the task's name and the throwable through the owner before the
 * future fails.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.measurement.internal.zzft;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

public final class PrioritizedTask<V> extends FutureTask<V> implements Comparable {
    public final long index;
    public final String name;
    public final boolean background;
    public final zzft owner;

    public PrioritizedTask(zzft owner, Runnable runnable, boolean background, String str) {
        // The Runnable form has no result value, so a successful run completes the future with
        // null.
        super(runnable, null);
        this.owner = owner;
        Preconditions.checkNotNull(str);
        this.index = zzft.b.getAndIncrement();
        this.name = str;
        this.background = background;
        // Only the exact value Long.MAX_VALUE is reported, and the task is still built.
        if (this.index == Long.MAX_VALUE) {
            EventPoster.reportError(owner.zzx, "Tasks index overflow");
        }
    }

    public PrioritizedTask(zzft owner, Callable<V> callable, boolean background, String str) {
        super(callable);
        this.owner = owner;
        Preconditions.checkNotNull("Task exception on worker thread");
        this.index = zzft.b.getAndIncrement();
        this.name = "Task exception on worker thread";
        this.background = background;
        if (this.index == Long.MAX_VALUE) {
            EventPoster.reportError(owner.zzx, "Tasks index overflow");
        }
    }

    @Override
    public final void setException(Throwable throwable) {
        this.owner.zzx.zzat().zzb().zzb(this.name, throwable);
        super.setException(throwable);
    }

    @Override
    public final int compareTo(@NonNull Object obj) {
        PrioritizedTask prioritizedTask = (PrioritizedTask) obj;
        if (this.background != prioritizedTask.background) {
            // Example: a background task compared with a non-background one returns -1, so it
            // comes first in an ascending order such as a priority queue.
            return this.background ? -1 : 1;
        } else {
            if (this.index < prioritizedTask.index) {
                return -1;
            }
            if (this.index > prioritizedTask.index) {
                return 1;
            }
            // Equal indexes with the same background flag are logged together with the index and
            // compare as equal.
            this.owner.zzx.zzat().zzc().zzb("Two tasks share the same index. index", Long.valueOf(this.index));
            return 0;
        }
    }
}
