/*
 * Click handler for one card in a CardLiverAdapter list. It forwards the user's follow flag, user
 * id and list position to the adapter's followListener through onNoDoubleClick.
 */
package unnamed;

import com.sy.common.account.UserInfo;
import com.sy.listener.AbstractNoDoubleClickListener;
import com.sy.main.view.ui.adapter.CardLiverAdapter;

public class CardLiverFollowClickListener extends AbstractNoDoubleClickListener {
    public final CardLiverAdapter adapter;
    public final UserInfo userInfo;
    public final int position;

    public CardLiverFollowClickListener(CardLiverAdapter adapter, UserInfo info, int pos) {
        this.adapter = adapter;
        userInfo = info;
        position = pos;
    }

    @Override
    public void onNoDoubleClick(int resourceId) {
        // isFollowed is read at click time rather than at construction, so it reflects any change
        // made to userInfo since the listener was created.
        adapter.followListener.followStatusChange(userInfo.isFollowed(), userInfo.getId(), position);
    }
}
