package unnamed;

import java.lang.ref.ReferenceQueue;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Holds shared state for suppression tracking: a concurrent map from exception keys to lists of
 * throwables, and the reference queue that those keys can be registered with.
 */
public final class ThrowableRegistry {

    public final ConcurrentHashMap<ExceptionKey, List<Throwable>> exceptionTable = new ConcurrentHashMap<>(16, 0.75f, 10);
    public final ReferenceQueue<Throwable> referenceQueue = new ReferenceQueue<Throwable>();
}
