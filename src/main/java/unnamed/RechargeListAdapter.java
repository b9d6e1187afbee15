/*
 * Fills each recharge row from its UserCharge item alone, ignoring the position.
 */
package unnamed;

import android.content.Context;

import com.sy.common.mvp.model.bean.UserCharge;
import com.sy.helper.StringHelper;
import com.sy.mine.R;
import com.sy.mine.view.ui.activity.RechargeDetailActivity;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * Rows of my recharges: diamonds bought, the price paid (in cents, shown as dollars) and when.
 */
public class RechargeListAdapter extends CommonAdapter<UserCharge> {

  public final RechargeDetailActivity activity;

  public RechargeListAdapter(RechargeDetailActivity activity, Context context, int layoutId, List<UserCharge> data) {
    super(context, layoutId, data);
    this.activity = activity;
  }

  @Override
  public void convert(ViewHolder holder, UserCharge charge, int position) {
    // The pay is divided by 100.0f, so 499 becomes 4.99. Any ".00" in the formatted text is
    // removed, so 500 shows as $5 when parseFloat gives two decimals. The amount gets a leading
    // plus sign.
    holder.setText(R.id.tv_amount, "+" + StringHelper.parseValue(charge.getAmount()))
        .setText(R.id.tv_pay, "$" + StringHelper.parseFloat(charge.getPay() / 100.0f).replace(".00", ""))
        .setText(R.id.tv_time, charge.getCreateTime());
  }
}
