package unnamed;

import java.util.Comparator;

public final class SortableItemComparator implements Comparator<SortableItem> {

    @Override
    public int compare(SortableItem o1, SortableItem o2) {
        // This uses the items' natural order; a null first argument throws NullPointerException.
        return o1.compareTo(o2);
    }

}
