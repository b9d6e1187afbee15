/*
 * Runnable that, when run, passes its captured gift to RewardLayout.showGift for the captured
 * layout.
 */
package unnamed;

import com.sy.common.mvp.model.bean.GiftIdentify;
import com.sy.common.view.widget.RewardLayout;

public class GiftShowTask implements Runnable {
    public final RewardLayout layout;
    public final GiftIdentify gift;

    public GiftShowTask(RewardLayout layout, GiftIdentify gift) {
        this.layout = layout;
        this.gift = gift;
    }

    @Override
    public void run() {
        RewardLayout.showGift(layout, gift);
    }
}
