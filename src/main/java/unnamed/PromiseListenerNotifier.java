/*
 * Runnable that defers a call to the static DefaultPromise.a with the stored future and listener
 * until an executor runs this task.
 */
package unnamed;

import io.netty.util.concurrent.DefaultPromise;
import io.netty.util.concurrent.Future;
import io.netty.util.concurrent.GenericFutureListener;

public final class PromiseListenerNotifier implements Runnable
{
    public final Future future;
    public final GenericFutureListener listener;

    public PromiseListenerNotifier(Future future, GenericFutureListener listener)
    {
        this.future = future;
        this.listener = listener;
    }

    public void run()
    {
        DefaultPromise.a(this.future, this.listener);
    }
}
