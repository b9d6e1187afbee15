package unnamed;

import android.os.CountDownTimer;

import com.sy.zegochat.ui.PushStreamService;

/**
 * The face frame shown before the live starts: its seconds count down in the beauty screen and
 * the float window, and at the end 0 is sent, which hides the hint. The face check itself goes on
 * (PushStreamService.faceRecognizeResult), and recognition cancels this timer.
 */
public class FaceRectCountDownTimer extends CountDownTimer {
  public final PushStreamService service;

  public FaceRectCountDownTimer(PushStreamService service, long millisInFuture, long countDownInterval) {
    super(millisInFuture, countDownInterval);
    this.service = service;
  }

  @Override
  public void onTick(long millisUntilFinished) {
    PushStreamService.showFaceRecognizeCountDown(service, millisUntilFinished);
  }

  @Override
  public void onFinish() {
    PushStreamService.showFaceRecognizeCountDown(service, 0);
  }
}
