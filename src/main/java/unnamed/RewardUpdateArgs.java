package unnamed;

import com.sy.common.mvp.model.bean.GiftIdentify;
import com.sy.common.view.widget.RewardLayout;

/**
 * A combo hit waiting to be applied: the gift and the layout showing it.
 */
public class RewardUpdateArgs {
    public final GiftIdentify first;
    public final RewardLayout second;

    public RewardUpdateArgs(GiftIdentify first, RewardLayout second) {
        this.first = first;
        this.second = second;
    }
}
