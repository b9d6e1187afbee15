package unnamed;

import java.nio.channels.SelectionKey;
import java.util.AbstractSet;
import java.util.Arrays;
import java.util.Iterator;

/**
 * A set of selected keys backed by a growable {@link SelectionKey} array.
 * <p>
 * {@link #remove(Object)} and {@link #contains(Object)} always return {@code false}, and {@link #iterator()} is not
 * supported.
 * </p>
 */
public final class SelectedKeySet extends AbstractSet<SelectionKey> {

    public SelectionKey[] keys;
    public int size;

    public SelectedKeySet() {
        // Initial capacity is 1024 keys.
        keys = new SelectionKey[1024];
    }

    /**
     * Clears all references in the {@link #keys} array starting from {@code startIndex} (inclusive) up to
     * {@link #size} (exclusive), and resets {@link #size} to zero.
     *
     * @param startIndex the starting index for clearing (inclusive)
     */
    public void clearFrom(final int startIndex) {
        // Only slots from startIndex up to size are nulled. Earlier slots keep their references
        // until later adds overwrite them.
        Arrays.fill(keys, startIndex, size, null);
        size = 0;
    }

    @Override
    public boolean add(final SelectionKey key) {
        // Null keys are rejected and size stays unchanged.
        if (key == null) {
            return false;
        }

        // The array grows right after a store fills it, so a free slot always exists for the next
        // add. Capacity doubles, for example from 1024 to 2048.
        keys[size++] = key;
        if (size == keys.length) {
            final SelectionKey[] newKeys = new SelectionKey[keys.length << 1];
            System.arraycopy(keys, 0, newKeys, 0, size);
            keys = newKeys;
        }

        return true;
    }

    @Override
    public boolean remove(final Object o) {
        return false;
    }

    @Override
    public boolean contains(final Object o) {
        return false;
    }

    @Override
    public int size() {
        return size;
    }

    @Override
    public Iterator<SelectionKey> iterator() {
        throw new UnsupportedOperationException();
    }
}
