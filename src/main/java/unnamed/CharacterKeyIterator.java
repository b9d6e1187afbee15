/*
 * Walks the collection returned by CharObjectHashMap.b for the enclosing map of the given object
 * and yields each element's key as a Character.
 */
package unnamed;

import io.netty.util.collection.CharObjectHashMap;

import java.util.Iterator;
import java.util.Map;

public class CharacterKeyIterator implements Iterator<Character> {
	public final CharObjectHashMap.b entry;
	public final Iterator iterator;

	public CharacterKeyIterator(CharObjectHashMap.b entry) {
		this.entry = entry;
		this.iterator = CharObjectHashMap.b(this.entry.this$0).iterator();
	}

	@Override
	public boolean hasNext() {
		return this.iterator.hasNext();
	}

	@Override
	public Character next() {
		return (Character) ((Map.Entry) this.iterator.next()).getKey();
	}

	@Override
	public void remove() {
		this.iterator.remove();
	}
}
