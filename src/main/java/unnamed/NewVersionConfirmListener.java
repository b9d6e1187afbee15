/*
 * The confirm-button handler for the new-version dialog. It closes the dialog unless hideClose is
 * set, then notifies the dialog's listener if one exists.
 */
package unnamed;

import com.sy.common.view.dialog.NewVersionDialog;
import com.sy.listener.AbstractNoDoubleClickListener;

/**
 * 确认按钮点击监听
 */
public class NewVersionConfirmListener extends AbstractNoDoubleClickListener {
    public final NewVersionDialog dialog;

    public NewVersionConfirmListener(NewVersionDialog p){
        super();
        dialog = p;
    }

    @Override
    public void onNoDoubleClick(int paramInt) {
        // With hideClose set, the dialog stays open after confirming.
        if (!dialog.hideClose) {
            dialog.dismiss();
        }
        if (dialog.mListener != null) {
            dialog.mListener.onConfirmClick();
        }
    }

}
