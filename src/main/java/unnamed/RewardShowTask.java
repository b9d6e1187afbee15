/*
 * Deferred call that, when run, shows the captured value on the captured RewardLayout via its
 * static showReward.
 */
package unnamed;

import com.sy.common.view.widget.RewardLayout;

public class RewardShowTask implements Runnable {
    public final RewardLayout layout;
    public final int value;

    public RewardShowTask(RewardLayout layout, int value) {
        this.layout = layout;
        this.value = value;
    }

    @Override
    public void run() {
        RewardLayout.showReward(layout, value);
    }
}
