/*
 * Sets up a WheelTime over the layout's wheels and fills it in a fixed order. The range goes in
 * first, then initDefaultSelectedDate chooses the start date, then come the values, labels,
 * centre-label flag and cyclic flag. On submit, returnData parses the wheels' text back into a
 * Date with WheelTime.dateFormat and passes it to the listener.
 */
package com.sy.view.picker.view;

import android.view.View;

import com.sy.base.R;
import com.sy.view.picker.configure.PickerOptions;

import java.text.ParseException;
import java.util.Calendar;

import unnamed.TimeSelectListener;

/**
 * Date/time picker made by TimePickerBuilder. Submit hands the chosen date to the builder's
 * OnTimeSelectListener.
 */
public class TimePickerView extends BasePickerView {
    public WheelTime wheelTime;

    public TimePickerView(PickerOptions pickerOptions) {
        super(pickerOptions.context);
        mPickerOptions = pickerOptions;
        initViews(R.layout.picker_time);
        View wheels = findViewById(R.id.ll_picker_wheels);
        wheels.setBackgroundColor(mPickerOptions.bgColorWheel);
        wheelTime = new WheelTime(wheels, mPickerOptions.type, mPickerOptions.textSizeContent);
        // The change callback is attached only when a listener exists, and before setPicker fills
        // the wheels.
        if (mPickerOptions.timeSelectChangeListener != null) {
            wheelTime.setSelectChangeCallback(new TimeSelectListener(this));
        }
        wheelTime.setRangDate(mPickerOptions.startDate, mPickerOptions.endDate);
        initDefaultSelectedDate();
        // Calendar.MONTH is zero-based and is passed as is. With no date and no bounds, the picker
        // opens on the current time.
        Calendar calendar = mPickerOptions.date == null ? Calendar.getInstance() : mPickerOptions.date;
        wheelTime.setPicker(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH),
                calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), calendar.get(Calendar.SECOND));
        wheelTime.setLabels(mPickerOptions.labelYear, mPickerOptions.labelMonth, mPickerOptions.labelDay,
                mPickerOptions.labelHours, mPickerOptions.labelMinutes, mPickerOptions.labelSeconds);
        wheelTime.isCenterLabel(mPickerOptions.isCenterLabel);
        wheelTime.setCyclic(mPickerOptions.cyclic);
    }

    /**
     * With both bounds set, a missing or out-of-range date becomes the start; with one bound set,
     * the picker opens on that bound.
     */
    private void initDefaultSelectedDate() {
        Calendar start = mPickerOptions.startDate;
        Calendar end = mPickerOptions.endDate;
        Calendar date = mPickerOptions.date;
        if (start != null && end != null) {
            // Compares milliseconds, so the bounds are inclusive: a date equal to end is kept.
            if (date == null || date.getTimeInMillis() < start.getTimeInMillis()
                    || date.getTimeInMillis() > end.getTimeInMillis()) {
                // The start Calendar itself is stored, not a copy.
                mPickerOptions.date = start;
            }
        } else if (start != null) {
            mPickerOptions.date = start;
        } else if (end != null) {
            mPickerOptions.date = end;
        }
    }

    @Override
    public void returnData(View clickView) {
        if (mPickerOptions.timeSelectListener != null) {
            try {
                // If parsing fails the listener is not called, yet the submit handler still
                // dismisses the dialog.
                mPickerOptions.timeSelectListener.onTimeSelect(WheelTime.dateFormat.parse(wheelTime.getTime()), clickView);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }
}
