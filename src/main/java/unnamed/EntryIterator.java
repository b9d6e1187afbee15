/*
 * Wraps a map-entry iterator: hasNext and remove pass straight through, and any entry whose value
 * is a zzrn is wrapped in a LazyFieldEntry before it is returned.
 */
package unnamed;

import com.google.android.gms.internal.gtm.zzrn;

import java.util.Iterator;
import java.util.Map;

public final class EntryIterator<K> implements Iterator {
    public Iterator<Map.Entry<K, Object>> iterator;

    public EntryIterator(Iterator<Map.Entry<K, Object>> iterator) {
        this.iterator = iterator;
    }

    @Override
    public final boolean hasNext() {
        return this.iterator.hasNext();
    }

    @Override
    public final Object next() {
        Map.Entry entry = this.iterator.next();
        if (entry.getValue() instanceof zzrn) {
            return new LazyFieldEntry<>(entry, null);
        }
        // Entries with any other value come back as the same object the underlying iterator
        // returned.
        return entry;
    }

    @Override
    public final void remove() {
        this.iterator.remove();
    }
}
