/*
 * FastThreadLocal whose initial value is an empty WeakHashMap, so each thread gets its own map the
 * first time it asks.
 */
package unnamed;

import io.netty.util.concurrent.FastThreadLocal;

import java.util.WeakHashMap;

public final class WeakHashMapThreadLocal extends FastThreadLocal<WeakHashMap<?, ?>> {
    @Override
    public WeakHashMap<?, ?> initialValue() {
        return new WeakHashMap<Object, Object>();
    }
}
