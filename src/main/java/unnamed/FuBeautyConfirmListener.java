/*
 * Dialog callback for the beauty screen. Confirming finishes the activity through
 * finishWithResult; cancelling takes no action here.
 */
package unnamed;

import com.sy.listener.OnDialogClickListener;
import com.sy.zegochat.ui.FuBeautyActivity;

public class FuBeautyConfirmListener implements OnDialogClickListener {

    public final FuBeautyActivity activity;

    public FuBeautyConfirmListener(FuBeautyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirmClick() {
        FuBeautyActivity.finishWithResult(activity);
    }

    @Override
    public void onCancelClick() {

    }
}
