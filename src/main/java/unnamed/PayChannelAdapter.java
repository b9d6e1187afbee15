/*
 * Binds each payment channel row in MyBalanceActivity's list, showing the channel icon and name. A
 * row is marked selected when its position equals the activity's selected channel position. Each
 * row gets a PayChannelClickListener that receives this adapter, the position and the channel
 * bean.
 */
package unnamed;

import android.content.Context;

import com.sy.mine.R;
import com.sy.mine.model.bean.PayChannelBean;
import com.sy.mine.view.ui.activity.MyBalanceActivity;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class PayChannelAdapter extends CommonAdapter<PayChannelBean> {
        
        public final MyBalanceActivity activity;
        
        public PayChannelAdapter(MyBalanceActivity activity, Context context, int layoutId,
                                 List<PayChannelBean> datas) {
                super(context, layoutId, datas);
                this.activity = activity;
        }
        
        @Override
        public void convert(ViewHolder holder, PayChannelBean item, final int position) {
                holder.setImageResource(R.id.iv_pay_channel_logo, item.getChannelIcon());
                holder.setText(R.id.tv_pay_channel_name, item.getChannelName());
                // Selection is recomputed on every bind, so a reused row drops a stale selected
                // state.
                holder.itemView.setSelected(position == MyBalanceActivity.getSelectedChannelPosition(activity));
                holder.itemView.setOnClickListener(new PayChannelClickListener(this, position, item));
        }
}
