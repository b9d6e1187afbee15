package com.sy.view.picker.listener;

/**
 * Told by WheelTime whenever one of its wheels settles on a new value.
 */
public interface ISelectTimeCallback {

    void onTimeSelectChanged();
}
