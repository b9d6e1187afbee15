/*
 * Posts a per-instance Runnable, built from this task and its host, to one main-looper Handler
 * that all instances share. postDelayed2 cancels any pending post of this instance before posting
 * again, so each call replaces the previous schedule. scheduledTimeMillis holds the host clock's
 * time at the last schedule, or 0 after cancel.
 */
package unnamed;

import android.os.Handler;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.measurement.zzl;

public abstract class DelayedTask {
    public static volatile Handler mainHandler;
    public final MeasurementEnvironment host;
    public volatile long scheduledTimeMillis;
    public final Runnable task;

    public DelayedTask(MeasurementEnvironment host) {
        Preconditions.checkNotNull(host);
        this.host = host;
        this.task = new DelayedTaskRunnable(this, host);
    }

    public abstract void runTask();

    public final void postDelayed2(long delay) {
        cancel();
        // A negative delay only cancels: nothing is posted and scheduledTimeMillis stays 0.
        if (delay >= 0) {
            this.scheduledTimeMillis = this.host.getClock().currentTimeMillis();
            // postDelayed returns false when the message could not be queued, and that failure is
            // logged together with the delay.
            if (!getHandler().postDelayed(this.task, delay)) {
                this.host.getSettings().zzb().zzb("Failed to schedule delayed post. time", Long.valueOf(delay));
            }
        }
    }

    public final void cancel() {
        this.scheduledTimeMillis = 0;
        getHandler().removeCallbacks(this.task);
    }

    public final Handler getHandler() {
        if (mainHandler != null) {
            return mainHandler;
        }
        // The volatile field lets later callers skip the lock, and the second null check inside
        // the lock stops two threads from each creating a Handler.
        synchronized (DelayedTask.class) {
            if (mainHandler == null) {
                mainHandler = new zzl(this.host.getContext().getMainLooper());
            }
            return mainHandler;
        }
    }
}
