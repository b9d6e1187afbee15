/*
 * Timer that ends an invite call screen when time runs out. Ticks do nothing; on finish, the
 * activity shows a call-cancelled toast and closes.
 */
package unnamed;

import android.os.CountDownTimer;

import com.sy.main.R;
import com.sy.main.view.ui.activity.InviteCallActivity;

public class InviteCallCountdown extends CountDownTimer {
  public final InviteCallActivity activity;

  public InviteCallCountdown(
    InviteCallActivity activity,
    long millisInFuture,
    long countDownInterval
  ) {
    super(millisInFuture, countDownInterval);
    this.activity = activity;
  }

  @Override
  public void onTick(long millisUntilFinished) {}

  @Override
  public void onFinish() {
    this.activity.showToast(R.string.str_chat_canceled);
    this.activity.finish();
  }
}
