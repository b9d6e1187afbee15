package com.contrarywind.listener;

/**
 * Stands in for the listener type of the wheel library (com.contrarywind:wheelview), which can't be
 * had here: told the index a WheelView settled on after the user scrolled it.
 */
public interface OnItemSelectedListener {

    void onItemSelected(int index);
}
