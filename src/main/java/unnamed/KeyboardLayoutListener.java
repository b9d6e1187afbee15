package unnamed;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import com.sy.utils.ViewUtils;
import com.sy.zegochat.ui.ChatRoomActivity;

/**
 * Watches the soft keyboard of the call room. The room is full screen, so the window does not
 * resize: while the keyboard is up, the spacer under the input row takes its height; when it goes
 * down, the input row is hidden again.
 */
public class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
  public final ChatRoomActivity activity;
  public boolean keyboardShown;

  public KeyboardLayoutListener(ChatRoomActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onGlobalLayout() {
    View contentView = ChatRoomActivity.getContentView(activity);
    Rect visible = new Rect();
    contentView.getWindowVisibleDisplayFrame(visible);
    int screenHeight = contentView.getRootView().getHeight();
    int keyboardHeight = screenHeight - visible.bottom;
    View softView = ChatRoomActivity.getSoftView(activity);
    // Less than a quarter of the screen is taken as the navigation bar, not a keyboard.
    if (keyboardHeight > screenHeight / 4) {
      if (!keyboardShown) {
        keyboardShown = true;
        ViewUtils.setViewHeight(softView, keyboardHeight);
        ChatRoomActivity.setViewsVisible(activity, new View[]{softView});
      }
    } else if (keyboardShown) {
      keyboardShown = false;
      ChatRoomActivity.setViewsGone(activity, new View[]{softView});
      ChatRoomActivity.setViewsInvisible(activity, new View[]{ChatRoomActivity.getEditAreaView(activity)});
    }
  }
}
