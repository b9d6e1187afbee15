/*
 * Handles the VIP privileges dialog buttons. Cancel closes the activity. Confirm copies the price
 * chosen in the dialog into the activity and requests a payment charge for its id. With no price
 * chosen, it shows a retry toast and reloads the charge list through getSystemCharges.
 */
package unnamed;

import com.sy.listener.OnDialogClickListener;
import com.sy.mine.R;
import com.sy.mine.view.ui.activity.VipPrivilegesDialogActivity;

public class VipPayDialogListener implements OnDialogClickListener {

    public final VipPrivilegesDialogActivity activity;

    public VipPayDialogListener(VipPrivilegesDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancelClick() {
        activity.finish();
    }

    @Override
    public void onConfirmClick() {
        // The price is stored first because both the null check and the charge request read it
        // back from the activity.
        VipPrivilegesDialogActivity.setSelectedPrice(activity, VipPrivilegesDialogActivity.getPrivilegesDialog(activity).getSelectVipPrice());
        if(VipPrivilegesDialogActivity.getSelectedPrice(activity) != null){
            //获取支付链接
            VipPrivilegesDialogActivity.getDiamondPresenter(activity).getPayCharge(VipPrivilegesDialogActivity.getSelectedPrice(activity).getId(), false);
        }
        else{
            activity.showToast(R.string.str_error_and_try_again);
            VipPrivilegesDialogActivity.getDiamondPresenter(activity).getSystemCharges(true);
        }
    }
}
