package com.sy.view.picker.configure;

import android.content.Context;

import com.sy.view.picker.listener.OnOptionsSelectListener;
import com.sy.view.picker.listener.OnTimeSelectChangeListener;
import com.sy.view.picker.listener.OnTimeSelectListener;

import java.util.Calendar;

/**
 * What a picker builder collects and its picker view reads when it is built.
 */
public class PickerOptions {
    public Context context;
    public OnTimeSelectListener timeSelectListener;
    public OnTimeSelectChangeListener timeSelectChangeListener;
    public OnOptionsSelectListener optionsSelectListener;

    // time picker: shown columns year, month, day, hours, minutes, seconds
    public boolean[] type = new boolean[]{true, true, true, false, false, false};
    public Calendar date;
    public Calendar startDate;
    public Calendar endDate;
    public String labelYear, labelMonth, labelDay, labelHours, labelMinutes, labelSeconds;

    // options picker: indices selected when the wheels are filled
    public int option1, option2, option3;

    public boolean cyclic = false;
    public boolean isCenterLabel = true;
    public boolean cancelable = true;

    public String textContentConfirm;
    public String textContentCancel;
    public String textContentTitle;
    public int textColorConfirm = 0xFF057DFF;
    public int textColorCancel = 0xFF057DFF;
    public int textColorTitle = 0xFF000000;
    public int bgColorWheel = 0xFFFFFFFF;
    public int bgColorTitle = 0xFFF5F5F5;
    public int textSizeSubmitCancel = 17;
    public int textSizeTitle = 18;
    public int textSizeContent = 18;

    public PickerOptions(Context context) {
        this.context = context;
    }
}
