/*
 * Callback that, when the wheel selection changes, parses the wheel's current time text into a
 * Date and forwards it to the picker options' change listener.
 */
package unnamed;

import com.sy.view.picker.listener.ISelectTimeCallback;
import com.sy.view.picker.view.TimePickerView;
import com.sy.view.picker.view.WheelTime;

import java.text.ParseException;
import java.util.Date;

/**
 * 时间监听
 */
public class TimeSelectListener implements ISelectTimeCallback {

    public final TimePickerView view;

    public TimeSelectListener(TimePickerView view) {
        this.view = view;
    }

    @Override
    public void onTimeSelectChanged() {
        try {
            Date date = WheelTime.dateFormat.parse(view.wheelTime.getTime());
            view.mPickerOptions.timeSelectChangeListener.onTimeSelectChanged(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }
}
