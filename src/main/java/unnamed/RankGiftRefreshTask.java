/*
 * Reloads gift earnings for the fragment's current tab when run: tab 4 requests today's figures,
 * tab 5 the week's, and any other tab does nothing.
 */
package unnamed;

import com.sy.main.view.ui.fragment.RankGiftListFragment;

public class RankGiftRefreshTask implements Runnable {

    public final RankGiftListFragment fragment;

    public RankGiftRefreshTask(RankGiftListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.tab == 4) {
            fragment.presenter.rankGiftEarningToday();
        } else if (fragment.tab == 5) {
            fragment.presenter.rankGiftEarningWeek();
        }
    }

}
