/*
 * Runnable that scrolls the held ChatRoomActivity to its last message, so the scroll can be
 * deferred by posting it.
 */
package unnamed;

import com.sy.zegochat.ui.ChatRoomActivity;

public class ChatRoomActivityTask implements Runnable {
    public final ChatRoomActivity activity;

    public ChatRoomActivityTask(ChatRoomActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        ChatRoomActivity.scrollToLastMessage(activity);
    }
}
