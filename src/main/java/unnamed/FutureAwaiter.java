package unnamed;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

/**
 * Waits for a future's result; DelegatingCallable runs the wait as a Callable.
 */
public class FutureAwaiter {
  public final Future future;

  public FutureAwaiter(Future future) {
    this.future = future;
  }

  /**
   * Blocks until the result is there. A failure or an interrupt comes out unchecked, with the
   * cause attached.
   */
  public static Object await(FutureAwaiter awaiter) {
    try {
      return awaiter.future.get();
    } catch (ExecutionException | InterruptedException e) {
      throw new IllegalStateException(e);
    }
  }
}
