/*
 * CountDownTimer for the register screen's SMS send button. Every tick rewrites the button text
 * with the whole seconds left and keeps the button disabled. The finish restores the send label
 * and enables the button.
 */
package unnamed;

import android.os.CountDownTimer;

import com.sy.account.R;
import com.sy.account.view.ui.activity.RegisterActivity;
import com.sy.helper.StringHelper;

/**
 * SMS code countdown: the send button shows the seconds left and is enabled again at the end.
 */
public class RegisterCountDownTimer extends CountDownTimer {

    /**
     * The timer reaches the activity's send button through a static accessor on every call.
     */
    public final RegisterActivity activity;

    public RegisterCountDownTimer(RegisterActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division floors, so 59,400 ms left shows 59.
        RegisterActivity.getSendButton(activity).setText(StringHelper.ls(R.string.str_countdown_format, millisUntilFinished / 1000));
        RegisterActivity.getSendButton(activity).setEnabled(false);
    }

    @Override
    public void onFinish() {
        RegisterActivity.getSendButton(activity).setEnabled(true);
        RegisterActivity.getSendButton(activity).setText(R.string.str_send_sms);
    }
}
