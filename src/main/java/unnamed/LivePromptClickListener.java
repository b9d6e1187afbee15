package unnamed;

import android.view.View;

import com.sy.common.view.dialog.LivePromptDialog;
import com.sy.listener.OnDialogClickListener;
import com.sy.main.view.ui.activity.MainActivity;

/**
 * The "go live" prompt. On the dialog's button it reports confirm and closes the prompt; on
 * MainActivity's side confirm starts the live, and cancel (every dismissal) lets the prompt timer
 * show it again.
 */
public class LivePromptClickListener implements View.OnClickListener, OnDialogClickListener {
    public final LivePromptDialog dialog;
    public final MainActivity activity;

    public LivePromptClickListener(LivePromptDialog dialog) {
        this.dialog = dialog;
        this.activity = null;
    }

    public LivePromptClickListener(MainActivity activity) {
        this.dialog = null;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (dialog.mListener != null) {
            dialog.mListener.onConfirmClick();
        }
        dialog.dismiss();
    }

    @Override
    public void onConfirmClick() {
        activity.startLive();
    }

    @Override
    public void onCancelClick() {
        if (MainActivity.getTimerPromptController(activity) != null) {
            MainActivity.getTimerPromptController(activity).setShowPromptDialog(false);
        }
    }
}
