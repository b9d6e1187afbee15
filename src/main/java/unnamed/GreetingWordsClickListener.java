/*
 * Dialog listener for a MainActivity prompt. Confirm starts GreetingWordsActivity for a result,
 * which returns to MainActivity under request code 27. Cancel does nothing.
 */
package unnamed;

import com.sy.listener.OnDialogClickListener;
import com.sy.main.view.ui.activity.MainActivity;
import com.sy.mine.view.ui.activity.GreetingWordsActivity;

/**
 * "Update your greeting words" prompt: OK opens the greeting editor (request code 27).
 */
public class GreetingWordsClickListener implements OnDialogClickListener {

    public final MainActivity activity;

    public GreetingWordsClickListener(MainActivity activity) {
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
