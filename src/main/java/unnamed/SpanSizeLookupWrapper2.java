/*
 * Grid span size lookup that defers each position to a callback, passing it the layout manager and
 * the original lookup along with the position. The callback's answer is returned as is, and
 * nothing is cached, so the callback runs on every query.
 */
package unnamed;

import androidx.recyclerview.widget.GridLayoutManager;

import com.zhy.adapter.recyclerview.utils.WrapperUtils;

public final class SpanSizeLookupWrapper2 extends GridLayoutManager.SpanSizeLookup {
  public final WrapperUtils.SpanSizeCallback callback;
  public final GridLayoutManager manager;
  public final GridLayoutManager.SpanSizeLookup lookup;

  public SpanSizeLookupWrapper2(
    WrapperUtils.SpanSizeCallback callback,
    GridLayoutManager manager,
    GridLayoutManager.SpanSizeLookup lookup
  ) {
    this.callback = callback;
    this.manager = manager;
    this.lookup = lookup;
  }

  @Override
  public int getSpanSize(int position) {
    return this.callback.getSpanSize(this.manager, this.lookup, position);
  }
}
