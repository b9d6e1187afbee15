/*
 * Completion listener for one attempt at resolving a hostname. On success, it completes the shared
 * promise with the result; on failure, it hands the composite resolver the next attempt number
 * along with the failure cause.
 */
package unnamed;

import io.netty.resolver.CompositeNameResolver;
import io.netty.util.concurrent.Future;
import io.netty.util.concurrent.FutureListener;
import io.netty.util.concurrent.Promise;

public class ResolveRetryListener implements FutureListener {
  public final Promise promise;
  public final String hostname;
  public final int attempt;
  public final CompositeNameResolver resolver;

  public ResolveRetryListener(
    CompositeNameResolver resolver,
    Promise promise,
    String hostname,
    int attempt
  ) {
    this.resolver = resolver;
    this.promise = promise;
    this.hostname = hostname;
    this.attempt = attempt;
  }

  @Override
  public void operationComplete(Future future) {
    if (future.isSuccess()) {
      this.promise.setSuccess(future.getNow());
    } else {
      // For example, a failure on attempt 0 calls back with 1. The same promise is passed along,
      // so only a later step can complete it.
      CompositeNameResolver.b(
        this.resolver,
        this.hostname,
        this.promise,
        this.attempt + 1,
        future.cause()
      );
    }
  }
}
