package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.sy.helper.StringHelper;
import com.sy.listener.OnDialogClickListener;
import com.sy.mine.view.ui.activity.BindEPayAccountActivity;

/**
 * OK of the bind notice: hands the entered account back to the cash-out screen
 * (EXTRA_PAY_ACCOUNT_BIND) and closes.
 */
public class EPayErrorDialogListener implements OnDialogClickListener {

  public final BindEPayAccountActivity activity;

  public EPayErrorDialogListener(BindEPayAccountActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onConfirmClick() {
    Intent data = new Intent();
    data.putExtra("EXTRA_PAY_ACCOUNT_BIND", StringHelper.getContent(BindEPayAccountActivity.getAccountInput(activity)));
    activity.setResult(Activity.RESULT_OK, data);
    activity.finish();
  }

  @Override
  public void onCancelClick() {
  }
}
