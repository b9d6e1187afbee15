/*
 * Tap handler for the call button in a liver list row, with repeated taps filtered by the base
 * listener. It logs the tap. Only while the fragment reports matching enabled does it store the
 * row's user on the fragment and request a video call to that user.
 */
package unnamed;

import com.sy.common.account.UserInfo;
import com.sy.listener.AbstractNoDoubleClickListener;
import com.sy.main.view.ui.fragment.LiverListFragment;
import com.sy.utils.KLog;

public class LiverListCallClickListener extends AbstractNoDoubleClickListener {

    public final LiverLikeAdapter host;
    public final UserInfo userInfo;

    public LiverListCallClickListener(LiverLikeAdapter host, UserInfo userInfo) {
        this.host = host;
        this.userInfo = userInfo;
    }

    @Override
    public void onNoDoubleClick(int id) {
        KLog.e("点击打电话");
        if (LiverListFragment.isMatchEnabled(host.fragment)) {
            LiverListFragment.setLiverInfo(host.fragment, userInfo);
            LiverListFragment.requestVideoCall(host.fragment, userInfo);
        }
    }
}
