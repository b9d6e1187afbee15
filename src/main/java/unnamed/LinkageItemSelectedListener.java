/*
 * Handles a selection on the middle wheel of a three-wheel linked picker. When third-level data
 * exists, it clamps the indexes to the available lists, reloads the third wheel for the chosen
 * pair, and reports all three positions to optionsSelectChangeListener.
 */
package unnamed;

import com.contrarywind.listener.OnItemSelectedListener;
import com.sy.view.picker.adapter.ArrayWheelAdapter;
import com.sy.view.picker.view.WheelOptions;

import java.util.List;

public class LinkageItemSelectedListener implements OnItemSelectedListener {

    public final WheelOptions wheelOptions;
    public LinkageItemSelectedListener(WheelOptions wo) {
        wheelOptions = wo;
    }
    @Override
    public void onItemSelected(int index) {
        int opt2Current = 0;
        // Without thirdItems only the listener is told, with the third option as 0.
        if (wheelOptions.thirdItems != null) {
            int opt1Current = wheelOptions.firstWheel.getCurrentItem();
            // This clamps the first-wheel index to the last third-level group. With thirdItems
            // size 3 and the first wheel at 5, it uses 2.
            if (opt1Current >= wheelOptions.thirdItems.size() - 1) {
                opt1Current = wheelOptions.thirdItems.size() - 1;
            }
            // The selected index is clamped to the last entry of the second-level list for that
            // group. With a list of 4 entries, index 6 becomes 3.
            if (index >= ((List) wheelOptions.secondItems.get(opt1Current)).size() - 1) {
                index = ((List) wheelOptions.secondItems.get(opt1Current)).size() - 1;
            }
            // When isRestrict is set, opt2Current stays 0, so the third wheel resets to its first
            // entry.
            if (!wheelOptions.isRestrict) {
                // Otherwise the third wheel keeps its position, but is clamped to the new list's
                // last index.
                opt2Current = wheelOptions.thirdWheel.getCurrentItem() >= ((List) ((List) wheelOptions.thirdItems
                        .get(opt1Current))
                        .get(index)).size() - 1 ? ((List) ((List) wheelOptions.thirdItems
                        .get(opt1Current))
                        .get(index)).size() - 1 : wheelOptions.thirdWheel.getCurrentItem();
            }
            // The new adapter has to be set before setCurrentItem, so the position applies to the
            // new list.
            wheelOptions.thirdWheel.setAdapter(new ArrayWheelAdapter<>((List) ((List) wheelOptions.thirdItems.get(wheelOptions.firstWheel.getCurrentItem())).get(index)));
            wheelOptions.thirdWheel.setCurrentItem(opt2Current);
            if (wheelOptions.optionsSelectChangeListener != null) {
                wheelOptions.optionsSelectChangeListener.onOptionsSelectChanged(wheelOptions.firstWheel.getCurrentItem(), index, opt2Current);
            }

        } else {
            if (wheelOptions.optionsSelectChangeListener != null) {
                wheelOptions.optionsSelectChangeListener.onOptionsSelectChanged(wheelOptions.firstWheel.getCurrentItem(), index, 0);
            }
        }
    }

}
