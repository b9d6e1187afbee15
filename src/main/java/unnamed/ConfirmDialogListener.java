package unnamed;

import com.sy.helper.StringHelper;
import com.sy.listener.OnDialogClickListener;
import com.sy.mine.view.ui.activity.BindEPayAccountActivity;
import com.sy.mine.view.ui.activity.BindPhoneActivity;
import com.sy.mine.view.ui.activity.CashOutActivity;

/**
 * OK of the cash-out notice: type 2 (no phone) opens phone binding, type 3 (no pay account) opens
 * the EPay account screen; other types only close the notice.
 */
public class ConfirmDialogListener implements OnDialogClickListener {

  public final CashOutActivity activity;
  public final int type;

  public ConfirmDialogListener(CashOutActivity activity, int type) {
    this.activity = activity;
    this.type = type;
  }

  @Override
  public void onConfirmClick() {
    if (type == 2) {
      BindPhoneActivity.actionStart(activity, 20);
    } else if (type == 3) {
      BindEPayAccountActivity.actionStart(activity, StringHelper.getContent(CashOutActivity.getPayAccountInput(activity)), 21);
    }
  }

  @Override
  public void onCancelClick() {
  }
}
