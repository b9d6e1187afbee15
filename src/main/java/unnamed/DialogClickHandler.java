package unnamed;

import com.sy.listener.OnDialogClickListener;
import com.sy.zegochat.ui.ContainerDialogActivity;

/**
 * Result dialog of the container screen: the dialog is all the screen shows, so closing it closes
 * the screen. code is the message code the dialog was shown with.
 */
public class DialogClickHandler implements OnDialogClickListener {
  public final ContainerDialogActivity activity;
  public final int code;

  public DialogClickHandler(ContainerDialogActivity activity, int code) {
    this.activity = activity;
    this.code = code;
  }

  @Override
  public void onConfirmClick() {
    activity.finish();
  }

  @Override
  public void onCancelClick() {
    activity.finish();
  }
}
