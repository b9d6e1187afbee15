package com.contrarywind.adapter;

/**
 * Stands in for the adapter type of the wheel library (com.contrarywind:wheelview), which can't be
 * had here: the items a WheelView shows.
 */
public interface WheelAdapter<T> {

    int getItemsCount();

    T getItem(int index);

    int indexOf(T o);
}
