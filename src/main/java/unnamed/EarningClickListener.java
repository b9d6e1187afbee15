package unnamed;

import com.sy.listener.AbstractNoDoubleClickListener;
import com.sy.mine.R;
import com.sy.mine.view.ui.activity.EarningDetailActivity;

/**
 * Income history: the month text opens the month picker, the sort text the type filter.
 */
public class EarningClickListener extends AbstractNoDoubleClickListener {

  public final EarningDetailActivity activity;

  public EarningClickListener(EarningDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onNoDoubleClick(int id) {
    if (id == R.id.tv_date) {
      EarningDetailActivity.openTimePicker(activity);
    } else if (id == R.id.tv_sort) {
      EarningDetailActivity.openOptionsPicker(activity);
    }
  }
}
