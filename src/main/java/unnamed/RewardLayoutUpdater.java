/*
 * Runnable that calls RewardLayout.updateReward only when it is run, passing the stored args'
 * second value before their first.
 */
package unnamed;

import com.sy.common.view.widget.RewardLayout;

public class RewardLayoutUpdater implements Runnable {

    public final RewardUpdateArgs args;

    public RewardLayoutUpdater(RewardUpdateArgs pair) {
        args = pair;
    }

    @Override
    public void run() {
        RewardLayout.updateReward(args.second, args.first);
    }
}
