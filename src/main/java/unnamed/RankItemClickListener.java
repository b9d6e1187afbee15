/*
 * Opens the personal details page of the ranked user captured when the row was bound, using the
 * id, avatar and nickname from that item.
 */
package unnamed;

import com.sy.listener.AbstractNoDoubleClickListener;
import com.sy.main.model.bean.RankVo;
import com.sy.main.view.ui.activity.PersonalDetailsActivity;

public class RankItemClickListener extends AbstractNoDoubleClickListener {

    public final RankStarAdapter adapter;
    public final RankVo rank;

    public RankItemClickListener(RankStarAdapter adapter, RankVo rank) {
        this.adapter = adapter;
        this.rank = rank;
    }

    @Override
    public void onNoDoubleClick(int viewId) {
        // The activity is read from the adapter's fragment at click time, not when the listener
        // was created.
        PersonalDetailsActivity.actionStart(adapter.fragment.getActivity(), rank.getUserId(),
                rank.getAvatar(), rank.getNickname());
    }
}
