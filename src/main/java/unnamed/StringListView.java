/*
 * Read-only list view that shows each element of a backing list through toString and keeps nulls
 * as null; size and indexes follow the backing list on every call.
 */
package unnamed;

import java.util.AbstractList;
import java.util.List;

public final class StringListView extends AbstractList {

    public final List list;

    public StringListView(List list) {
        this.list = list;
    }

    @Override
    public Object get(int index) {
        Object element = list.get(index);
        // Elements are converted on each get, so later changes to the backing list show up at
        // once.
        return element == null ? null : element.toString();
    }

    @Override
    public int size() {
        return list.size();
    }
}
