/*
 * Runs when a date is picked in the recharge history. Only the picked year and month are written
 * into the screen's date text, and then the list is reloaded.
 */
package unnamed;

import android.view.View;

import com.sy.helper.DateHelper;
import com.sy.mine.view.ui.activity.RechargeDetailActivity;
import com.sy.view.picker.listener.OnTimeSelectListener;

import java.util.Date;

/**
 * Recharge history: shows the picked month and reloads its first page.
 */
public class DateSelectListener implements OnTimeSelectListener {

  public final RechargeDetailActivity activity;

  public DateSelectListener(RechargeDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onTimeSelect(Date date, View v) {
    RechargeDetailActivity.getDateText(activity).setText(DateHelper.getYearAndMonthDate(date.getTime()));
    RechargeDetailActivity.refresh(activity);
  }
}
