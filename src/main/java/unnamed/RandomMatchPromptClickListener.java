package unnamed;

import android.view.View;

import com.sy.common.view.dialog.RandomMatchPromptDialog;

/**
 * Match button of the random-match prompt: reports confirm and closes the prompt.
 */
public class RandomMatchPromptClickListener implements View.OnClickListener {
    public final RandomMatchPromptDialog dialog;

    public RandomMatchPromptClickListener(RandomMatchPromptDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.mListener != null) {
            dialog.mListener.onConfirmClick();
        }
        dialog.dismiss();
    }
}
