/*
 * Click listener that opens the profile page for one user, using the activity of the fragment held
 * by the owning online-list adapter; the view id is not used.
 */
package unnamed;

import com.sy.common.account.UserInfo;
import com.sy.listener.AbstractNoDoubleClickListener;
import com.sy.main.view.ui.activity.PersonalDetailsActivity;

public class OpenProfileListener extends AbstractNoDoubleClickListener {
    public final OnlineListAdapter owner;

    public final UserInfo user;

    public OpenProfileListener(final OnlineListAdapter onlineListAdapter, final UserInfo userInfo) {
        owner = onlineListAdapter;
        user = userInfo;
    }

    @Override
    public void onNoDoubleClick(final int id) {
        PersonalDetailsActivity.actionStart(owner.fragment.getActivity(), user);
    }
}
