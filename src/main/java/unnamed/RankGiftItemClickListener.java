/*
 * Click handler for one entry in a gift rank list. It opens PersonalDetailsActivity for the
 * entry's user, passing the id, avatar and nickname taken from its RankVo.
 */
package unnamed;

import com.sy.listener.AbstractNoDoubleClickListener;
import com.sy.main.model.bean.RankVo;
import com.sy.main.view.ui.activity.PersonalDetailsActivity;
import com.sy.main.view.ui.fragment.RankGiftListFragment;

public class RankGiftItemClickListener extends AbstractNoDoubleClickListener {
    public final RankGiftListFragment fragment;
    public final RankVo rankVo;

    public RankGiftItemClickListener(RankGiftListFragment fragment, RankVo rankVo) {
        this.fragment = fragment;
        this.rankVo = rankVo;
    }

    @Override
    public void onNoDoubleClick(int resourceId) {
        // The fragment's activity is looked up at click time and used as the launching context.
        PersonalDetailsActivity.actionStart(fragment.getActivity(), rankVo.getUserId(),
                rankVo.getAvatar(), rankVo.getNickname());
    }
}
