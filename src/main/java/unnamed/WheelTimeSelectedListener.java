/*
 * Reacts to a year chosen on WheelTime's year wheel by rebuilding the month wheel for that year,
 * refreshing the day range and then firing the selection callback. The allowed months and days
 * depend on whether the year equals the start year, the end year, both or neither. The previous
 * month position is kept when it still fits and is clamped otherwise. labelsA and labelsB are
 * passed unchanged to refreshDays.
 */
package unnamed;

import com.contrarywind.listener.OnItemSelectedListener;
import com.sy.view.picker.adapter.NumericWheelAdapter;
import com.sy.view.picker.view.WheelTime;

import java.util.List;

public class WheelTimeSelectedListener implements OnItemSelectedListener {
    public final WheelTime wheelTime;
    public final List labelsA;
    public final List labelsB;

    public WheelTimeSelectedListener(WheelTime wheelTime, List labelsA, List labelsB) {
        this.wheelTime = wheelTime;
        this.labelsA = labelsA;
        this.labelsB = labelsB;
    }

    @Override
    public void onItemSelected(int index) {
        // The wheel index is an offset from the start year, so index 0 is the start year itself.
        int year_num = index + WheelTime.getStartYear(wheelTime);
        WheelTime.setCurrentYear(wheelTime, year_num);
        int oldViewItem = WheelTime.getMonthWheel(wheelTime).getCurrentItem();

        // When the range spans a single year, the month and day limits apply together. If the
        // start and end months are also equal, days run from the start day to the end day.
        if (WheelTime.getStartYear(wheelTime) == WheelTime.getEndYear(wheelTime)) {
            WheelTime.getMonthWheel(wheelTime).setAdapter(new NumericWheelAdapter(WheelTime.getStartMonth(wheelTime), WheelTime.getEndMonth(wheelTime)));
            final int maxItem = WheelTime.getMonthWheel(wheelTime).getAdapter().getItemsCount() - 1;
            if (oldViewItem > maxItem) {
                WheelTime.getMonthWheel(wheelTime).setCurrentItem(maxItem);
                oldViewItem = maxItem;
            }
            int month_num = oldViewItem + WheelTime.getStartMonth(wheelTime);

            if (WheelTime.getStartMonth(wheelTime) == WheelTime.getEndMonth(wheelTime)) {
                WheelTime.refreshDays(wheelTime, year_num, month_num, WheelTime.getStartDay(wheelTime), WheelTime.getEndDay(wheelTime), labelsA, labelsB);
            } else {
                if (month_num == WheelTime.getStartMonth(wheelTime)) {
                    WheelTime.refreshDays(wheelTime, year_num, month_num, WheelTime.getStartDay(wheelTime), 31, labelsA, labelsB);
                } else if (month_num == WheelTime.getEndMonth(wheelTime)) {
                    WheelTime.refreshDays(wheelTime, year_num, month_num, 1, WheelTime.getEndDay(wheelTime), labelsA, labelsB);
                } else {
                    WheelTime.refreshDays(wheelTime, year_num, month_num, 1, 31, labelsA, labelsB);
                }
            }
        } else if (year_num == WheelTime.getStartYear(wheelTime)) {
            WheelTime.getMonthWheel(wheelTime).setAdapter(new NumericWheelAdapter(WheelTime.getStartMonth(wheelTime), 12));
            final int maxItem = WheelTime.getMonthWheel(wheelTime).getAdapter().getItemsCount() - 1;
            // Clamping keeps the old position within the rebuilt adapter. The month number is that
            // position plus the start month, so position 0 is the start month, and only that month
            // limits days by the start day.
            if (oldViewItem > maxItem) {
                WheelTime.getMonthWheel(wheelTime).setCurrentItem(maxItem);
                oldViewItem = maxItem;
            }
            int month_num = oldViewItem + WheelTime.getStartMonth(wheelTime);
            if (month_num == WheelTime.getStartMonth(wheelTime)) {
                WheelTime.refreshDays(wheelTime, year_num, month_num, WheelTime.getStartDay(wheelTime), 31, labelsA, labelsB);
            } else {
                WheelTime.refreshDays(wheelTime, year_num, month_num, 1, 31, labelsA, labelsB);
            }
        } else if (year_num == WheelTime.getEndYear(wheelTime)) {
            WheelTime.getMonthWheel(wheelTime).setAdapter(new NumericWheelAdapter(1, WheelTime.getEndMonth(wheelTime)));
            final int maxItem = WheelTime.getMonthWheel(wheelTime).getAdapter().getItemsCount() - 1;
            if (oldViewItem > maxItem) {
                WheelTime.getMonthWheel(wheelTime).setCurrentItem(maxItem);
                oldViewItem = maxItem;
            }
            // Here the adapter starts at month 1, so the month number is the position plus 1. For
            // example, with end month 4 an old position 9 is clamped to 3, giving month 4 and days
            // 1 to the end day.
            int month_num = oldViewItem + 1;
            if (month_num == WheelTime.getEndMonth(wheelTime)) {
                WheelTime.refreshDays(wheelTime, year_num, month_num, 1, WheelTime.getEndDay(wheelTime), labelsA, labelsB);
            } else {
                WheelTime.refreshDays(wheelTime, year_num, month_num, 1, 31, labelsA, labelsB);
            }
        } else {
            // Years strictly between start and end allow months 1 to 12 and days 1 to 31. The
            // month comes from the wheel's current item, read after the range is reset, with no
            // clamping here.
            WheelRangeHelper.setRange(1, 12, WheelTime.getMonthWheel(wheelTime));
            WheelTime.refreshDays(wheelTime, year_num, WheelTime.getMonthWheel(wheelTime).getCurrentItem() + 1, 1, 31, labelsA, labelsB);
        }

        if (WheelTime.getSelectChangeCallback(wheelTime) != null) {
            WheelTime.getSelectChangeCallback(wheelTime).onTimeSelectChanged();
        }
    }
}
