package unnamed;

import com.sy.listener.OnDialogClickListener;
import com.sy.mine.view.ui.activity.MyVipPrivilegeActivity;

/**
 * Retention notice of the VIP page: "back" (cancel) leaves the page, "think again" (confirm) stays.
 */
public class LeaveDialogListener implements OnDialogClickListener {

  public final MyVipPrivilegeActivity activity;

  public LeaveDialogListener(MyVipPrivilegeActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onConfirmClick() {
  }

  @Override
  public void onCancelClick() {
    activity.finish();
  }
}
