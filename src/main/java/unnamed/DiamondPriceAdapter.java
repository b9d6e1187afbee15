/*
 * Binds each recharge option on the balance screen to a list row: diamond count, price, optional
 * bonus and selected state. The row whose position equals the activity's selected position is
 * marked selected. Tapping the image hands the position and bean to a click listener.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.sy.common.mvp.model.bean.DiamondPriceBean;
import com.sy.helper.StringHelper;
import com.sy.mine.R;
import com.sy.mine.view.ui.activity.MyBalanceActivity;
import com.sy.utils.ArithUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * 竖列显示的推荐充值钻石 单选 布局
 * MyBalanceActivity
 */
public class DiamondPriceAdapter extends CommonAdapter<DiamondPriceBean> {

    public final MyBalanceActivity activity;

    public DiamondPriceAdapter(MyBalanceActivity activity, Context context, int layoutId, List<DiamondPriceBean> datas) {
        super(context, layoutId, datas);
        this.activity = activity;
    }

    @Override
    public void convert(ViewHolder holder, DiamondPriceBean diamond, int position) {
        final ImageView contentImg = holder.getView(R.id.iv_charge_item);
        TextView tvDiamondNum = holder.getView(R.id.tv_charge_diamond_num);
        TextView tvChargeAmount = holder.getView(R.id.tv_charge_amount);
        TextView tvSendAmount = holder.getView(R.id.tv_send_amount); //加送庫幣金額
        tvDiamondNum.setText(diamond.getDecimalDiamondNum());
        // Pay is divided by 100 before formatting, so a pay of 600 becomes 6 in the price string.
        tvChargeAmount.setText(StringHelper.ls(R.string.str_recharge_price_format, ArithUtils.div(diamond.getPay(), 100D)));
        //加送庫幣金額
        if (diamond.hasExtraAmount()) {
            // Visibility is set in both branches because a reused row may still show a bonus from
            // an earlier item.
            MyBalanceActivity.visibleViews(activity, new View[]{tvSendAmount});//显示view
            tvSendAmount.setText(StringHelper.ls(R.string.str_recharge_extra_price_format, diamond.getExtraDiamond()));
        } else {
            MyBalanceActivity.goneViews(activity, new View[]{tvSendAmount});//隐藏view
        }
        // Only one row matches the selected position, so the list acts as a single choice.
        holder.itemView.setSelected(MyBalanceActivity.getSelectedPosition(activity) == position);
        //点击充值金额
        contentImg.setOnClickListener(new DiamondPriceClickListener(this, position, diamond));
    }
}
