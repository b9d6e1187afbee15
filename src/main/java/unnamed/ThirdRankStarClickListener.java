/*
 * Item click handler that opens the personal details screen for the ranked user. It passes the
 * user id, avatar and nickname from the RankVo captured when the listener was created, and ignores
 * the clicked position.
 */
package unnamed;

import com.sy.listener.AbstractNoDoubleClickListener;
import com.sy.main.model.bean.RankVo;
import com.sy.main.view.ui.activity.PersonalDetailsActivity;
import com.sy.main.view.ui.fragment.RankStarListFragment;

/**
 * 点击明星排名item,跳转到个人中心
 *
 */
public class ThirdRankStarClickListener extends AbstractNoDoubleClickListener {

    public final RankStarListFragment fragment;
    public final RankVo rankVo;

    public ThirdRankStarClickListener(RankStarListFragment fragment, RankVo rankVo) {
        this.fragment = fragment;
        this.rankVo = rankVo;
    }

    @Override
    public void onNoDoubleClick(int position) {
        PersonalDetailsActivity.actionStart(fragment.getActivity(), rankVo.getUserId(), rankVo.getAvatar(), rankVo.getNickname());
    }
}
