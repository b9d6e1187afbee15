/*
 * Each call to iterator wraps a fresh iterator over entries() of whatever IntCollections.b.a
 * returns for the stored object, inside the inner class b_2.
 */
package unnamed;

import io.netty.util.collection.IntCollections;

import java.util.Iterator;

public class IntCollectionIterable implements Iterable {
	public final IntCollections.b map;

	public IntCollectionIterable(IntCollections.b map) {
		this.map = map;
	}

	@Override
	public Iterator iterator() {
		return map.new b_2(IntCollections.b.a(map).entries().iterator());
	}
}
