/*
 * Routes each click on the earnings screen by view id to one action, and ids not listed do
 * nothing. Only cash out takes data with it: the text in the cash-out amount view, read at the
 * moment of the click.
 */
package unnamed;

import com.sy.helper.StringHelper;
import com.sy.listener.AbstractNoDoubleClickListener;
import com.sy.mine.R;
import com.sy.mine.view.ui.activity.CashOutActivity;
import com.sy.mine.view.ui.activity.CashOutDetailActivity;
import com.sy.mine.view.ui.activity.CashOutInstructionActivity;
import com.sy.mine.view.ui.activity.EarningDetailActivity;
import com.sy.mine.view.ui.activity.MyDailyReportActivity;
import com.sy.mine.view.ui.activity.MyEarningsActivity;

/**
 * Earnings screen: cash-out notice, cash out (with the whole cashable amount), withdrawal and
 * income history, instructions and the daily report.
 */
public class EarningsClickListener extends AbstractNoDoubleClickListener {

  public final MyEarningsActivity activity;

  public EarningsClickListener(MyEarningsActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onNoDoubleClick(int id) {
    if (id == R.id.tv_cashout_title) {
      MyEarningsActivity.showCashOutIntro(activity);
    } else if (id == R.id.rl_cash_out) {
      // The amount comes from the view's displayed text, not from stored data. If the label reads
      // 120.50, the cash-out screen receives "120.50".
      CashOutActivity.actionStart(activity, StringHelper.getContent(MyEarningsActivity.getCashOutText(activity)));
    } else if (id == R.id.rl_cash_out_detail) {
      CashOutDetailActivity.actionStart(activity);
    } else if (id == R.id.rl_earning_detail) {
      EarningDetailActivity.actionStart(activity);
    } else if (id == R.id.rl_cash_out_instructions) {
      CashOutInstructionActivity.actionStart(activity);
    } else if (id == R.id.tv_report_more) {
      MyDailyReportActivity.actionStart(activity);
    }
  }
}
