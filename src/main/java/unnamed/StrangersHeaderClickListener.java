package unnamed;

import com.sy.listener.AbstractNoDoubleClickListener;
import com.sy.message.view.ui.activity.StrangersMessageListActivity;
import com.sy.message.view.ui.fragment.MessageFragment;

/**
 * The folded "strangers" row opens the list of conversations with people who are not friends.
 */
public class StrangersHeaderClickListener extends AbstractNoDoubleClickListener {

    public final MessageFragment fragment;

    public StrangersHeaderClickListener(MessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onNoDoubleClick(int viewId) {
        StrangersMessageListActivity.actionStart(fragment.getActivity());
    }
}
