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
        // Cancel simply closes the dialog activity.
        activity.finish();
    }

    @Override
    public void onConfirmClick() {
        // The selection is read from the adapter at confirm time and stored before the pay link is
        // requested.
        VipPrivilegesDialogActivity.setSelectPrice(activity, VipPrivilegesDialogActivity.getVipPriceAdapter(activity).getSelectVipPrice());
        if(VipPrivilegesDialogActivity.getSelectPrice(activity) != null){
            //获取支付链接
            VipPrivilegesDialogActivity.getVipPresenter(activity).getPayCharge(VipPrivilegesDialogActivity.getSelectPrice(activity).getId(), false);
        }
        else{
            // With nothing selected, an error is shown and the charges are requested again with
            // true, so a price can be picked.
            activity.showToast(R.string.str_error_and_try_again);
            VipPrivilegesDialogActivity.getVipPresenter(activity).getSystemCharges(true);
        }
    }
}
