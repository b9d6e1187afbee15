/*
 * Sets grid span sizes for an empty-state wrapper: the whole row when the wrapper's a() returns
 * true, otherwise the earlier lookup's value or 1.
 */
package unnamed;

import androidx.recyclerview.widget.GridLayoutManager;

import com.zhy.adapter.recyclerview.utils.WrapperUtils;
import com.zhy.adapter.recyclerview.wrapper.EmptyWrapper;

public class EmptyWrapperSpanSizeCallback implements WrapperUtils.SpanSizeCallback {
    public final EmptyWrapper mEmptyWrapper;

    public EmptyWrapperSpanSizeCallback(EmptyWrapper emptyWrapper) {
        this.mEmptyWrapper = emptyWrapper;
    }

    @Override
    public int getSpanSize(GridLayoutManager layoutManager, GridLayoutManager.SpanSizeLookup oldLookup, int position) {
        // When a() is true each position takes every span, e.g. 3 on a 3-column grid.
        if (mEmptyWrapper.a()) return layoutManager.getSpanCount();
        if (oldLookup != null) {
            return oldLookup.getSpanSize(position);
        }
        // With no earlier lookup each item takes exactly one span.
        return 1;
    }
}
