package unnamed;

import com.sy.main.view.ui.fragment.RankGiftListFragment;

public class RankGiftRefreshTask implements Runnable {

    public final RankGiftListFragment fragment;

    public RankGiftRefreshTask(RankGiftListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Tab 4 reloads today's earnings and tab 5 this week's. Any other tab does nothing.
        if (RankGiftListFragment.getTab(fragment) == 4) {
            RankGiftListFragment.getPresenter(fragment).rankGiftEarningToday();
        } else if (RankGiftListFragment.getTab(fragment) == 5) {
            RankGiftListFragment.getPresenter(fragment).rankGiftEarningWeek();
        }
    }

}
