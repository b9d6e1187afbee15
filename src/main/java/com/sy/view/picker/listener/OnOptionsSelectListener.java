package com.sy.view.picker.listener;

import android.view.View;

/**
 * Gets the indices chosen on the three wheels of an OptionsPickerView when its submit button is
 * pressed.
 */
public interface OnOptionsSelectListener {

    void onOptionsSelect(int options1, int options2, int options3, View v);
}
