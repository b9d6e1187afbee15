/*
 * Forwards a selected index, with the current items of the second and third wheels, to the
 * options' optionsSelectChangeListener. That listener must be set before any item is selected.
 */
package unnamed;

import com.contrarywind.listener.OnItemSelectedListener;
import com.sy.view.picker.view.WheelOptions;

public class WheelOptionsSelectListener implements OnItemSelectedListener
{
    public final WheelOptions options;

    public WheelOptionsSelectListener(WheelOptions wheelOptions)
    {
        this.options = wheelOptions;
    }

    @Override
    public void onItemSelected(int index)
    {
        this.options.optionsSelectChangeListener.onOptionsSelectChanged(index, this.options.secondWheel.getCurrentItem(), this.options.thirdWheel.getCurrentItem());
    }
}
