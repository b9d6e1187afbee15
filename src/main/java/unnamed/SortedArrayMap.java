/*
 * Implements a Map sorted by key that keeps up to capacity entries in an ArrayList sorted by key
 * and puts every further entry in a TreeMap, so the smallest keys are reached by binary search and
 * by index. put, remove and removeArrayEntry keep three invariants together: the list stays
 * sorted, every list key is smaller than every overflow key, and the overflow map only holds
 * entries while the list is full. Iteration walks the list and then the overflow map in ascending
 * order, or the descending overflow view and then the list backwards. After makeImmutable the
 * map's own writing methods fail through checkMutable.
 */
package unnamed;

import com.google.protobuf.FieldSet;

import java.util.AbstractMap;
import java.util.AbstractSet;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * 有序映射：前capacity个entry按key有序存放在entryList列表中，超出的entry放到overflowMap(TreeMap)中
 */
public class SortedArrayMap<K extends Comparable<K>, V> extends AbstractMap<K, V> {
        
        /**
         * Entries with the smallest keys, in ascending order; starts as Collections.emptyList()
         * and becomes an ArrayList sized to capacity on the first put of a new key.
         */
        public List<Entry> entryList;
        /**
         * 当entryList中维护的Entry数量达到capacity值，会把超出capacity的entry放到treeMap中
         */
        public Map<K, V> overflowMap;
        /** 和overflowMap是一株红黑树，这里存储overflowMap的倒序视图，用于倒序遍历 */
        public Map<K, V> descendingOverflowMap;
        /**
         * Set once by makeImmutable and never cleared; read by checkMutable.
         */
        public boolean immutable;
        /**
         * Entry set views are built on first request and then reused.
         */
        public volatile EntrySet entrySetView;
        public volatile DescendingEntrySet descendingEntrySetView;
        /**
         * With capacity 0 every entry goes to the overflow map, because the insertion slot is
         * always at least 0.
         */
        public final int capacity;//entryList中最大的容量，超过部分都放到overflowMap中
        
        /**
         * Factory for maps keyed by protobuf field descriptors; the returned map is a
         * FieldSortedArrayMap built with the given capacity.
         */
        public static <FieldDescriptorType extends FieldSet.FieldDescriptorLite<FieldDescriptorType>> SortedArrayMap<FieldDescriptorType, Object> createWithCapacity(int capacity) {
                return new FieldSortedArrayMap(capacity);
        }
        
        /**
         * Starts with shared empty collections, so no list or tree is allocated until the first
         * write.
         */
        public SortedArrayMap(int capacity, FieldSortedArrayMap marker) {
                this.capacity = capacity;
                this.entryList = Collections.emptyList();
                this.overflowMap = Collections.emptyMap();
                this.descendingOverflowMap = Collections.emptyMap();
        }
        
        /**
         * Only the overflow maps are wrapped; the list and its entries stay ordinary objects, but
         * put, remove and Entry.setValue all check the flag first. A second call returns at once.
         */
        public void makeImmutable() {
                if (immutable) return;
                //将overflowMap包装成只读map
                overflowMap = overflowMap.isEmpty() ? Collections.<K, V>emptyMap() :
                                Collections.unmodifiableMap(overflowMap);
                descendingOverflowMap = descendingOverflowMap.isEmpty() ? Collections.<K, V>emptyMap() :
                                Collections.unmodifiableMap(descendingOverflowMap);
                immutable = true;
        }
        
        public final void checkMutable() {
                if (immutable)
                        throw new UnsupportedOperationException();
        }
        
        @Override
        public V put(K key, V value) {
                checkMutable();
                //查找key在entryList中的索引
                int index = findIndex(key);
                if (index >= 0) {//如果key在list中命中了一次
                        Entry existingEntry = entryList.get(index);
                        return existingEntry.setValue(value);//包含了检测可变参数逻辑，返回oldValue
                }
                
                checkMutable();//检测可变参数
                //entryList未初始化(仍是Collections中的空列表)时，创建ArrayList
                if (entryList.isEmpty() && !(entryList instanceof ArrayList)) {
                        this.entryList = new ArrayList<Entry>(capacity);
                }
                //index=-(busySlot)-1 => busySlot=-index-1，busySlot为key应插入的位置
                int busySlot = -index - 1;
                // busySlot can only reach capacity when the list is full and the key is larger
                // than every list key, which is also where any existing overflow key lands, so an
                // overflow key is replaced and its old value returned.
                if (busySlot >= capacity) {//插入位置超出上限值了
                        //那么就把put的元素放到overflowMap中
                        return getSortedOverflowMap().put(key, value);
                }
                
                // Making room: with capacity 3 and list [2,5,9], putting 7 moves 9 to the overflow
                // map and leaves [2,5,7]; the evicted key is the list maximum, so it is still
                // smaller than every key already in overflow.
                if (entryList.size() == capacity) {//那么entryList数组已经满了
                        //弹出entryList最后一个元素并放到treeMap中
                        Entry lastEntry = entryList.remove(capacity - 1);
                        getSortedOverflowMap().put(lastEntry.getKey(), lastEntry.getValue());
                }
                // 在busySlot位置上插入新的entry
                entryList.add(busySlot, new Entry(key, value));
                // A new key returns null, as Map.put does for an absent key.
                return null;
        }
        
        /**
         * 二分查找list中符合的key值
         *
         * @return 命中时返回在entryList中的索引，未命中时返回-(插入位置+1)
         */
        public final int findIndex(K key) {
                // Optimization: check the last key first.
                int right = entryList.size() - 1;
                // Checking the largest key first makes ascending inserts cost one comparison: key
                // 12 against [2,5,9] returns -(2+2) = -4, insertion slot 3. When the key is
                // smaller, the search below still covers the whole list, including index right.
                if (right >= 0) {
                        //与最大值比较，如果比list中的最大值大，则返回-(right+2)=-(size+1)
                        int temp = key.compareTo(entryList.get(right).getKey());
                        if (temp > 0) {
                                return -(right + 2);
                        } else if (temp == 0) {//相等，直接取index
                                return right;
                        }
                }
                
                int left = 0;
                // Example: key 7 in [2,5,9] gives mid 1 (5), so left becomes 2; then mid 2 (9), so
                // right becomes 1; the loop ends and -(2+1) = -3 is returned.
                while (left <= right) {
                        // Written as an offset from left so the midpoint cannot overflow int the
                        // way (left + right) / 2 could.
                        int mid = (right - left) / 2 + left;
                        int cmp = key.compareTo(entryList.get(mid).getKey());
                        if (cmp < 0) {
                                right = mid - 1;
                        } else if (cmp > 0) {
                                left = mid + 1;
                        } else {//命中
                                return mid;
                        }
                }
                //未命中，left即为插入位置
                return -(left + 1);
        }
        
        /**
         * 删除entryList中index位置的entry，并把overflowMap中最小的entry移入entryList
         */
        public final V removeArrayEntry(int index) {
                checkMutable();
                V removed = entryList.remove(index).value;
                // Shift the next entry up.
                if (!overflowMap.isEmpty()) {
                        // The TreeMap iterator yields the smallest overflow entry first. Appending
                        // it at the end keeps the list sorted, because every overflow key exceeds
                        // every list key, and keeps the list full while overflow entries remain.
                        Iterator<Map.Entry<K, V>> iterator = getSortedOverflowMap().entrySet().iterator();
                        Map.Entry<K, V> entry = iterator.next();
                        entryList.add(new Entry(entry.getKey(), entry.getValue()));
                        iterator.remove();
                }
                return removed;
        }
        
        /**
         * 返回可写的overflowMap，首次使用时创建TreeMap及其倒序视图
         */
        public final SortedMap<K, V> getSortedOverflowMap() {
                checkMutable();
                // instanceof tells the shared empty map apart from a TreeMap emptied by removals,
                // so an existing tree and its descending view are kept.
                if (overflowMap.isEmpty() && !(overflowMap instanceof TreeMap)) {
                        overflowMap = new TreeMap<K, V>();
                        // descendingMap is a live view of the same tree, so descendingOverflowMap
                        // sees every later change without being rebuilt.
                        descendingOverflowMap = ((TreeMap<K, V>) overflowMap).descendingMap();
                }
                // The cast holds because checkMutable above has already thrown for an immutable
                // map, whose overflow may be an unmodifiable wrapper.
                return (SortedMap<K, V>) overflowMap;
        }
        
        public int getArrayEntryCount() {
                return entryList.size();
        }
        
        public Map.Entry<K, V> getArrayEntry(int index) {
                return entryList.get(index);
        }
        
        /**
         * An empty overflow returns the shared EmptyIterables.emptyIterable instead of the
         * overflow map's entry set.
         */
        public Iterable<Map.Entry<K, V>> getOverflowEntries() {
                return overflowMap.isEmpty() ?
                                (Iterable<Map.Entry<K, V>>) (Iterable) EmptyIterables.emptyIterable
                                : overflowMap.entrySet();
        }
        
        @Override
        public int size() {
                // Overflow is only non-empty when the list holds capacity entries, so while
                // overflow is in use the size is capacity plus the overflow count.
                return entryList.size() + overflowMap.size();
        }
        
        @Override
        public boolean containsKey(Object o) {
                // Keys must be Comparable instances of K; a null key fails at compareTo once the
                // list holds any entry.
                Comparable<K> key = (Comparable<K>) o;
                // Because all overflow keys exceed all list keys, a miss in the list needs just
                // one lookup in the overflow map.
                return findIndex((K) key) >= 0 || overflowMap.containsKey(key);
        }
        
        @Override
        public V get(Object o) {
                Comparable<K> key = (Comparable<K>) o;//K
                int index = findIndex((K) key);
                if (index >= 0) {
                        return entryList.get(index).getValue();
                }
                return overflowMap.get(key);
        }
        
        @Override
        public V remove(Object o) {
                checkMutable();
                Comparable<K> key = (Comparable<K>) o;
                int index = findIndex((K) key);
                if (index >= 0) {
                        return removeArrayEntry(index);
                }
                // Removing from the overflow map never touches the list, which stays full.
                if (overflowMap.isEmpty()) {
                        return null;
                }
                return overflowMap.remove(key);
        }
        
        @Override
        public void clear() {
                checkMutable();
                if (!entryList.isEmpty()) {
                        entryList.clear();
                }
                if (!overflowMap.isEmpty()) {
                        overflowMap.clear();
                }
        }
        
        @Override
        public boolean equals(Object o) {
                if (this == o) {
                        return true;
                }
                if (!(o instanceof SortedArrayMap)) {
                        return super.equals(o);
                }
                SortedArrayMap<?, ?> other = (SortedArrayMap<?, ?>) o;
                int size = size();
                if (size != other.size()) {
                        return false;
                }
                // Both maps order entries the same way, so with equal list counts the lists can be
                // compared position by position; differing counts fall back to AbstractSet's
                // entry-by-entry comparison.
                int arrayCount = getArrayEntryCount();
                if (arrayCount != other.getArrayEntryCount()) {
                        return entrySet().equals(other.entrySet());
                }
                for (int i = 0; i < arrayCount; i++) {
                        if (!getArrayEntry(i).equals(other.getArrayEntry(i))) {
                                return false;
                        }
                }
                // Overflow maps are compared only when this map has entries beyond the list.
                if (arrayCount != size) {
                        return overflowMap.equals(other.overflowMap);
                }
                return true;
        }
        
        @Override
        public int hashCode() {
                int arrayCount = getArrayEntryCount();
                // Sums key hash XOR value hash over the entries, the formula Map.hashCode
                // specifies, so equal maps of other Map types get the same hash; the overflow
                // map's own hashCode supplies that sum for its entries.
                int h = 0;
                for (int i = 0; i < arrayCount; i++) {
                        Entry entry = entryList.get(i);
                        int keyHash = entry.key == null ? 0 : entry.key.hashCode();
                        h += (entry.value == null ? 0 : entry.value.hashCode()) ^ keyHash;
                }
                return overflowMap.size() > 0 ? h + overflowMap.hashCode() : h;
        }
        
        @Override
        public Set<Map.Entry<K, V>> entrySet() {
                // Two threads may each create a view; EntrySet has no fields, so either instance
                // behaves the same.
                if (entrySetView == null) {
                        entrySetView = new EntrySet();
                }
                return entrySetView;
        }
        
        public Set<Map.Entry<K, V>> getDescendingEntrySet() {
                if (descendingEntrySetView == null) {
                        descendingEntrySetView = new DescendingEntrySet();
                }
                return descendingEntrySetView;
        }
        
        private class EntrySet extends AbstractSet<Map.Entry<K, V>> {
                
                @Override
                public Iterator<Map.Entry<K, V>> iterator() {
                        return new EntryIterator();
                }
                
                @Override
                public int size() {
                        return SortedArrayMap.this.size();
                }
                
                @Override
                public boolean contains(Object o) {
                        // The entry's value is compared with the result of get, using == first so
                        // that two null values match.
                        Map.Entry<K, V> entry = (Map.Entry<K, V>) o;
                        V value = get(entry.getKey());
                        Object entryValue = entry.getValue();
                        return value == entryValue || (value != null && value.equals(entryValue));
                }
                
                @Override
                public boolean add(Map.Entry<K, V> entry) {
                        // add only writes when the map lacks this exact key-value pair, and
                        // returns true as Set.add does on a change.
                        if (!contains(entry)) {
                                put(entry.getKey(), entry.getValue());
                                return true;
                        }
                        return false;
                }
                
                @Override
                public boolean remove(Object o) {
                        Map.Entry<K, V> entry = (Map.Entry<K, V>) o;
                        if (contains(entry)) {
                                SortedArrayMap.this.remove(entry.getKey());
                                return true;
                        }
                        return false;
                }
                
                @Override
                public void clear() {
                        SortedArrayMap.this.clear();
                }
        }
        
        private class EntryIterator implements Iterator<Map.Entry<K, V>> {
                /**
                 * -1 before the first next; values from entryList.size() onward mean the walk has
                 * moved into the overflow map.
                 */
                private int arrayIndex = -1;
                private Iterator<Map.Entry<K, V>> overflowIterator;
                /**
                 * Allows one remove per call to next, as the Iterator contract requires.
                 */
                private boolean canRemove;
                
                @Override
                public boolean hasNext() {
                        // No overflow iterator is created while the overflow map is empty.
                        return (arrayIndex + 1 < entryList.size()) ||
                                        (!overflowMap.isEmpty()) && getOverflowIterator().hasNext();
                }
                
                @Override
                public Map.Entry<K, V> next() {
                        canRemove = true;
                        // The overflow iterator is created on first use, after the list has been
                        // walked, so it reflects removals made earlier in the walk.
                        return ++arrayIndex < entryList.size() ?
                                        entryList.get(arrayIndex) : getOverflowIterator().next();
                }
                
                @Override
                public void remove() {
                        if (!canRemove) {
                                throw new IllegalStateException("remove() was called before next()");
                        }
                        canRemove = false;
                        checkMutable();
                        // Example: with capacity 2, list [1,3] and overflow {5}, after next
                        // returns 1, remove leaves [3,5] and an empty overflow, and arrayIndex
                        // drops to -1 so the next call returns 3 from index 0.
                        if (arrayIndex < entryList.size()) {
                                removeArrayEntry(arrayIndex--);
                        } else {
                                //删除overflowMap中当前的entry
                                getOverflowIterator().remove();
                        }
                }
                
                private Iterator<Map.Entry<K, V>> getOverflowIterator() {
                        if (overflowIterator == null) {
                                overflowIterator = overflowMap.entrySet().iterator();
                        }
                        return overflowIterator;
                }
        }
        
        private class Entry implements Map.Entry<K, V>, Comparable<Entry> {
                /**
                 * The key is fixed after construction, which keeps the list order valid; only the
                 * value changes, through setValue.
                 */
                private final K key;
                private V value;
                
                Entry(K key, V value) {
                        this.key = key;
                        this.value = value;
                }
                
                public int compareTo(Entry other) {
                        return key.compareTo(other.key);
                }
                
                public K getKey() {
                        return key;
                }
                
                public V getValue() {
                        return value;
                }
                
                public V setValue(V newValue) {
                        checkMutable();
                        V oldValue = this.value;
                        this.value = newValue;
                        return oldValue;
                }
                
                /**
                 * equals and hashCode follow the Map.Entry contract, so an Entry matches TreeMap
                 * entries and other Map.Entry implementations with equal key and value;
                 * SortedArrayMap.equals relies on this when comparing list entries.
                 */
                public boolean equals(Object o) {
                        if (o == this) {
                                return true;
                        } else if (!(o instanceof Map.Entry)) {
                                return false;
                        }
                        Map.Entry<?, ?> other = (Map.Entry<?, ?>) o;
                        return (key == null ? other.getKey() == null : key.equals(other.getKey()))
                                        && (value == null ? other.getValue() == null
                                        : value.equals(other.getValue()));
                }
                
                public int hashCode() {
                        return (key == null ? 0 : key.hashCode())
                                        ^ (value == null ? 0 : value.hashCode());
                }
                
                public String toString() {
                        return key + "=" + value;
                }
        }
        
        private class DescendingEntrySet extends EntrySet {
                @Override
                public Iterator<Map.Entry<K, V>> iterator() {
                        return new DescendingIterator();
                }
        }
        
        private class DescendingIterator implements Iterator<Map.Entry<K, V>> {
                /**
                 * Starts one past the last list index; next decrements before reading.
                 */
                private int arrayIndex = entryList.size();
                private Iterator<Map.Entry<K, V>> overflowIterator;
                
                @Override
                public boolean hasNext() {
                        return (arrayIndex > 0 && arrayIndex <= entryList.size()) ||
                                        getOverflowIterator().hasNext();
                }
                
                @Override
                public Map.Entry<K, V> next() {
                        // The descending overflow view yields the largest keys first, so it is
                        // drained before the list is read backwards: list [2,5] with overflow
                        // {7,9} yields 9, 7, 5, 2.
                        return getOverflowIterator().hasNext() ?
                                        getOverflowIterator().next() : entryList.get(--arrayIndex);
                }
                
                @Override
                public void remove() {
                        throw new UnsupportedOperationException();
                }
                
                Iterator<Map.Entry<K, V>> getOverflowIterator() {
                        if (overflowIterator == null) {
                                // descendingOverflowMap is the empty map until the first overflow
                                // write, and a view of the TreeMap after that.
                                overflowIterator = descendingOverflowMap.entrySet().iterator();
                        }
                        return overflowIterator;
                }
        }
        
        /**
         * Shared empty iterable and iterator instances; getOverflowEntries hands out emptyIterable
         * when nothing has overflowed.
         */
        private static class EmptyIterables {
                public static final Iterable<Object> emptyIterable = new EmptyIterable();
                public static final Iterator<Object> emptyIterator = new EmptyIterator();
        }
}
