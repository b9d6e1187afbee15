/*
 * Click handler for the recharge-history screen. Only the date text's id opens the month picker,
 * and any other id is ignored.
 */
package unnamed;

import com.sy.listener.AbstractNoDoubleClickListener;
import com.sy.mine.R;
import com.sy.mine.view.ui.activity.RechargeDetailActivity;

/**
 * Recharge history: the month text opens the month picker.
 */
public class DateClickListener extends AbstractNoDoubleClickListener {

  public final RechargeDetailActivity activity;

  public DateClickListener(RechargeDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onNoDoubleClick(int id) {
    if (id == R.id.tv_date) {
      RechargeDetailActivity.openTimePicker(activity);
    }
  }
}
