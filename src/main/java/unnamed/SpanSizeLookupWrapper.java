/*
 * Grid span lookup for a SwipeRecyclerView. Positions matching either check on
 * SwipeRecyclerView.a's result take the full span count. Other positions go to the wrapped lookup,
 * or get one span when there is none.
 */
package unnamed;

import androidx.recyclerview.widget.GridLayoutManager;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public class SpanSizeLookupWrapper extends GridLayoutManager.SpanSizeLookup {

    public final SwipeRecyclerView recyclerView;//RecyclerView
    public final GridLayoutManager layoutManager;//表格布局
    public final GridLayoutManager.SpanSizeLookup spanSizeLookup;//大小查找

    public SpanSizeLookupWrapper(SwipeRecyclerView recyclerView, GridLayoutManager layoutManager, GridLayoutManager.SpanSizeLookup lookup) {
        this.recyclerView = recyclerView;
        this.layoutManager = layoutManager;
        spanSizeLookup = lookup;
    }

    @Override
    public int getSpanSize(int position) {
        if (SwipeRecyclerView.a(recyclerView).b(position)//是头部
                || SwipeRecyclerView.a(recyclerView).a(position)) {//是底部
            return layoutManager.getSpanCount();
        }

        if (spanSizeLookup != null) {
            // The header count is subtracted so the wrapped lookup sees its own item indexes: with
            // 2 headers, position 5 is asked as item 3.
            return spanSizeLookup.getSpanSize(position - recyclerView.getHeaderCount());
        }
        return 1;
    }
}
