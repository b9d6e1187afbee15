/*
 * When an item is selected on the third wheel, reports the first and second wheels' current
 * positions together with the new index to the options' change listener.
 */
package unnamed;

import com.contrarywind.listener.OnItemSelectedListener;
import com.sy.view.picker.view.WheelOptions;

public class ThirdWheelSelectedListener implements OnItemSelectedListener {
    public final WheelOptions options;

    public ThirdWheelSelectedListener(WheelOptions options) {
        this.options = options;
    }

    @Override
    public void onItemSelected(int index) {
        // The selected index is passed as the third argument, after the positions read from the
        // other two wheels.
        options.optionsSelectChangeListener.onOptionsSelectChanged(options.firstWheel.getCurrentItem(), options.secondWheel.getCurrentItem(), index);
    }
}
