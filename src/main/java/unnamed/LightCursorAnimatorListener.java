package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.sy.common.controller.LightCursorAnimationController;

/**
 * End of one cursor sweep: tells the controller's listener, unless the sweep was stopped.
 */
public class LightCursorAnimatorListener extends AnimatorListenerAdapter {
    public final LightCursorAnimationController controller;

    public LightCursorAnimatorListener(LightCursorAnimationController controller) {
        this.controller = controller;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (!controller.paused && controller.listener != null) {
            controller.listener.invoke();
        }
    }
}
