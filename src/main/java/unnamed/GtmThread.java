/*
 * Single worker thread, started from its constructor, that takes Runnables from a blocking queue
 * and runs them one at a time in arrival order. enqueue wraps a string and the current time in a
 * TimestampedTask and adds it to the queue. If a task throws, the error and its stack trace are
 * logged and shuttingDown is set. From then on, queued tasks are still taken but not run. The
 * dispatcher field is read and set through the static accessors.
 */
package unnamed;

import android.content.Context;

import com.google.android.gms.internal.gtm.zzpf;
import com.google.android.gms.tagmanager.zzdi;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.concurrent.LinkedBlockingQueue;

public final class GtmThread extends Thread implements TaskQueue {
    public static GtmThread sInstance;
    public volatile Dispatcher dispatcher;
    public final Context context;
    public volatile boolean stopped = false;
    public volatile boolean shuttingDown = false;
    public final LinkedBlockingQueue<Runnable> taskQueue = new LinkedBlockingQueue();

    public GtmThread(Context context) {
        super("GAThread");
        // The application context is kept instead of the caller's context, and a null context is
        // stored as null.
        if (context != null) {
            this.context = context.getApplicationContext();
        } else {
            this.context = context;
        }
        // start in the constructor means tasks can begin running before the constructor returns to
        // the caller.
        start();
    }

    public static Context getContext(GtmThread thread) {
        return thread.context;
    }

    public final void enqueue(String str) {
        long currentTimeMillis = System.currentTimeMillis();
        TimestampedTask task = new TimestampedTask(this, this, currentTimeMillis, str);
        this.taskQueue.add(task);
    }

    @Override
    public final void run() {
        while (true) {
            // The flag is read but does not end the loop.
            boolean stopped = this.stopped;
            try {
                try {
                    // take blocks until a task is available, so the loop waits on an empty queue
                    // instead of spinning.
                    Runnable runnable = this.taskQueue.take();
                    if (!this.shuttingDown) {
                        runnable.run();
                    }
                } catch (InterruptedException e) {
                    zzdi.a.zzaw(e.toString());
                }
            } catch (Exception e) {
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                PrintStream printStream = new PrintStream(stream);
                zzpf.a.a(e, printStream);
                printStream.flush();
                String trace = new String(stream.toByteArray());
                // If the trace is empty, only the prefix is logged.
                String message = trace.length() != 0 ? "Error on Google TagManager Thread: ".concat(trace)
                        : new String("Error on Google TagManager Thread: ");
                zzdi.a.zzav(message);
                zzdi.a.zzav("Google TagManager is shutting down.");
                // Nothing here clears this flag, so every later task is taken from the queue and
                // dropped.
                this.shuttingDown = true;
            }
        }
    }

    public static Dispatcher getDispatcher(GtmThread thread) {
        return thread.dispatcher;
    }

    public static Dispatcher setDispatcher(GtmThread thread, Dispatcher dispatcher) {
        thread.dispatcher = dispatcher;
        return dispatcher;
    }
}
