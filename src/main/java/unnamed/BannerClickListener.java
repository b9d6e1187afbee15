package unnamed;

import com.sy.listener.AbstractNoDoubleClickListener;
import com.sy.main.view.ui.activity.RankHistoryActivity;
import com.sy.main.view.ui.fragment.RankGiftListFragment;

/**
 * The banner above the gift ranking opens the ranking history.
 */
public class BannerClickListener extends AbstractNoDoubleClickListener {

    public final RankGiftListFragment fragment;

    public BannerClickListener(RankGiftListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNoDoubleClick(int viewId) {
        RankHistoryActivity.actionStart(fragment.getActivity());
    }
}
