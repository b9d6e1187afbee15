/*
 * Confirming the dialog sends the host to one of two MainActivity steps, chosen by a stored
 * preference; cancelling does nothing.
 */
package unnamed;

import com.sy.helper.SPHelper;
import com.sy.listener.OnDialogClickListener;
import com.sy.main.view.ui.activity.MainActivity;

/**
 * "OK" on the remaining free live times notice carries on with going live.
 */
public class TipHostLeftFreeClickListener implements OnDialogClickListener {

    public final MainActivity activity;

    public TipHostLeftFreeClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirmClick() {
        // The key defaults to true, so with nothing stored yet the live tips show rather than the
        // permission request.
        if (SPHelper.getBoolean("SP_LIVE_REMIND_LATER", true)) {
            MainActivity.showLiveTips(activity);
        } else {
            MainActivity.requestLivePermissions(activity);
        }
    }

    @Override
    public void onCancelClick() {
    }
}
