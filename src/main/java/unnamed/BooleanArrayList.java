/*
 * Holds booleans in a primitive array plus a separate element count, so the list avoids boxing
 * except where the List interface forces Object values. Every mutator calls zzmz first, then moves
 * elements with System.arraycopy or the StringConcatHelper helpers and raises modCount. Reads go
 * through checkIndex, which limits indexes to the filled part from 0 to size - 1 rather than the
 * array length. The static block builds an empty instance and sets its mutable flag to false.
 */
package unnamed;

import com.google.android.gms.internal.gtm.zzre;
import com.google.android.gms.internal.gtm.zzrj;

import java.util.Arrays;
import java.util.Collection;
import java.util.RandomAccess;

/**
 * A list of unboxed booleans.
 */
public final class BooleanArrayList extends ProtobufListBase implements zzrj, NonBoxingCollection, RandomAccess {

    static {
        new BooleanArrayList(new boolean[0], 0).mutable = false;
    }

    /**
     * The backing store for the list.
     */
    public boolean[] values;

    /**
     * The size of the list distinct from the length of the array. That is, it is the number of
     * elements set in the list.
     */
    public int size;

    public BooleanArrayList() {
        // Starts with room for 10 elements and none of them filled.
        this(new boolean[10], 0);
    }

    public BooleanArrayList(boolean[] values, int size) {
        // The given array becomes the backing store as is; size must not exceed values.length,
        // since later reads and copies trust it.
        this.values = values;
        this.size = size;
    }

    @Override
    public final zzrj zzaj(int i) {
        // Returns a copy whose backing array has length i; a length below the current size would
        // drop elements, so it is rejected. For size 4 and i 8, the copy keeps the 4 elements and
        // has room for 4 more.
        if (i < this.size) {
            throw new IllegalArgumentException();
        }
        return new BooleanArrayList(Arrays.copyOf(this.values, i), this.size);
    }

    /**
     * Like {@link #add(int, Object)} but doesn't box the element.
     */
    public final void insert(int index, boolean element) {
        zzmz();
        // index may equal size, which appends at the end.
        if (index < 0 || index > this.size) {
            throw new IndexOutOfBoundsException(outOfBoundsMessage(index));
        }

        // With spare capacity the tail is shifted right by one in place; otherwise a larger array
        // is made and the elements are copied on either side of the gap at index.
        if (this.size < this.values.length) {
            // Shift everything over to make room
            System.arraycopy(this.values, index, this.values, index + 1, this.size - index);
        } else {
            // Grow the backing array
            int growCapacity = StringConcatHelper.growCapacity(this.size, 3, 2, 1);
            boolean[] newArray = new boolean[growCapacity];

            // Copy the first part directly
            System.arraycopy(this.values, 0, newArray, 0, index);

            // Copy the rest shifted over by one to make room
            System.arraycopy(this.values, index, newArray, index + 1, this.size - index);
            this.values = newArray;
        }

        // The slot at index is free after either branch, so the element is written only after the
        // shift.
        this.values[index] = element;
        this.size++;
        this.modCount++;
    }

    @Override
    public final void add(int index, Object element) {
        // Unboxes the element; a null or non-Boolean argument fails in the cast or the unboxing.
        insert(index, ((Boolean) element).booleanValue());
    }

    @Override
    public final boolean addAll(Collection collection) {
        zzmz();
        zzre.a(collection);

        // We specialize when adding another BooleanArrayList to avoid boxing elements.
        if (!(collection instanceof BooleanArrayList)) {
            // Any other collection goes through the inherited addAll, which handles boxed
            // elements.
            return super.addAll(collection);
        }

        BooleanArrayList list = (BooleanArrayList) collection;
        // Adding an empty list changes nothing and reports false.
        if (list.size == 0) {
            return false;
        }

        // Integer.MAX_VALUE - size is the most elements that can still be added before the int
        // size would overflow.
        int overflow = Integer.MAX_VALUE - this.size;
        if (overflow < list.size) {
            // We can't actually represent a list this large.
            throw new OutOfMemoryError();
        }

        int newSize = this.size + list.size;
        // Grows to exactly the new size with no spare room; for size 8 in a 10-slot array plus 5
        // elements, the array becomes 13 long.
        if (newSize > this.values.length) {
            this.values = Arrays.copyOf(this.values, newSize);
        }

        System.arraycopy(list.values, 0, this.values, this.size, list.size);
        this.size = newSize;
        this.modCount++;
        return true;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof BooleanArrayList)) {
            // Objects that are not a BooleanArrayList are compared by the inherited equals.
            return super.equals(o);
        }
        BooleanArrayList other = (BooleanArrayList) o;
        if (size != other.size) {
            return false;
        }

        // Only the first size elements take part; slots past size in either array are ignored.
        boolean[] arr = other.values;
        for (int i = 0; i < size; i++) {
            if (values[i] != arr[i]) {
                return false;
            }
        }

        return true;
    }

    @Override
    public final Object get(int index) {
        checkIndex(index);
        return values[index];
    }

    @Override
    public final int hashCode() {
        // Starts at 1 and folds in each element with multiplier 31, the same shape as
        // List.hashCode, with each boolean mapped through zzre.zzk.
        int hashCode = 1;
        for (int i = 0; i < size; i++) {
            hashCode = (31 * hashCode) + zzre.zzk(values[i]);
        }
        return hashCode;
    }

    @Override
    public final boolean remove(Object o) {
        zzmz();
        for (int i = 0; i < size; i++) {
            // Compares the argument with each boxed element, so a non-Boolean argument never
            // matches and a null argument throws NullPointerException.
            if (o.equals(values[i])) {
                boolean[] arr = this.values;
                StringConcatHelper.shiftArray(this.size, i, 1, arr, i + 1, arr, i);
                // Only the first matching element is removed.
                this.size--;
                this.modCount++;
                return true;
            }
        }
        return false;
    }

    @Override
    public final void removeRange(int fromIndex, int toIndex) {
        zzmz();

        // With fromIndex 2 and toIndex 5 on a list of size 7, elements 5 and 6 move to slots 2 and
        // 3 and size drops by 3 to 4.
        if (toIndex < fromIndex) {
            throw new IndexOutOfBoundsException("toIndex < fromIndex");
        }

        boolean[] arr = this.values;
        System.arraycopy(arr, toIndex, arr, fromIndex, this.size - toIndex);
        int delta = toIndex - fromIndex;
        this.size -= delta;
        this.modCount++;
    }

    @Override
    public final Object set(int index, Object o) {
        // Unboxing happens before zzmz and checkIndex run, so a wrong argument type fails first.
        boolean element = (Boolean) o;
        zzmz();
        checkIndex(index);
        boolean previousValue = values[index];
        values[index] = element;
        return previousValue;
    }

    @Override
    public final Object remove(int index) {
        zzmz();
        checkIndex(index);
        boolean arr[] = this.values;
        boolean value = arr[index];
        // Removing the last element needs no shift.
        if (index < size - 1) {
            System.arraycopy(arr, index + 1, arr, index, this.size - index - 1);
        }
        this.size--;
        modCount++;
        return value;
    }

    @Override
    public final int size() {
        return this.size;
    }

    public final void checkIndex(int index) {
        if (index < 0 || index >= this.size) {
            throw new IndexOutOfBoundsException(outOfBoundsMessage(index));
        }
    }

    public final String outOfBoundsMessage(int index) {
        // Builds the exception text from the requested index and the current size.
        return StringConcatHelper.formatMessage(35, "Index:",
                index,
                ", Size:",
                (this.size));
    }
}
