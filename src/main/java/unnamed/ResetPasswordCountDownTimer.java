/*
 * CountDownTimer for the reset password screen's send code button. Each tick shows the whole
 * seconds left and keeps the button disabled. The finish enables it again with the send label.
 */
package unnamed;

import android.os.CountDownTimer;

import com.sy.account.R;
import com.sy.account.view.ui.activity.ResetPasswordActivity;
import com.sy.helper.StringHelper;

/**
 * SMS code countdown: the send button shows the seconds left and is enabled again at the end.
 */
public class ResetPasswordCountDownTimer extends CountDownTimer {

    /**
     * The button is looked up through a static accessor on the activity at every tick and at the
     * finish.
     */
    public final ResetPasswordActivity activity;

    public ResetPasswordCountDownTimer(ResetPasswordActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // millisUntilFinished / 1000 floors, so 30,900 ms left shows 30.
        ResetPasswordActivity.getSendCodeButton(activity).setText(StringHelper.ls(R.string.str_countdown_format, millisUntilFinished / 1000));
        ResetPasswordActivity.getSendCodeButton(activity).setEnabled(false);
    }

    @Override
    public void onFinish() {
        ResetPasswordActivity.getSendCodeButton(activity).setEnabled(true);
        ResetPasswordActivity.getSendCodeButton(activity).setText(R.string.str_send_sms);
    }
}
