/*
 * Handles clicks inside VipPrivilegesDialog by resource id. Tapping one of the three tier areas
 * selects it, clears the other two, and sets the selected price from the dialog's price list:
 * bronze takes index 0, silver 1, gold 2. Activate calls the click listener's onConfirmClick. Not
 * now dismisses the dialog and then calls the listener's onCancelClick. Ids that match none of
 * these do nothing.
 */
package unnamed;

import com.sy.common.R;
import com.sy.common.mvp.model.bean.DiamondPriceBean;
import com.sy.common.view.dialog.VipPrivilegesDialog;
import com.sy.listener.AbstractNoDoubleClickListener;

public class VipPrivilegesClickListener extends AbstractNoDoubleClickListener {
    public final VipPrivilegesDialog dialog;

    public VipPrivilegesClickListener(VipPrivilegesDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onNoDoubleClick(int resourceId) {
        if (resourceId == R.id.view_silver_vip_area) {
            VipPrivilegesDialog.getSilverVipArea(dialog).setSelected(true);
            VipPrivilegesDialog.getGoldVipArea(dialog).setSelected(false);
            VipPrivilegesDialog.getBronzeVipArea(dialog).setSelected(false);
            // The price list needs entries at indexes 0 to 2, one for each of the three tiers.
            VipPrivilegesDialog.setSelectVipPrice(dialog, (DiamondPriceBean) VipPrivilegesDialog.getPriceList(dialog).get(1));
        } else if (resourceId == R.id.view_gold_vip_area) {
            VipPrivilegesDialog.getGoldVipArea(dialog).setSelected(true);
            VipPrivilegesDialog.getSilverVipArea(dialog).setSelected(false);
            VipPrivilegesDialog.getBronzeVipArea(dialog).setSelected(false);
            // Setting the flags on all three areas keeps exactly one of them selected after any
            // tier tap.
            VipPrivilegesDialog.setSelectVipPrice(dialog, (DiamondPriceBean) VipPrivilegesDialog.getPriceList(dialog).get(2));
        } else if (resourceId == R.id.view_bronze_vip_area) {
            VipPrivilegesDialog.getBronzeVipArea(dialog).setSelected(true);
            VipPrivilegesDialog.getSilverVipArea(dialog).setSelected(false);
            VipPrivilegesDialog.getGoldVipArea(dialog).setSelected(false);
            VipPrivilegesDialog.setSelectVipPrice(dialog, (DiamondPriceBean) VipPrivilegesDialog.getPriceList(dialog).get(0));
        } else if (resourceId == R.id.tv_activate_now) {
            if (VipPrivilegesDialog.getListener(dialog) != null) {
                VipPrivilegesDialog.getClickListener(dialog).onConfirmClick();
            }
        } else if (resourceId == R.id.tv_not_now) {
            // The dialog is dismissed before onCancelClick runs, so the callback sees it already
            // closed.
            dialog.dismiss();
            if (VipPrivilegesDialog.getListener(dialog) != null) {
                VipPrivilegesDialog.getListener(dialog).onCancelClick();
            }
        }
    }
}
