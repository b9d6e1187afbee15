package unnamed;

import com.google.android.gms.internal.gtm.zzqv;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * A map that keeps up to a fixed number of entries in a list sorted by key and the remaining
 * entries in an overflow sorted map.
 */
public class ArraySortedMap<K extends Comparable<K>, V> extends AbstractMap {
	
	// The list holds the entries with the smallest keys; once it is full, further entries go to
	// the overflow map.
	
	/**
	 * The maximum number of entries kept in the sorted list.
	 */
	public final int arrayCapacity;
	
	/**
	 * Is this SortedMap implementation immutable?
	 */
	public boolean isImmutable;

	/**
	 * The array entries, sorted in key order.
	 */
	public List<SortedMapEntry> arrayEntries;
	
	/**
	 * Entries that do not fit into the array; replaced by a TreeMap when first written to.
	 */
	public Map<K, V> overflowMap;
	/**
	 * Descending view of overflowMap once it is a TreeMap; until then an empty map.
	 */
	public Map<K, V> descendingOverflowMap;
	
	/** Lazily initialized entry set views.  */
	public volatile EntrySetView entrySetCache;
	public volatile ReverseEntrySetView reverseEntrySetCache;

	/**
	 * Starts with shared empty collections, which are replaced by real ones on the first write.
	 */
	public ArraySortedMap(int arrayCapacity, SortedMapBuilder builder) {
		this.arrayCapacity = arrayCapacity;
		arrayEntries = Collections.emptyList();
		overflowMap = Collections.emptyMap();
		descendingOverflowMap = Collections.emptyMap();
	}

	// Factory method to create the mutable SortedMap.
	public static <FieldDescriptorType extends zzqv<FieldDescriptorType>> ArraySortedMap<FieldDescriptorType, Object> newFieldMap(int arrayCapacity) {
		return new SortedMapBuilder(arrayCapacity);
	}

	/**
	 * Make this SortedMap immutable. After the freeze the SortedMap can no longer be modified.
	 */
	public void makeImmutable() {
		if (isImmutable) {
			return;
		}
		// Only the overflow maps are wrapped. The entry list stays a plain list, and writes
		// through this class are blocked by checkMutable instead.
		overflowMap = overflowMap.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(overflowMap);
		descendingOverflowMap = descendingOverflowMap.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(descendingOverflowMap);
		isImmutable = true;
	}

	/** @return the number of entries held in the sorted list */
	public final int arraySize() {
		return arrayEntries.size();
	}

	@Override
	public void clear() {
		checkMutable();
		if (!arrayEntries.isEmpty()) {
			arrayEntries.clear();
		}
		if (!overflowMap.isEmpty()) {
			overflowMap.clear();
		}
	}

	@SuppressWarnings("SuspiciousMethodCalls")
	@Override
	public boolean containsKey(Object o) {
		// A key that is not Comparable throws ClassCastException. A null key throws once the list
		// holds entries.
		Comparable comparable = (Comparable) o;
		return binarySearchIndex((K) comparable) >= 0 || overflowMap.containsKey(o);
	}

	@SuppressWarnings("unchecked")
	public final Iterable<Entry<K, V>> overflowEntries() {
		// An empty overflow returns the shared empty iterable, so no entry set is created.
		return overflowMap.isEmpty() ? (Iterable<Entry<K, V>>) (Iterable) EmptyIterable.ITERABLE : overflowMap.entrySet();
	}
	
	public final Set<Entry<K, V>> getReverseEntrySet() {
	    if (reverseEntrySetCache == null) {
	        reverseEntrySetCache = new ReverseEntrySetView(this, null);
	    }
	    return reverseEntrySetCache;
	}

	@Override
	public Set<Entry<K, V>> entrySet() {
		if (entrySetCache == null) {
			entrySetCache = new EntrySetView(this, null);
		}
		return entrySetCache;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof ArraySortedMap)) {
			// Not an ArraySortedMap, so fall back to AbstractMap's entry-by-entry comparison.
			return super.equals(o);
		}
		ArraySortedMap<?, ?> other = (ArraySortedMap<?, ?>) o;
		final int size = size();
		if (size != other.size()) {
			return false;
		}
		final int arraySize = arraySize();
		// The entries are split differently between list and overflow, so compare them as whole
		// sets.
		if (arraySize != other.arraySize()) {
			return entrySet().equals(other.entrySet());
		}
		for (int i = 0; i < arraySize; i++) {
			if (!getArrayEntryAt(i).equals(other.getArrayEntryAt(i))) {
				return false;
			}
		}
		// Overflow is compared only when some entries live outside the list.
		if (arraySize != size) {
			return overflowMap.equals(other.overflowMap);
		}
		return true;
	}
	
	public final void checkMutable() {
		if (isImmutable) {
			throw new UnsupportedOperationException();
		}
	}

	/**
	 * @return the overflow map as a sorted map, replacing an empty non-tree overflow map by a
	 *         TreeMap first. Throws if the SortedMap is immutable.
	 */
	@SuppressWarnings("unchecked")
	public final SortedMap<K, V> getOverflowSortedMap() {
		checkMutable();
		// Swaps the initial empty map for a TreeMap and builds the descending view from it, so the
		// two stay linked.
		if (overflowMap.isEmpty() && !(overflowMap instanceof TreeMap)) {
			overflowMap = new TreeMap<>();
			descendingOverflowMap = ((TreeMap<K, V>) overflowMap).descendingMap();
		}
		return (SortedMap<K, V>) overflowMap;
	}

	@SuppressWarnings("unchecked")
	@Override
	public V get(Object o) {
		Comparable comparable = (Comparable) o;
		int index = binarySearchIndex((K) comparable);
		if (index >= 0) {
			return (V) arrayEntries.get(index).value;
		}
		return overflowMap.get(o);
	}

	@Override
	public int hashCode() {
		int h = 0;
		int arraySize = arraySize();
		for (int i = 0; i < arraySize; i++) {
			SortedMapEntry entry = arrayEntries.get(i);
			Comparable key = entry.key;
			Object value = entry.value;
			// Each entry adds key hash XOR value hash, as Map.Entry does, so equal maps hash alike
			// whatever their split.
			h += (key == null ? 0 : key.hashCode()) ^ (value == null ? 0 : value.hashCode());
		}
		if (overflowMap.size() > 0) {
			h += overflowMap.hashCode();
		}
		return h;
	}

	@SuppressWarnings("unchecked")
	@Override
	public Object put(Object key, Object value) {
		return putEntry((K) (Comparable) key, (V) value);
	}

	@SuppressWarnings("SuspiciousMethodCalls")
	@Override
	public V remove(Object o) {
		checkMutable();
		Comparable comparable = (Comparable) o;
		@SuppressWarnings("unchecked")
		int index = binarySearchIndex((K) comparable);
		if (index >= 0) {
			return removeArrayEntry(index);
		}
		if (overflowMap.isEmpty()) {
			return null;
		}
		return overflowMap.remove(o);
	}

	@Override
	public int size() {
		return arrayEntries.size() + overflowMap.size();
	}
	
	@SuppressWarnings("unchecked")
	public final V putEntry(K key, V value) {
		checkMutable();
		int index = binarySearchIndex(key);
		if (index >= 0) {
			SortedMapEntry ent = arrayEntries.get(index);
			// The entry's owner is checked as well as this map.
			ent.owner.checkMutable();
			Object oldValue = ent.value;
			ent.value = value;
			return (V) oldValue;
		}
		
		// No entry exists yet.
		checkMutable();
		// On the first insert, the shared empty list is replaced by an ArrayList sized to the
		// capacity.
		if (arrayEntries.isEmpty() && !(arrayEntries instanceof ArrayList)) {
			arrayEntries = new ArrayList<>(arrayCapacity);
		}
		// For example, index -3 gives insertion point 2.
		int insertionPoint = -(index + 1);
		// The key sorts beyond the array capacity.
		if (insertionPoint >= arrayCapacity) {
		    // Put directly in the overflow map.
		    return getOverflowSortedMap().put(key,  value);
		}
		// The list is full, so its largest entry moves to overflow and the list keeps the smallest
		// keys. With capacity 2 and keys 1 and 3, inserting 2 moves 3 out.
		if (arrayEntries.size() == arrayCapacity) {
			// Shift an entry out so that we have room for the new entry.
			SortedMapEntry lastEntry = arrayEntries.remove(arrayCapacity - 1);
			getOverflowSortedMap().put((K) lastEntry.key, (V) lastEntry.value);
		}
		arrayEntries.add(insertionPoint, new SortedMapEntry(this, key, value));
		return null;
	}
	
	@SuppressWarnings("unchecked")
	public final V removeArrayEntry(int index) {
		checkMutable();
		Object removed = arrayEntries.remove(index).value;
		// Overflow keys are all larger than list keys, so appending the smallest one keeps the
		// list sorted.
		if (!overflowMap.isEmpty()) {
			// Move the smallest overflow entry into the array.
			Iterator<Entry<K, V>> iterator = getOverflowSortedMap().entrySet().iterator();
			Entry<K, V> next = iterator.next();
			arrayEntries.add(new SortedMapEntry(this, next.getKey(), next.getValue()));
			iterator.remove();
		}
		return (V) removed;
	}
	
	public static Map getDescendingOverflow(ArraySortedMap map) {
	    return map.descendingOverflowMap;
	}
	
	public final Entry<K, V> getArrayEntryAt(int index) {
		return arrayEntries.get(index);
	}
	
	public static List getArrayEntries(ArraySortedMap map) {
	    return map.arrayEntries;
	}
	
	public static Map getOverflow(ArraySortedMap map) {
	    return map.overflowMap;
	}
	
	/**
	 * Binary search over the sorted array entries.
	 *
	 * @return the non-negative index of the element, or the negative index of the
	 *     insertion point minus one
	 */
	@SuppressWarnings("unchecked")
	public final int binarySearchIndex(K key) {
		// With keys [10, 20, 30], key 40 returns -4 (insert at 3) and key 15 returns -2 (insert at
		// 1).
		int lo = 0;
		int hi = arrayEntries.size() - 1;
		if (hi >= 0) {
			// Optimization: For repeated insertion into an in-order list, check the last element
			// first.
			int cmp = key.compareTo((K) arrayEntries.get(hi).key);
			if (cmp > 0) {
				// hi + 1 is the list size, so the key belongs at the end.
				return -(hi + 2);
			} else if (cmp == 0) {
				return hi;
			}
		}
		while (lo <= hi) {
			int mid = (lo + hi) / 2;
			int cmp = key.compareTo((K) this.arrayEntries.get(mid).key);
			if (cmp < 0) {
				hi = mid - 1;
			} else if (cmp > 0) {
				lo = mid + 1;
			} else {
				return mid;
			}
		}
		return -(lo + 1);
	}

	public static void ensureMutable(ArraySortedMap map) {
		map.checkMutable();
	}

	public static Object removeArrayEntryAt(ArraySortedMap map, int index) {
		return map.removeArrayEntry(index);
	}
}
