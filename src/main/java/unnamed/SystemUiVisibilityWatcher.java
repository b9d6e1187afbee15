package unnamed;

import android.view.View;

import com.sy.common.view.dialog.IncomingCallNotificationDialog;
import com.sy.zegochat.ui.ContainerDialogActivity;

/**
 * Keeps the full-screen incoming-call dialog free of the navigation bar: when the bar comes back
 * (a swipe from the edge), it is hidden again.
 */
public class SystemUiVisibilityWatcher implements View.OnSystemUiVisibilityChangeListener {
  public final ContainerDialogActivity activity;

  public SystemUiVisibilityWatcher(ContainerDialogActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onSystemUiVisibilityChange(int visibility) {
    IncomingCallNotificationDialog dialog = ContainerDialogActivity.getIncomingCallDialog(activity);
    if (dialog != null && dialog.getWindow() != null && (visibility & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) == 0) {
      dialog.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
          | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }
  }
}
