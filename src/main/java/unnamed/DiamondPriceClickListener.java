/*
 * Handles a tap on one diamond price item of MyBalanceActivity's list. It stores the chosen bean
 * and position on the activity, enables the top-up button, tracks a recharge click and redraws the
 * list.
 */
package unnamed;

import com.sy.common.mvp.model.bean.DiamondPriceBean;
import com.sy.common.statistics.FireBaseEventHelper;
import com.sy.listener.AbstractNoDoubleClickListener;
import com.sy.mine.view.ui.activity.MyBalanceActivity;
import com.sy.utils.ArithUtils;

public class DiamondPriceClickListener extends AbstractNoDoubleClickListener {
    public final DiamondPriceAdapter adapter;
    public final int position;
    public final DiamondPriceBean priceBean;

    public DiamondPriceClickListener(DiamondPriceAdapter adapter, int position, DiamondPriceBean priceBean) {
        this.adapter = adapter;
        this.position = position;
        this.priceBean = priceBean;
    }

    @Override
    public void onNoDoubleClick(int id) {
        // Tapping the already selected item returns early, so neither the selection nor the event
        // is repeated.
        if (MyBalanceActivity.getSelectedPosition(adapter.activity) == position) {
            return;
        }
        MyBalanceActivity.getTopUpButton(adapter.activity).setEnabled(true);
        MyBalanceActivity.setSelectedPrice(adapter.activity, priceBean);
        MyBalanceActivity.setSelectedPosition(adapter.activity, position);

        if (MyBalanceActivity.getDiamondPrices(adapter.activity) != null && MyBalanceActivity.getDiamondPrices(adapter.activity).size() > position) {
            // The tracked amount is ArithUtils.div of the pay of the item at this position in the
            // activity's list and 100.0. The size check skips the event when that list is null or
            // shorter than position.
            FireBaseEventHelper.getInstance().trackClickRechargeEvent(ArithUtils.div(((DiamondPriceBean) MyBalanceActivity.getDiamondPrices(adapter.activity).get(position)).getPay(), 100.0), String
                    .valueOf(MyBalanceActivity.getUserId(adapter.activity)));
        }
        adapter.notifyDataSetChanged();
    }
}
