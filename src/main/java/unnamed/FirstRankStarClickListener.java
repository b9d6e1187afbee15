/*
 * Tapping a rank entry opens that user's profile screen, passing the entry's user id, avatar and
 * nickname along so the details screen can show them at once.
 */
package unnamed;

import com.sy.listener.AbstractNoDoubleClickListener;
import com.sy.main.model.bean.RankVo;
import com.sy.main.view.ui.activity.PersonalDetailsActivity;
import com.sy.main.view.ui.fragment.RankStarListFragment;

public class FirstRankStarClickListener extends AbstractNoDoubleClickListener {

    public final RankStarListFragment fragment;
    public final RankVo rank;

    public FirstRankStarClickListener(RankStarListFragment fragment, RankVo rank) {
        this.fragment = fragment;
        this.rank = rank;
    }

    @Override
    public void onNoDoubleClick(int viewId) {
        // The fragment's host activity is the launch context. viewId is ignored, so every view
        // given this listener opens the same profile.
        PersonalDetailsActivity.actionStart(fragment.getActivity(), rank.getUserId(),
                rank.getAvatar(), rank.getNickname());
    }

}
