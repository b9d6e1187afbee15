package unnamed;

import com.sy.listener.AbstractNoDoubleClickListener;
import com.sy.mine.model.bean.PayChannelBean;
import com.sy.mine.view.ui.activity.MyBalanceActivity;

/**
 * Picks a pay channel and reloads the price list for it: the local (Coda) tiers for a channel
 * with a pay type, the Google tiers otherwise.
 */
public class PayChannelClickListener extends AbstractNoDoubleClickListener {

  public final PayChannelAdapter adapter;
  public final int position;
  public final PayChannelBean channel;

  public PayChannelClickListener(PayChannelAdapter adapter, int position, PayChannelBean channel) {
    this.adapter = adapter;
    this.position = position;
    this.channel = channel;
  }

  @Override
  public void onNoDoubleClick(int id) {
    if (MyBalanceActivity.getSelectedChannelPosition(adapter.activity) == position) {
      return;
    }
    MyBalanceActivity.setSelectedChannelPosition(adapter.activity, position);
    MyBalanceActivity.setSelectedChannel(adapter.activity, channel);
    if (channel.getPayType() != 0) {
      MyBalanceActivity.getPresenter(adapter.activity).getSystemCodaCharges(MyBalanceActivity.getNation(adapter.activity), channel.getPayType());
    } else {
      MyBalanceActivity.getPresenter(adapter.activity).getSystemCharges(false);
    }
    adapter.notifyDataSetChanged();
  }
}
