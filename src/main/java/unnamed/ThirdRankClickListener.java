/*
 * Gift ranking row listener that holds the fragment and the row's RankVo from construction, so a
 * click passes that row's user id, avatar and nickname to PersonalDetailsActivity.
 */
package unnamed;

import com.sy.listener.AbstractNoDoubleClickListener;
import com.sy.main.model.bean.RankVo;
import com.sy.main.view.ui.activity.PersonalDetailsActivity;
import com.sy.main.view.ui.fragment.RankGiftListFragment;

public class ThirdRankClickListener extends AbstractNoDoubleClickListener {
    public final RankGiftListFragment fragment;
    public final RankVo rankVo;

    /**
     * The RankVo is fixed per listener, so each row needs its own instance.
     */
    public ThirdRankClickListener(RankGiftListFragment rankGiftListFragment, RankVo rankVo) {
        this.fragment = rankGiftListFragment;
        this.rankVo = rankVo;
    }

    @Override
    public void onNoDoubleClick(int i) {
        // Opens the ranked user's details. getActivity() returns null once the fragment is
        // detached.
        PersonalDetailsActivity.actionStart(this.fragment.getActivity(), this.rankVo.getUserId(), this.rankVo.getAvatar(), this.rankVo.getNickname());
    }
}
