/*
 * Lays out and keeps in step up to six date and time wheels (year, month, day, hour, minute,
 * second) inside a supplied view. Call order matters: setRangDate and setSelectChangeCallback
 * store state that setPicker reads, and setPicker builds every adapter and listener. Only after
 * that can getTime read the selection. The year and month wheels get listener objects built with
 * this instance and the two month lists. The static accessors near the end give those objects the
 * private range, the current year and the month wheel. refreshDays is the shared step that
 * rebuilds the day wheel whenever the year or month changes.
 */
package com.sy.view.picker.view;

import android.view.View;

import com.contrarywind.view.WheelView;
import com.sy.base.R;
import com.sy.view.picker.adapter.NumericWheelAdapter;
import com.sy.view.picker.listener.ISelectTimeCallback;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import unnamed.DayWheelSelectListener;
import unnamed.WheelTimeSelectedListener;

/**
 * The year, month, day, hour, minute and second wheels of a TimePickerView. The month and day
 * wheels follow the year and month chosen, so only dates inside the range can be picked.
 */
public class WheelTime {
    /**
     * Public and shared; SimpleDateFormat keeps internal state, so all users of this one instance
     * share it.
     */
    public static final DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
    /**
     * Month numbers as strings, 1-based, so refreshDays looks them up with String.valueOf(month);
     * February is in neither list and falls to the leap-year rule.
     */
    private static final List<String> BIG_MONTHS = Arrays.asList("1", "3", "5", "7", "8", "10", "12");
    private static final List<String> LITTLE_MONTHS = Arrays.asList("4", "6", "9", "11");

    private final WheelView yearWheel;
    private final WheelView monthWheel;
    private final WheelView dayWheel;
    private final WheelView hourWheel;
    private final WheelView minuteWheel;
    private final WheelView secondWheel;
    /**
     * Same order as the constructor's type flags and setLabels' arguments; getTime reads its
     * values by these indices, 0 = year through 5 = second.
     */
    private final WheelView[] wheels;

    /**
     * Range bounds are 1-based months and days; defaults span 1900-01-01 to 2100-12-31 until
     * setRangDate narrows them.
     */
    private int startYear = 1900;
    private int endYear = 2100;
    private int startMonth = 1;
    private int endMonth = 12;
    private int startDay = 1;
    private int endDay = 31;
    /**
     * Year last given to setPicker; the static getter and setter let code outside the class read
     * and update it.
     */
    private int currentYear;
    private ISelectTimeCallback selectChangeCallback;

    /**
     * type needs at least six flags in wheel order; a false flag hides the wheel with GONE, but
     * setPicker still fills it, so getTime still reads it.
     */
    public WheelTime(View view, boolean[] type, int textSize) {
        yearWheel = view.findViewById(R.id.wheel_year);
        monthWheel = view.findViewById(R.id.wheel_month);
        dayWheel = view.findViewById(R.id.wheel_day);
        hourWheel = view.findViewById(R.id.wheel_hour);
        minuteWheel = view.findViewById(R.id.wheel_minute);
        secondWheel = view.findViewById(R.id.wheel_second);
        wheels = new WheelView[]{yearWheel, monthWheel, dayWheel, hourWheel, minuteWheel, secondWheel};
        for (int i = 0; i < wheels.length; i++) {
            wheels[i].setVisibility(type[i] ? View.VISIBLE : View.GONE);
            wheels[i].setTextSize(textSize);
        }
    }

    /**
     * Fills the wheels for the range and selects the given date; month is 0-based.
     */
    public void setPicker(int year, int month, int day, int hours, int minute, int seconds) {
        // Each wheel index is the offset from its adapter's first value. For example, with
        // startYear 2020, startMonth 5 and the call year 2020, month 6 (July), the month wheel
        // starts at 5 and index 7 - 5 = 2 is selected.
        currentYear = year;
        yearWheel.setAdapter(new NumericWheelAdapter(startYear, endYear));
        yearWheel.setCurrentItem(year - startYear);
        int firstMonth = year == startYear ? startMonth : 1;
        monthWheel.setAdapter(new NumericWheelAdapter(firstMonth, year == endYear ? endMonth : 12));
        monthWheel.setCurrentItem(month + 1 - firstMonth);
        // The day wheel starts at startDay only in the first month of the first year; likewise
        // endDay caps it only in the last month of the last year, otherwise 31, which refreshDays
        // cuts to the month's length.
        int firstDay = year == startYear && month + 1 == startMonth ? startDay : 1;
        refreshDays(this, year, month + 1, firstDay, year == endYear && month + 1 == endMonth ? endDay : 31,
                BIG_MONTHS, LITTLE_MONTHS);
        // Assumes day lies inside the range; a day before firstDay gives a negative index.
        dayWheel.setCurrentItem(day - firstDay);
        hourWheel.setAdapter(new NumericWheelAdapter(0, 23));
        hourWheel.setCurrentItem(hours);
        minuteWheel.setAdapter(new NumericWheelAdapter(0, 59));
        minuteWheel.setCurrentItem(minute);
        secondWheel.setAdapter(new NumericWheelAdapter(0, 59));
        secondWheel.setCurrentItem(seconds);

        yearWheel.setOnItemSelectedListener(new WheelTimeSelectedListener(this, BIG_MONTHS, LITTLE_MONTHS));
        monthWheel.setOnItemSelectedListener(new DayWheelSelectListener(this, BIG_MONTHS, LITTLE_MONTHS));
        // The callback is read here, once, so setSelectChangeCallback must come before setPicker
        // or the day, hour, minute and second wheels never report changes.
        if (selectChangeCallback != null) {
            for (int i = 2; i < wheels.length; i++) {
                wheels[i].setOnItemSelectedListener(index -> selectChangeCallback.onTimeSelectChanged());
            }
        }
    }

    /**
     * Narrows the range; a null end keeps its default, and a lone bound only applies when it lies
     * on the right side of the other bound.
     */
    public void setRangDate(Calendar startDate, Calendar endDate) {
        if (startDate != null && endDate != null) {
            setStart(startDate);
            setEnd(endDate);
        } else if (endDate != null) {
            // A lone end only applies if it falls after the current start; for example, end
            // 1850-06-01 gives 18500601 against the default 19000101, so it is ignored. When both
            // bounds are given, neither is checked against the other.
            if (compare(endDate, startYear, startMonth, startDay) > 0) {
                setEnd(endDate);
            }
        } else if (startDate != null) {
            if (compare(startDate, endYear, endMonth, endDay) < 0) {
                setStart(startDate);
            }
        }
    }

    private static int compare(Calendar date, int year, int month, int day) {
        // Packs a date as yyyymmdd so one int comparison orders it, e.g. 2024-03-05 becomes
        // 20240305; Calendar.MONTH is 0-based, hence the +1.
        int value = date.get(Calendar.YEAR) * 10000 + (date.get(Calendar.MONTH) + 1) * 100 + date.get(Calendar.DAY_OF_MONTH);
        return Integer.compare(value, year * 10000 + month * 100 + day);
    }

    private void setStart(Calendar date) {
        startYear = date.get(Calendar.YEAR);
        startMonth = date.get(Calendar.MONTH) + 1;
        startDay = date.get(Calendar.DAY_OF_MONTH);
    }

    private void setEnd(Calendar date) {
        endYear = date.get(Calendar.YEAR);
        endMonth = date.get(Calendar.MONTH) + 1;
        endDay = date.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * A null label leaves that wheel's label unchanged.
     */
    public void setLabels(String year, String month, String day, String hours, String minutes, String seconds) {
        String[] labels = {year, month, day, hours, minutes, seconds};
        for (int i = 0; i < wheels.length; i++) {
            if (labels[i] != null) {
                wheels[i].setLabel(labels[i]);
            }
        }
    }

    public void setCyclic(boolean cyclic) {
        for (WheelView wheel : wheels) {
            wheel.setCyclic(cyclic);
        }
    }

    public void isCenterLabel(boolean isCenterLabel) {
        for (WheelView wheel : wheels) {
            wheel.isCenterLabel(isCenterLabel);
        }
    }

    public void setSelectChangeCallback(ISelectTimeCallback selectChangeCallback) {
        this.selectChangeCallback = selectChangeCallback;
    }

    /**
     * The selected moment in {@link #dateFormat}.
     */
    public String getTime() {
        // Each value comes from the adapter at the current index, so setPicker must have run; the
        // cast requires getItem to return an Integer.
        int[] values = new int[wheels.length];
        for (int i = 0; i < wheels.length; i++) {
            values[i] = (Integer) wheels[i].getAdapter().getItem(wheels[i].getCurrentItem());
        }
        // Numbers are joined as is, so 2024-03-05 09:07:00 comes out as 2024-3-5 9:7:0.
        return values[0] + "-" + values[1] + "-" + values[2] + " " + values[3] + ":" + values[4] + ":" + values[5];
    }

    /**
     * Refills the day wheel with startD..endD, endD cut to the length of the month, and keeps the
     * selected day inside it.
     */
    public static void refreshDays(WheelTime wheelTime, int year, int month, int startD, int endD,
                                   List<String> bigMonths, List<String> littleMonths) {
        // Leap rule: 2024 and 2000 give 29, 1900 gives 28.
        int monthLength;
        if (bigMonths.contains(String.valueOf(month))) {
            monthLength = 31;
        } else if (littleMonths.contains(String.valueOf(month))) {
            monthLength = 30;
        } else {
            monthLength = (year % 4 == 0 && year % 100 != 0) || year % 400 == 0 ? 29 : 28;
        }
        WheelView dayWheel = wheelTime.dayWheel;
        // Example: month 4 with endD 31 gives days startD..30.
        dayWheel.setAdapter(new NumericWheelAdapter(startD, Math.min(endD, monthLength)));
        // If the old selection was day 31 (index 30 when starting at 1) and April now ends at
        // index 29, the selection drops to 29 so it stays on the wheel.
        int maxItem = dayWheel.getAdapter().getItemsCount() - 1;
        if (dayWheel.getCurrentItem() > maxItem) {
            dayWheel.setCurrentItem(maxItem);
        }
    }

    /**
     * These static accessors take the instance as an argument and expose private fields to code
     * outside the class.
     */
    public static int getStartYear(WheelTime wheelTime) {
        return wheelTime.startYear;
    }

    public static int getEndYear(WheelTime wheelTime) {
        return wheelTime.endYear;
    }

    public static int getStartMonth(WheelTime wheelTime) {
        return wheelTime.startMonth;
    }

    public static int getEndMonth(WheelTime wheelTime) {
        return wheelTime.endMonth;
    }

    public static int getStartDay(WheelTime wheelTime) {
        return wheelTime.startDay;
    }

    public static int getEndDay(WheelTime wheelTime) {
        return wheelTime.endDay;
    }

    public static int getCurrentYear(WheelTime wheelTime) {
        return wheelTime.currentYear;
    }

    public static void setCurrentYear(WheelTime wheelTime, int year) {
        wheelTime.currentYear = year;
    }

    public static WheelView getMonthWheel(WheelTime wheelTime) {
        return wheelTime.monthWheel;
    }

    public static ISelectTimeCallback getSelectChangeCallback(WheelTime wheelTime) {
        return wheelTime.selectChangeCallback;
    }
}
