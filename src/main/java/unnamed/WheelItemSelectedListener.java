/*
 * Selection listener for the middle wheel of a three-wheel picker. On change it reports the first
 * and third wheels' current items with the new index in the middle position.
 */
package unnamed;

import com.contrarywind.listener.OnItemSelectedListener;
import com.sy.view.picker.view.WheelOptions;

public class WheelItemSelectedListener implements OnItemSelectedListener {
    public final WheelOptions options;

    public WheelItemSelectedListener(WheelOptions options) {
        this.options = options;
    }

    @Override
    public void onItemSelected(int index) {
        options.optionsSelectChangeListener.onOptionsSelectChanged(options.firstWheel.getCurrentItem(), index, options.thirdWheel.getCurrentItem());
    }
}
