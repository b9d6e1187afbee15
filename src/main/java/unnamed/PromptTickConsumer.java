package unnamed;

import com.sy.common.controller.TimerPromptController;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * One-second ticks of the prompt timer. Seconds count only while no dialog, window or pause holds
 * the prompt back; every promptInterval counted seconds the listener is called, up to promptTimes
 * times, and then the timer stops.
 */
public class PromptTickConsumer implements Observer<Long> {
    public final TimerPromptController controller;

    public PromptTickConsumer(TimerPromptController controller) {
        this.controller = controller;
    }

    @Override
    public void onSubscribe(Disposable d) {
        controller.timerDisposable = d;
    }

    @Override
    public void onNext(Long tick) {
        if (controller.paused || controller.showPromptDialog || controller.showNewVersionDialog
                || controller.smallWindow || controller.noNetwork) {
            return;
        }
        if (controller.promptCount >= controller.promptTimes) {
            controller.destroy();
            return;
        }
        controller.unusedCount++;
        if (controller.unusedCount >= controller.promptInterval) {
            controller.unusedCount = 0;
            controller.promptCount++;
            if (controller.listener != null) {
                controller.listener.invoke();
            }
        }
    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onComplete() {
    }
}
