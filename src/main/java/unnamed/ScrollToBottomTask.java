package unnamed;

import com.sy.zegochat.ui.ChatRoomActivity;

/**
 * Posted after the message list changes, so the scroll runs once the new row is laid out.
 */
public class ScrollToBottomTask implements Runnable {
  public final ChatRoomActivity activity;

  public ScrollToBottomTask(ChatRoomActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    ChatRoomActivity.scrollToLastMessage(activity);
  }
}
