package unnamed;

import com.contrarywind.view.WheelView;
import com.sy.view.picker.adapter.NumericWheelAdapter;

/**
 * Gives a wheel the numbers min..max.
 */
public class WheelRangeHelper {

    public static void setRange(int min, int max, WheelView wheel) {
        wheel.setAdapter(new NumericWheelAdapter(min, max));
    }
}
