/*
 * Click handler for an entry in LiverLikeAdapter that opens the personal details page for its
 * UserInfo, using the activity of the adapter's fragment as the starting context.
 */
package unnamed;

import com.sy.common.account.UserInfo;
import com.sy.listener.AbstractNoDoubleClickListener;
import com.sy.main.view.ui.activity.PersonalDetailsActivity;

public class OpenDetailsClickListener extends AbstractNoDoubleClickListener {

    public final LiverLikeAdapter owner;
    public final UserInfo userInfo;

    public OpenDetailsClickListener(LiverLikeAdapter owner, UserInfo userInfo){
        this.owner = owner;
        this.userInfo = userInfo;
    }

    @Override
    public void onNoDoubleClick(int viewId) {
        PersonalDetailsActivity.actionStart(owner.fragment.getActivity(), userInfo);
    }
}
