/*
 * Opens the chat partner's profile from the chat title, passing the partner's id, avatar URL and
 * nickname as held by ChatActivity.
 */
package unnamed;

import com.sy.listener.AbstractNoDoubleClickListener;
import com.sy.main.view.ui.activity.PersonalDetailsActivity;
import com.sy.message.view.ui.activity.ChatActivity;

/**
 * The partner's name in the title opens the partner's profile.
 */
public class ChatTitleClickListener extends AbstractNoDoubleClickListener {

    public final ChatActivity activity;

    public ChatTitleClickListener(ChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNoDoubleClick(int viewId) {
        // An id of zero or below means no partner is known, so the tap does nothing.
        if (ChatActivity.getTargetId(activity) > 0) {
            PersonalDetailsActivity.actionStart(activity, ChatActivity.getTargetId(activity),
                    ChatActivity.getTargetUrl(activity), ChatActivity.getNickname(activity));
        }
    }
}
