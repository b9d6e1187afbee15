package unnamed;

import com.sy.common.mvp.model.bean.GiftIdentify;
import com.sy.common.view.widget.RewardLayout;

/**
 * Delays RewardLayout.showGift for the captured layout and gift until the task runs.
 */
public class RewardShowTask2 implements Runnable {
    public final RewardLayout layout;
    public final GiftIdentify gift;

    public RewardShowTask2(RewardLayout layout, GiftIdentify gift) {
        this.layout = layout;
        this.gift = gift;
    }

    @Override
    public void run() {
        RewardLayout.showGift(layout, gift);
    }
}
