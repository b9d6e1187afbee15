/*
 * Runnable that starts the first star ranking request for the fragment's tab. The tab is read when
 * the task runs, not when it is created.
 */
package unnamed;

import com.sy.main.view.ui.fragment.RankStarListFragment;

/**
 * First load of a star ranking tab: today, week or month.
 */
public class RankStarLoadTask implements Runnable {

    public final RankStarListFragment fragment;

    public RankStarLoadTask(RankStarListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // A tab equal to none of the three constants sends no request at all.
        if (fragment.tab == RankStarListFragment.TAB_TODAY) {
            fragment.presenter.rankReceivedToday();
        } else if (fragment.tab == RankStarListFragment.TAB_WEEK) {
            fragment.presenter.rankReceivedWeek();
        } else if (fragment.tab == RankStarListFragment.TAB_MONTH) {
            fragment.presenter.rankReceivedMonth();
        }
    }
}
