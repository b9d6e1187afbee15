/*
 * Dispatches clicks on the balance screen by view id: two ids open the web activity with a URL
 * extra, one starts payment and one opens the VIP privilege screen.
 */
package unnamed;

import android.content.Intent;

import com.sy.common.constant.IH5UrlConstant;
import com.sy.listener.AbstractNoDoubleClickListener;
import com.sy.mine.R;
import com.sy.mine.view.ui.activity.MyBalanceActivity;
import com.sy.mine.view.ui.activity.MyVipPrivilegeActivity;
import com.sy.web.AgentWebActivity;

/**
 * Balance screen: privacy and terms pages, top up (only with the agreement ticked and a price
 * picked) and the VIP banner.
 */
public class ViewClickListener extends AbstractNoDoubleClickListener {

  public final MyBalanceActivity activity;

  public ViewClickListener(MyBalanceActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onNoDoubleClick(int id) {
    // Ids other than these four are ignored.
    if (id == R.id.tv_privacy) {
      activity.startActivity(new Intent(activity, AgentWebActivity.class).putExtra("EXTRA_URL", IH5UrlConstant.PRIVACY_URL));
    } else if (id == R.id.tv_user_agreement) {
      activity.startActivity(new Intent(activity, AgentWebActivity.class).putExtra("EXTRA_URL", IH5UrlConstant.PROTOCOL_URL));
    } else if (id == R.id.btn_topup_now) {
      // The agreement box is checked first, so an unticked box gives a toast whatever the price;
      // with the box ticked and no selectedPrice, the tap does nothing at all.
      if (!MyBalanceActivity.getAgreementCheckBox(activity).isChecked()) {
        activity.showToast(R.string.str_check_user_agreement_tips);
      } else if (activity.selectedPrice != null) {
        MyBalanceActivity.pay(activity);
      }
    } else if (id == R.id.tv_activate_now) {
      MyVipPrivilegeActivity.actionStart(activity);
    }
  }
}
