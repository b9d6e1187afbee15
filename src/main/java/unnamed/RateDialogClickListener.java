/*
 * Dismisses the rating dialog on any debounced click, and runs the dialog's callback only when the
 * click came from the yes button.
 */
package unnamed;

import com.sy.common.R;
import com.sy.common.view.dialog.RateDialog;
import com.sy.listener.AbstractNoDoubleClickListener;

public class RateDialogClickListener extends AbstractNoDoubleClickListener {

    public final RateDialog dialog;

    public RateDialogClickListener(RateDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onNoDoubleClick(int i) {
        dialog.dismiss();
        if (i == R.id.tv_yes) {
            dialog.callback.invoke();
        }
    }

}
