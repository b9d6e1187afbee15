/*
 * Click handler for the buttons of an ExtraFreeMatchTimerDialog: each click cancels the dialog's
 * timer, stops the animation and dismisses the dialog before the callback learns which button was
 * pressed.
 */
package unnamed;

import android.graphics.drawable.AnimationDrawable;

import com.sy.common.R;
import com.sy.common.view.dialog.ExtraFreeMatchTimerDialog;
import com.sy.listener.AbstractNoDoubleClickListener;

public class ExtraTimerClickListener extends AbstractNoDoubleClickListener {

    public final ExtraFreeMatchTimerDialog dialog;

    public final AnimationDrawable animation;

    public ExtraTimerClickListener(ExtraFreeMatchTimerDialog dialog, AnimationDrawable animation) {
        this.dialog = dialog;
        this.animation = animation;
    }

    @Override
    public void onNoDoubleClick(int id) {
        // Teardown runs for every id, including ids that match neither button, so any click closes
        // the dialog without a callback.
        ExtraFreeMatchTimerDialog.cancelTimer(dialog);
        animation.stop();
        dialog.dismiss();
        // The callback gets 0 for close and 1 for top-up
        if (id == R.id.iv_close) {
            // The callback may be absent, so it is fetched and checked for null before each
            // invoke.
            if (ExtraFreeMatchTimerDialog.getCallback(dialog) != null) {
                ExtraFreeMatchTimerDialog.getCallback(dialog).invoke(0);
            }
        } else if (id == R.id.tv_top_up) {
            if (ExtraFreeMatchTimerDialog.getCallback(dialog) != null) {
                ExtraFreeMatchTimerDialog.getCallback(dialog).invoke(1);
            }
        }
    }
}
