/*
 * Exposes a LongObjectHashMap as an Iterable; each iterator() call builds a new instance of the
 * map's inner class e.
 */
package unnamed;

import io.netty.util.collection.LongObjectHashMap;

import java.util.Iterator;

public class LongObjectMapIterable implements Iterable {

    public final LongObjectHashMap map;

    public LongObjectMapIterable(LongObjectHashMap longObjectHashMap) {
        this.map = longObjectHashMap;
    }

    @Override
    public Iterator iterator() {
        return map.new e(null);
    }

}
