/*
 * Click handler for the chat price screen; onNoDoubleClick ignores the view id and calls the
 * activity's static openPricePicker.
 */
package unnamed;

import com.sy.listener.AbstractNoDoubleClickListener;
import com.sy.mine.view.ui.activity.ModifyChatPriceActivity;

public class ModifyPriceClickListener extends AbstractNoDoubleClickListener {
    public final ModifyChatPriceActivity activity;

    public ModifyPriceClickListener(ModifyChatPriceActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onNoDoubleClick(int viewId) {
        ModifyChatPriceActivity.openPricePicker(activity);
    }
}
