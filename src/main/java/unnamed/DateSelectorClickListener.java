/*
 * Click handler for the daily-report screen. Every click it receives opens the date picker
 * whatever the view id, so attach it only to views meant to do that.
 */
package unnamed;

import com.sy.listener.AbstractNoDoubleClickListener;
import com.sy.mine.view.ui.activity.MyDailyReportActivity;

/**
 * Daily report: the month text opens the month picker.
 */
public class DateSelectorClickListener extends AbstractNoDoubleClickListener {

  public final MyDailyReportActivity activity;

  public DateSelectorClickListener(MyDailyReportActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onNoDoubleClick(int id) {
    MyDailyReportActivity.callShowDatePicker(activity);
  }
}
