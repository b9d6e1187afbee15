/*
 * Click listener that starts a video call from the holder's chat activity, passing the fixed
 * argument "5"; the view id is not used.
 */
package unnamed;

import com.sy.listener.AbstractNoDoubleClickListener;
import com.sy.message.view.ui.activity.ChatActivity;

public class OpenChatListener extends AbstractNoDoubleClickListener {
    public final ChatEntryHolder owner;

    public OpenChatListener(final ChatEntryHolder entryHolder) {
        owner = entryHolder;
    }

    @Override
    public void onNoDoubleClick(final int id) {
        ChatActivity.doStartVideoCall(owner.chatActivity, "5");
    }
}
