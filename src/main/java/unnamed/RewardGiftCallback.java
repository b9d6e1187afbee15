/*
 * Gift callback for RewardLayout that clears its gifts through the static clearGifts and, if that
 * throws any Exception, logs the message at debug level under the layout's tag instead of passing
 * it on.
 */
package unnamed;

import android.util.Log;

import com.sy.common.view.widget.RewardLayout;

 public class RewardGiftCallback implements RewardLayout.GiftInterface {

        public final RewardLayout rewardLayout;

        public RewardGiftCallback(RewardLayout rewardLayout) {
            this.rewardLayout = rewardLayout;
        }

        @Override
        public void doSomething() {
            try {
                RewardLayout.clearGifts(rewardLayout);
            } catch (Exception e) {
                Log.d(RewardLayout.getLogTag(rewardLayout), "clearException=" + e.getMessage());
            }
        }
    }
