package unnamed;

import android.view.View;

import com.sy.common.controller.FirstMatchControl;
import com.sy.common.view.dialog.SendFreeGiftDialog;

/**
 * OK on the free-gift notice: closes it and lets the waiting match go on.
 */
public class SendFreeGiftClickListener implements View.OnClickListener {
    public final SendFreeGiftDialog dialog;
    public final FirstMatchControl.Function1 callback;

    public SendFreeGiftClickListener(SendFreeGiftDialog dialog, FirstMatchControl.Function1 callback) {
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        if (callback != null) {
            callback.doNext();
        }
    }
}
