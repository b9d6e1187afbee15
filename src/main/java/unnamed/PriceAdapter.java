/*
 * Binds each diamond package to a cell of DiamondChargeDialog and keeps the selection in the
 * dialog, not in the adapter. A tap stores the package and its position in the dialog, updates the
 * dialog's diamond count text, and redraws every cell.
 */
package unnamed;

import android.content.Context;

import com.sy.common.R;
import com.sy.common.mvp.model.bean.DiamondPriceBean;
import com.sy.common.view.dialog.DiamondChargeDialog;
import com.sy.helper.StringHelper;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * Diamond packages of the charge sheet. Tapping one selects it and shows its diamonds above the
 * grid.
 */
public class PriceAdapter extends CommonAdapter<DiamondPriceBean> {

    public final DiamondChargeDialog dialog;

    public PriceAdapter(DiamondChargeDialog dialog, Context context, int layoutId, List<DiamondPriceBean> datas) {
        super(context, layoutId, datas);
        this.dialog = dialog;
    }

    @Override
    public void convert(ViewHolder holder, DiamondPriceBean price, int position) {
        holder.setText(R.id.tv_charge_diamond_num, price.getDecimalDiamondNum());
        // getPay is divided by 100.0 before formatting, so a pay of 499 is formatted as 4.99.
        holder.setText(R.id.tv_charge_amount, StringHelper.ls(R.string.str_recharge_price_format, price.getPay() / 100.0));
        // Selection is compared by reference. A cell shows as selected only when its package is
        // the very object the dialog holds, so a reloaded list of equal packages shows none
        // selected.
        holder.itemView.setSelected(DiamondChargeDialog.selectDiamondOf(dialog) == price);
        holder.itemView.setOnClickListener(v -> {
            DiamondChargeDialog.setSelectDiamond(dialog, price);
            DiamondChargeDialog.setSelectedPosition(dialog, position);
            DiamondChargeDialog.diamondNumTextOf(dialog).setText(price.getDecimalDiamondNum());
            // The full redraw clears the selected state of the cell chosen before.
            notifyDataSetChanged();
        });
    }
}
