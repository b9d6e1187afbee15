package unnamed;

import com.sy.listener.AbstractNoDoubleClickListener;
import com.sy.message.view.ui.activity.ChatActivity;
import com.sy.mine.view.ui.activity.MyVipPrivilegeActivity;

/**
 * The VIP banner above a male non-VIP's chat opens the VIP page on the private chat privilege.
 */
public class ChatGreetingBannerClickListener extends AbstractNoDoubleClickListener {

    public final ChatActivity activity;

    public ChatGreetingBannerClickListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNoDoubleClick(int viewId) {
        MyVipPrivilegeActivity.actionStart(activity, 2);
    }
}
