package com.sy.view.picker.listener;

import android.view.View;

import java.util.Date;

/**
 * Gets the date chosen in a TimePickerView when its submit button is pressed.
 */
public interface OnTimeSelectListener {

    void onTimeSelect(Date date, View v);
}
