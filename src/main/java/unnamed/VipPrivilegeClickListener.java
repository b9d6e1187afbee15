/*
 * Click handler based on AbstractNoDoubleClickListener. Whatever id is clicked, it opens
 * MyVipPrivilegeActivity from the strangers message list, passing the value 2.
 */
package unnamed;

import com.sy.listener.AbstractNoDoubleClickListener;
import com.sy.message.view.ui.activity.StrangersMessageListActivity;
import com.sy.mine.view.ui.activity.MyVipPrivilegeActivity;

public class VipPrivilegeClickListener extends AbstractNoDoubleClickListener {
    public final StrangersMessageListActivity activity;

    public VipPrivilegeClickListener(StrangersMessageListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNoDoubleClick(int id) {
        MyVipPrivilegeActivity.actionStart(activity, 2);
    }
}
