/*
 * Dialog listener for a PersonalDetailsActivity prompt. Confirm starts GreetingWordsActivity for a
 * result, so the result comes back to that activity under request code 27. Cancel does nothing.
 */
package unnamed;

import com.sy.listener.OnDialogClickListener;
import com.sy.main.view.ui.activity.PersonalDetailsActivity;
import com.sy.mine.view.ui.activity.GreetingWordsActivity;

/**
 * "Set your greeting first" prompt: confirm opens the greeting editor (request code 27).
 */
public class GreetTipDialogListener implements OnDialogClickListener {

    public final PersonalDetailsActivity activity;

    public GreetTipDialogListener(PersonalDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirmClick() {
        GreetingWordsActivity.actionStartForResult(activity, 27);
    }

    @Override
    public void onCancelClick() {
    }
}
