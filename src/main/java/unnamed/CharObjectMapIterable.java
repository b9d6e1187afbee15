/*
 * Exposes a CharObjectHashMap as an Iterable; each call to iterator builds a new instance of the
 * map's inner iterator class.
 */
package unnamed;

import io.netty.util.collection.CharObjectHashMap;

import java.util.Iterator;

public class CharObjectMapIterable implements Iterable {
    public final CharObjectHashMap map;

    public CharObjectMapIterable(CharObjectHashMap map) {
        this.map = map;
    }

    @Override // java.lang.Iterable
    public Iterator iterator() {
        return this.map.new e(null);
    }
}
