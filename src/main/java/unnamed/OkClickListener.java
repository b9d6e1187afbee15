package unnamed;

import com.sy.listener.AbstractNoDoubleClickListener;
import com.sy.mine.view.ui.activity.PaymentResultActivity;

/**
 * OK of the payment result: closes it (finish hands the result back to the caller).
 */
public class OkClickListener extends AbstractNoDoubleClickListener {

  public final PaymentResultActivity activity;

  public OkClickListener(PaymentResultActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onNoDoubleClick(int id) {
    activity.finish();
  }
}
