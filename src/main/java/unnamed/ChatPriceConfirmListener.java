/*
 * Dialog listener that, on confirm, asks the activity's presenter to change the chat price to the
 * captured price. The activity's modify-price info is passed along with it. An empty price sends
 * nothing, and cancel does nothing.
 */
package unnamed;

import com.sy.helper.StringHelper;
import com.sy.listener.OnDialogClickListener;
import com.sy.mine.view.ui.activity.ModifyChatPriceActivity;

public class ChatPriceConfirmListener implements OnDialogClickListener {
    public final ModifyChatPriceActivity activity;
    public final String price;

    public ChatPriceConfirmListener(ModifyChatPriceActivity activity, String price) {
        this.activity = activity;
        this.price = price;
    }

    @Override
    public void onConfirmClick() {
        if (!StringHelper.isEmpty(price)) {
            ModifyChatPriceActivity.getPresenter(activity)
                    .changeChatPrice(price, ModifyChatPriceActivity.getModifyPriceInfo(activity));
        }
    }

    @Override
    public void onCancelClick() {

    }
}
