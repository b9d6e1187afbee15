package unnamed;

import android.view.View;

import com.sy.mine.view.ui.activity.MyBalanceActivity;
import com.sy.view.widget.TitleBar;

/**
 * The "more" icon of the balance screen: opens the recharge / consumption history dialog.
 */
public class TitleBarIconAction extends TitleBar.ImageAction {

  public final MyBalanceActivity activity;

  public TitleBarIconAction(MyBalanceActivity activity, int drawable) {
    super(drawable);
    this.activity = activity;
  }

  @Override
  public void performAction(View view) {
    MyBalanceActivity.callShowRechargeDialog(activity);
  }
}
