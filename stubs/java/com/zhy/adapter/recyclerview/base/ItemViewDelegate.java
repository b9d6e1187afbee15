// Stand-in for the base-rvadapter 3.x RecyclerView adapters, which can't be had here.
package com.zhy.adapter.recyclerview.base;

/** Stand-in for the base-adapter library's row delegate, which can't be had here: one row kind of a MultiItemTypeAdapter. */
public interface ItemViewDelegate<T> {

    int getItemViewLayoutId();

    boolean isForViewType(T item, int position);

    void convert(ViewHolder holder, T t, int position);
}
