/*
 * Callable that, when called, returns whatever FutureAwaiter.await produces for the awaiter given
 * at construction.
 */
package unnamed;

import java.util.concurrent.Callable;

public class DelegatingCallable implements Callable {
    public final FutureAwaiter source;

    public DelegatingCallable(FutureAwaiter futureAwaiter) {
        this.source = futureAwaiter;
    }

    @Override
    public Object call() {
        return FutureAwaiter.await(this.source);
    }
}
