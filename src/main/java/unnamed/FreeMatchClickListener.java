/*
 * Handles clicks in a FreeMatchGetDialog. Every click first dismisses the dialog. The close icon
 * then calls the listener's onCancelClick, the get-match button calls onConfirmClick, and any
 * other id only dismisses.
 */
package unnamed;

import com.sy.common.R;
import com.sy.common.view.dialog.FreeMatchGetDialog;
import com.sy.listener.AbstractNoDoubleClickListener;

public class FreeMatchClickListener extends AbstractNoDoubleClickListener{
    public final FreeMatchGetDialog dialog;


    public FreeMatchClickListener(FreeMatchGetDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onNoDoubleClick(int id) {

        dialog.dismiss();

        if (id == R.id.iv_close) {
            FreeMatchGetDialog.getListener(dialog).onCancelClick();
        } else if (id == R.id.tv_get_match) {
            FreeMatchGetDialog.getListener(dialog).onConfirmClick();
        }
    }
}
