/*
 * Confirm tap for the chat-price dialog. It always dismisses the dialog, then notifies the
 * listener with the selected price, but only if a price was chosen and it differs from the initial
 * one.
 */
package unnamed;

import com.sy.common.view.dialog.ModifyChatPricePromptDialog;
import com.sy.helper.StringHelper;
import com.sy.listener.AbstractNoDoubleClickListener;

public class ModifyChatPriceClickListener extends AbstractNoDoubleClickListener {

    public final ModifyChatPricePromptDialog dialog;

    public ModifyChatPriceClickListener(ModifyChatPricePromptDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onNoDoubleClick(int id) {
        dialog.dismiss();

        // A selected "100" with an initial "100" sends nothing, and so does an empty selection.
        if (StringHelper.isEmpty(dialog.selectedPrice) || dialog.selectedPrice.equals(dialog.initialPrice)) {
            return;
        }

        dialog.mListener.invoke(dialog.selectedPrice);
    }
}
