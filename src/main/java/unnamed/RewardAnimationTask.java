package unnamed;

import com.sy.common.view.widget.RewardLayout;

public class RewardAnimationTask implements Runnable {

    public final RewardAnimationListener pending;

    public RewardAnimationTask(RewardAnimationListener pending) {
        this.pending = pending;
    }

    @Override
    public void run() {
        // The layout and view are read from the listener when the task runs, not when it is built.
        RewardLayout.playAnimation(pending.rewardLayout, pending.rewardView);
    }
}
