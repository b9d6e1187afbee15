/*
 * Routes taps on the VIP page by view id. Each tier has two ids, its area and its charge button,
 * and both hand that tier's area view to the activity's onPriceClick. A tap anywhere on a tier
 * therefore starts the same price handling.
 */
package unnamed;

import com.sy.listener.AbstractNoDoubleClickListener;
import com.sy.mine.R;
import com.sy.mine.view.ui.activity.MyVipPrivilegeActivity;

/**
 * VIP page: back (with the retention notice), and a tier's area or price button buys that tier.
 */
public class MyVipPrivilegeClickListener extends AbstractNoDoubleClickListener {

  public final MyVipPrivilegeActivity activity;

  public MyVipPrivilegeClickListener(MyVipPrivilegeActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onNoDoubleClick(int id) {
    if (id == R.id.iv_back) {
      // Going through onBackPressed rather than finish lets any back handling the activity
      // overrides run as well.
      activity.onBackPressed();
    } else if (id == R.id.view_bronze_vip_area || id == R.id.tv_charge_bronze_vip) {
      MyVipPrivilegeActivity.onPriceClick(activity, MyVipPrivilegeActivity.getBronzeVipArea(activity));
    } else if (id == R.id.view_silver_vip_area || id == R.id.tv_charge_silver_vip) {
      MyVipPrivilegeActivity.onPriceClick(activity, MyVipPrivilegeActivity.getSilverVipArea(activity));
    } else if (id == R.id.view_gold_vip_area || id == R.id.tv_charge_gold_vip) {
      MyVipPrivilegeActivity.onPriceClick(activity, MyVipPrivilegeActivity.getGoldVipArea(activity));
    }
  }
}
