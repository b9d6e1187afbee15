/*
 * Handles the incoming-call dialog's buttons. Pick-up shows the connecting view, disables both
 * buttons and passes 2 to the callback. Hang-up dismisses the dialog and passes 1.
 */
package unnamed;

import android.view.View;

import com.sy.common.R;
import com.sy.common.view.dialog.IncomingCallNotificationDialog;
import com.sy.listener.AbstractNoDoubleClickListener;

public class IncomingCallClickListener extends AbstractNoDoubleClickListener {
    public final IncomingCallNotificationDialog dialog;

    public IncomingCallClickListener(IncomingCallNotificationDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onNoDoubleClick(int viewId) {
        if (viewId == R.id.iv_pick_up) {
            dialog.connectingView.setVisibility(View.VISIBLE);
            // Both buttons are made unclickable and disabled before the callback runs, so no
            // second pick-up or hang-up can be sent while connecting.
            dialog.pickUpView.setClickable(false);
            dialog.pickUpView.setEnabled(false);
            dialog.hangUpView.setClickable(false);
            dialog.hangUpView.setEnabled(false);
            // 接听
            dialog.callback.invoke(2);
        } else if (viewId == R.id.iv_hand_up) {
            // On hang-up, the dialog is dismissed before the callback is invoked.
            dialog.dismiss();
            // 挂断
            dialog.callback.invoke(1);
        }
    }
}
