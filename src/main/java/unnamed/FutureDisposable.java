package unnamed;

import io.reactivex.disposables.Disposable;

import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicReference;

/**
 * A Disposable container that manages a Future task, with the option to interrupt the future if cancelled.
 */
public final class FutureDisposable extends AtomicReference<Future<?>> implements Disposable {

  /**
   * Construct with the specific Future task and indicate if it should be interrupted when disposed.
   */
  public FutureDisposable(Future<?> future, boolean interruptOnDispose) {
    super(future);
    this.interruptOnCancel = interruptOnDispose;
  }

  public static final long serialVersionUID = 6545242830671168775L;

  public final boolean interruptOnCancel;

  @Override
  public void dispose() {
    // Swapping in null before cancelling means only the first dispose call cancels, even when
    // several threads race.
    Future<?> f = getAndSet(null);
    if (f != null) {
      f.cancel(interruptOnCancel);
    }
  }

  @Override
  public boolean isDisposed() {
    Future<?> f = get();
    // Counts as disposed once cleared, or once the future has finished on its own, which includes
    // being cancelled.
    return f == null || f.isDone();
  }
}
