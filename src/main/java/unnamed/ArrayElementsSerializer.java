/*
 * Applies one element handler to every element of an array, so a whole array value becomes a
 * sequence of element values written to the same target.
 */
package unnamed;

import java.lang.reflect.Array;

import javax.annotation.Nullable;

public class ArrayElementsSerializer extends ValueHandler<Object> {
    public final ValueHandler elementAdapter;

    public ArrayElementsSerializer(ValueHandler elementAdapter) {
        super();
        this.elementAdapter = elementAdapter;
    }

    @Override
    public void apply(ValueTarget target, @Nullable Object array) {
        // A null array writes nothing instead of failing.
        if (array == null) {
            return;
        }

        // java.lang.reflect.Array handles both object and primitive arrays, and it boxes primitive
        // elements before they reach the element handler.
        for (int i = 0, size = Array.getLength(array); i < size; i++) {
            this.elementAdapter.apply(target, Array.get(array, i));
        }
    }
}
