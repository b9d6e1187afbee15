/*
 * Counts down after face recognition fails during a stream, showing the remaining time on each
 * tick and closing the live session when time runs out.
 */
package unnamed;

import android.os.CountDownTimer;

import com.sy.event.IEventConst;
import com.sy.utils.KLog;
import com.sy.zegochat.ui.PushStreamService;

import org.greenrobot.eventbus.EventBus;

public class FaceFailedCountDownTimer extends CountDownTimer {
    public final PushStreamService service;

    public FaceFailedCountDownTimer(PushStreamService service, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.service = service;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        PushStreamService.showFaceRecognizeCountDown(service, millisUntilFinished);
        // The recognize state is stored as whole seconds left, so 4500 ms becomes 4.
        PushStreamService.setRecognizeState(service, millisUntilFinished / 1000);
        KLog.e("startFaceFailedCountDown millisUntilFinished = " + PushStreamService.getRecognizeState(service));
    }

    @Override
    public void onFinish() {
        // On expiry the live stream is closed first, then a face-detect timeout event is posted on
        // the default EventBus.
        PushStreamService.requestCloseLive(service);
        EventBusPoster.post(IEventConst.EVENT_LIVING_FACE_DETECT_TIME_OUT, EventBus.getDefault());
    }
}
