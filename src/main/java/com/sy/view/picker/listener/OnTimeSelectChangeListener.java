package com.sy.view.picker.listener;

import java.util.Date;

/**
 * Gets the date shown by a TimePickerView each time a wheel settles, before submit.
 */
public interface OnTimeSelectChangeListener {

    void onTimeSelectChanged(Date date);
}
