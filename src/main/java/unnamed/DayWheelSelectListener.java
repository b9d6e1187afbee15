/*
 * Responds to a month selection in the date picker by rebuilding the day wheel to fit that month
 * and the picker's start and end bounds, then calls the select-change callback. Days run from the
 * start day in the start month, up to the end day in the end month, and from 1 to 31 otherwise.
 * Each branch passes the picker's current year and the mon and day lists to refreshDays.
 */
package unnamed;

import com.contrarywind.listener.OnItemSelectedListener;
import com.sy.view.picker.view.WheelTime;

import java.util.List;

/**
 * 设置选中时的日期  并联动用户选中相应时间刷新day 天数
 */
public class DayWheelSelectListener implements OnItemSelectedListener {

    public final WheelTime wheelTime;
    public final List mon;
    public final List day;

    public DayWheelSelectListener(WheelTime wheelTime, List mon, List day) {
        this.wheelTime = wheelTime;
        this.mon = mon;
        this.day = day;
    }

    @Override
    public void onItemSelected(int index) {
        // index is zero-based, so dayNum is a 1-based position despite its name. Where the month
        // wheel begins at the start month it is offset: start month 3 and index 2 give 3 + 3 - 1 =
        // 5.
        int dayNum = index + 1;//选中的月份  0是一月
        //开始年份等于结束年份
        if (WheelTime.getStartYear(wheelTime) == WheelTime.getEndYear(wheelTime)) {
            //月份从开始月份算起
            int monthNum = WheelTime.getStartMonth(wheelTime) + dayNum - 1;
            //开始月份等于结束月份
            if (WheelTime.getStartMonth(wheelTime) == WheelTime.getEndMonth(wheelTime)) {
                // Start month equal to end month means a single-month range, so both day bounds
                // apply.
                WheelTime.refreshDays(wheelTime, WheelTime.getCurrentYear(wheelTime), monthNum, WheelTime.getStartDay(wheelTime), WheelTime.getEndDay(wheelTime), mon, day);
                //选中月份等于开始月份
            } else if (WheelTime.getStartMonth(wheelTime) == monthNum) {
                WheelTime.refreshDays(wheelTime, WheelTime.getCurrentYear(wheelTime), monthNum, WheelTime.getStartDay(wheelTime), 31, mon, day);
            } else {
                //结束月份
                if (WheelTime.getEndMonth(wheelTime) == monthNum) {
                    WheelTime.refreshDays(wheelTime, WheelTime.getCurrentYear(wheelTime), monthNum, 1, WheelTime.getEndDay(wheelTime), mon, day);
                } else {
                    WheelTime.refreshDays(wheelTime, WheelTime.getCurrentYear(wheelTime), monthNum, 1, 31, mon, day);
                }
            }
            //选中年份为开始年份
        } else if (WheelTime.getCurrentYear(wheelTime) == WheelTime.getStartYear(wheelTime)) {
            int monthNum = WheelTime.getStartMonth(wheelTime) + dayNum - 1;
            //选中月份等于开始月
            if (monthNum == WheelTime.getStartMonth(wheelTime)) {
                WheelTime.refreshDays(wheelTime, WheelTime.getCurrentYear(wheelTime), monthNum, WheelTime.getStartDay(wheelTime), 31, mon, day);
            } else {
                WheelTime.refreshDays(wheelTime, WheelTime.getCurrentYear(wheelTime), monthNum, 1, 31, mon, day);
            }
        } else if (WheelTime.getCurrentYear(wheelTime) == WheelTime.getEndYear(wheelTime)) {//终点年
            //结束月
            if (dayNum == WheelTime.getEndMonth(wheelTime)) {//月==月
                // In the end year months start at 1, so dayNum is compared with the end month
                // directly. The month passed here comes from the month wheel's current item plus
                // one, not from dayNum.
                WheelTime.refreshDays(wheelTime, WheelTime.getCurrentYear(wheelTime), WheelTime.getMonthWheel(wheelTime).getCurrentItem() + 1, 1,
                        WheelTime.getEndDay(wheelTime), mon, day);
            } else {//终点月满
                WheelTime.refreshDays(wheelTime, WheelTime.getCurrentYear(wheelTime), WheelTime.getMonthWheel(wheelTime).getCurrentItem() + 1, 1,
                        31, mon, day);
            }
        } else {//不是开始和结束
            // Years strictly between the bounds show full months, and index 0 is month 1.
            WheelTime.refreshDays(wheelTime, WheelTime.getCurrentYear(wheelTime), dayNum, 1, 31, mon, day);
        }
        // The callback is optional; when it is null the notification is skipped.
        if (WheelTime.getSelectChangeCallback(wheelTime) != null) {
            WheelTime.getSelectChangeCallback(wheelTime).onTimeSelectChanged();
        }
    }
}
