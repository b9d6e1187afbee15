/*
 * Drives the send-SMS button on the bind-phone screen during a countdown. Each tick shows the
 * seconds left and keeps the button disabled, and on finish it re-enables the button and restores
 * its send label.
 */
package unnamed;

import android.os.CountDownTimer;

import com.sy.helper.StringHelper;
import com.sy.mine.R;
import com.sy.mine.view.ui.activity.BindPhoneActivity;

public class BindPhoneCountDownTimer extends CountDownTimer {

    public final BindPhoneActivity activity;

    public BindPhoneCountDownTimer(BindPhoneActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division drops the fraction, so 59,400 ms left shows as 59 seconds.
        BindPhoneActivity.getSendButton(activity).setText(StringHelper.ls(R.string.str_countdown_format, millisUntilFinished / 1000));
        BindPhoneActivity.getSendButton(activity).setEnabled(false);
    }

    @Override
    public void onFinish() {
        BindPhoneActivity.getSendButton(activity).setEnabled(true);
        BindPhoneActivity.getSendButton(activity).setText(R.string.str_send_sms);
    }
}
