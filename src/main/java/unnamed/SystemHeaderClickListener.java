package unnamed;

import com.sy.helper.SPHelper;
import com.sy.listener.AbstractNoDoubleClickListener;
import com.sy.message.view.ui.activity.SystemMessageListActivity;
import com.sy.message.view.ui.fragment.MessageFragment;

/**
 * The system messages row opens the system message list (request code 26). Opening it reads the
 * messages, so the unread count goes back to 0; MainActivity refreshes the tab badge on return.
 */
public class SystemHeaderClickListener extends AbstractNoDoubleClickListener {

    public final MessageFragment fragment;

    public SystemHeaderClickListener(MessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNoDoubleClick(int viewId) {
        MessageFragment.setSystemUnClickMessageNum(fragment, 0);
        SPHelper.saveInt("SP_SYSTEM_MESSAGE_NUM", 0);
        SystemMessageListActivity.actionStart(fragment.getActivity(), MessageFragment.accessSystemMessageList(fragment));
    }
}
