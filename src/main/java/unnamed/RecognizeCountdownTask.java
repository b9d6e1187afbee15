/*
 * Timer task that counts male face-recognition ticks on the push stream service. On the fifth tick
 * it stops the timer and marks any liveness controller successful. It then either closes the small
 * window and stops the service, or posts a countdown event.
 */
package unnamed;

import com.sy.event.EventMessage;
import com.sy.event.IEventConst;
import com.sy.utils.KLog;
import com.sy.zegochat.event.FuBeautyEvent;
import com.sy.zegochat.ui.FuBeautyService;
import com.sy.zegochat.ui.PushStreamService;

import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

public class RecognizeCountdownTask extends TimerTask {
    public final PushStreamService service;

    public RecognizeCountdownTask(PushStreamService service) {
        this.service = service;
    }

    @Override
    public void run() {
        // 计数到5时识别成功
        PushStreamService.incrementMaleRecognizeCount(service);
        KLog.e("start countdown: " + PushStreamService.getMaleRecognizeCount(service));
        // This uses an exact match, so only the tick that reaches 5 triggers the finish, and the
        // timer is stopped first.
        if (PushStreamService.getMaleRecognizeCount(service) == 5L) {
            PushStreamService.stopMaleTimer(service);
            if (PushStreamService.getDetectLiveController(service) != null) {
                PushStreamService.getDetectLiveController(service).setRecognizeSuccess(true);
            }
            // 结束倒计时，如果美颜仍在运行，通过event通知并停止服务，否则自己发送事件
            if (FuBeautyService.isServiceRunning()) {
                EventBus.getDefault().post(new EventMessage<Boolean>(IEventConst.EVENT_CLOSE_SMALL_WINDOW, true));
                service.stopSelf();
            } else {
                // The shared event is prepared before its type is set and it is posted.
                PushStreamService.prepareFuBeautyEvent(service);
                PushStreamService.getFuBeautyEvent(service).type = FuBeautyEvent.event_face_recognize_male_count_down;
                EventBus.getDefault().post(PushStreamService.getFuBeautyEvent(service));
            }
        }
    }
}
