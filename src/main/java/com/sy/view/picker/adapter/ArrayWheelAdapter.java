/*
 * Wraps a list so the picker wheel can read it. An out-of-range index returns an empty string
 * instead of throwing, and indexOf relies on the list's equals.
 */
package com.sy.view.picker.adapter;

import com.contrarywind.adapter.WheelAdapter;

import java.util.List;

/**
 * Adapter for array wheel
 */
public class ArrayWheelAdapter<T> implements WheelAdapter {
	public List<T> items;

	public ArrayWheelAdapter(List<T> items) {
		this.items = items;
	}

	@Override
	public Object getItem(int index) {
		if (index >= 0 && index < items.size()) {
			return items.get(index);
		}
		return "";
	}

	@Override
    public int getItemsCount() {
		return items.size();
	}

	@Override
    public int indexOf(Object o) {
		return items.indexOf(o);
	}
}
