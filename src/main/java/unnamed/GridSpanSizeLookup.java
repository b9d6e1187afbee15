/*
 * Span lookup for a grid. Positions the adapter marks as full span take the whole span count.
 * Other positions defer to a wrapped lookup, or take one span when no lookup was given.
 */
package unnamed;

import androidx.recyclerview.widget.GridLayoutManager;

public class GridSpanSizeLookup extends GridLayoutManager.SpanSizeLookup
{
    public final SectionGridAdapter adapter;
    public final GridLayoutManager manager;
    public final GridLayoutManager.SpanSizeLookup delegate;

    public GridSpanSizeLookup(SectionGridAdapter sectionGridAdapter, GridLayoutManager gridLayoutManager, GridLayoutManager.SpanSizeLookup spanSizeLookup)
    {
        this.adapter = sectionGridAdapter;
        this.manager = gridLayoutManager;
        this.delegate = spanSizeLookup;
    }

    @Override
    public int getSpanSize(int i)
    {
        if (this.adapter.isFullSpan(i))
        {
            return this.manager.getSpanCount();
        }
        // With a span count of 3, a full-span position gets 3, while an ordinary item with a null
        // delegate gets 1.
        return this.delegate != null ? this.delegate.getSpanSize(i) : 1;
    }
}
