/*
 * Binds each withdrawal record to a list row: the amount, the creation time, and a status label
 * whose text and colour follow the status code.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.sy.common.mvp.model.bean.UserWithdraw;
import com.sy.helper.StringHelper;
import com.sy.mine.R;
import com.sy.mine.view.ui.activity.CashOutDetailActivity;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class CashOutAdapter extends CommonAdapter<UserWithdraw>{
    public CashOutAdapter(CashOutDetailActivity tFragment, Context context, int layoutId, List<UserWithdraw> datas) {
        super(context, layoutId, datas);
    }

    @Override
    public void convert(ViewHolder holder, UserWithdraw userWithdraw, int position) {
        // The stored amount is divided by 100 before formatting, so 12345 reaches
        // StringHelper.parseFloat as 123.45; the 1.0f factor keeps the division floating-point, so
        // it does not truncate to 123.
        holder.setText(R.id.tv_cashout_amt, StringHelper.parseFloat(userWithdraw.getWithdrawAmount()*1.0f / 100))
            .setText(R.id.tv_cashout_date, userWithdraw.getCreateTime());
        TextView tvCashoutState = (TextView) holder.getView(R.id.tv_cashout_state);
        //提现状态：1-成功，2、4-失败，其余为处理中
        if (userWithdraw.getStatus() == 1) {
            tvCashoutState.setText(R.string.str_success);
            tvCashoutState.setTextColor(Color.parseColor("#1CCF4B"));
        } else if (userWithdraw.getStatus() == 2 || userWithdraw.getStatus() == 4) {
            tvCashoutState.setText(R.string.str_failure);
            tvCashoutState.setTextColor(Color.parseColor("#F40C0C"));
        } else {
            tvCashoutState.setText(R.string.str_processing);
            tvCashoutState.setTextColor(Color.parseColor("#FF7A0E"));
        }
    }
}
