/*
 * Dialog callback for the settings screen. Confirming finishes the activity through
 * finishWithResult, while cancelling takes no action here.
 */
package unnamed;

import com.sy.listener.OnDialogClickListener;
import com.sy.mine.view.ui.activity.SettingsActivity;

public class SettingsConfirmListener implements OnDialogClickListener {

    public final SettingsActivity activity;

    public SettingsConfirmListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirmClick() {
        SettingsActivity.finishWithResult(activity);
    }

    @Override
    public void onCancelClick() {

    }
}
