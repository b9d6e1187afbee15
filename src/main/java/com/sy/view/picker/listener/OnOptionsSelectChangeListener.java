package com.sy.view.picker.listener;

/**
 * Gets the indices of the three option wheels each time one of them settles.
 */
public interface OnOptionsSelectChangeListener {

    void onOptionsSelectChanged(int options1, int options2, int options3);
}
