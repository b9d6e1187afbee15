/*
 * Hosts the VIP privileges purchase dialog. initData reads privilegesIndex and the user id,
 * initializes the purchase client and requests charge options. handleResult then shows
 * VipPrivilegesDialog with the fresh list, caching it as JSON, or falls back to the cached list,
 * or finishes with a toast. Once a price is stored through setSelectedPrice and
 * handlePayChargeResult receives a charge, recharge is called. A valid purchase reported to
 * handleGoogleValid closes the dialog and finishes with RESULT_OK and the index. The activity
 * window itself takes no touches, so the dialog's own window handles the interaction.
 */
package com.sy.mine.view.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.sy.base.BaseActivity;
import com.sy.base.presenter.BasePresenter;
import com.sy.common.account.UserAccountManager;
import com.sy.common.mvp.iview.IMyDiamondView;
import com.sy.common.mvp.model.bean.DiamondPriceBean;
import com.sy.common.mvp.model.bean.PayChannelSwitchBean;
import com.sy.common.mvp.model.bean.UserCharge;
import com.sy.common.mvp.presenter.MyDiamondPresenter;
import com.sy.common.view.dialog.VipPrivilegesDialog;
import com.sy.helper.SPHelper;
import com.sy.helper.StringHelper;
import com.sy.mine.R;

import java.util.List;

import unnamed.VipPayDialogListener;

public class VipPrivilegesDialogActivity extends BaseActivity implements IMyDiamondView {

    public MyDiamondPresenter diamondPresenter;

    public VipPrivilegesDialog privilegesDialog;
    public int privilegesIndex;
    public long userId;

    public DiamondPriceBean selectedPrice;

    public static DiamondPriceBean getSelectedPrice(VipPrivilegesDialogActivity activity) {
        return activity.selectedPrice;
    }

    public static void actionStart(Activity activity, int index) {
        if (activity != null && !activity.isFinishing()) {
            Intent intent = new Intent(activity, VipPrivilegesDialogActivity.class)
                    .putExtra("EXTRA_PRIVILEGES_INDEX", index);
            activity.startActivityForResult(intent, 23);
        }
    }

    public static VipPrivilegesDialog getPrivilegesDialog(VipPrivilegesDialogActivity activity) {
        return activity.privilegesDialog;
    }

    public static MyDiamondPresenter getDiamondPresenter(VipPrivilegesDialogActivity activity) {
        return activity.diamondPresenter;
    }

    public static DiamondPriceBean setSelectedPrice(VipPrivilegesDialogActivity activity, DiamondPriceBean selectedPrice) {
        activity.selectedPrice = selectedPrice;
        return selectedPrice;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // 仅在非Android 8.0系统上固定为竖屏
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        super.onCreate(savedInstanceState);
        // FLAG_NOT_TOUCHABLE stops this activity's window from receiving touch events, so input
        // passes to the windows behind it.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    @Override
    public void initPresenter(List<BasePresenter> mPresenterList) {
        diamondPresenter = new MyDiamondPresenter(VipPrivilegesDialogActivity.this);

        mPresenterList.add(diamondPresenter);
    }

    @Override
    public int getLayoutId() {
        // The activity has no content layout of its own; its only UI is the dialog.
        return 0;
    }

    @Override
    public void initBundleExtras(Bundle bundle) {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // On recreation the saved index takes precedence over the intent extra; both default to 0.
        if (savedInstanceState == null) {
            if (getIntent() != null) {
                privilegesIndex = getIntent().getIntExtra("EXTRA_PRIVILEGES_INDEX", 0);
            }
        } else {
            privilegesIndex = savedInstanceState.getInt("EXTRA_PRIVILEGES_INDEX", 0);
        }
        // The user id is captured here because handlePayChargeResult later passes it to recharge
        // as a string.
        userId = UserAccountManager.getInstance().getUserId();

        diamondPresenter.initGooglePay(VipPrivilegesDialogActivity.this, false);

        diamondPresenter.getSystemCharges(true);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initView() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The dialog is torn down after the base teardown, so it does not outlive the activity.
        destroyPrivilegesDialog();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // The index is saved so that initData can restore it after the activity is recreated.
        outState.putInt("EXTRA_PRIVILEGES_INDEX", privilegesIndex);

        super.onSaveInstanceState(outState);
    }

    /**
     * 显示VIP权益弹框
     * @param priceList 钻石价格列表
     */
    public final void showPrivilegesDialog(List<DiamondPriceBean> priceList) {
        // The dialog is built only once, so a later call reuses the existing one and ignores the
        // new priceList.
        if (privilegesDialog == null) {
            privilegesDialog = new VipPrivilegesDialog(VipPrivilegesDialogActivity.this, privilegesIndex, priceList);
            privilegesDialog.setOnDialogClickListener(new VipPayDialogListener(VipPrivilegesDialogActivity.this));
        }
        // The dialog is not shown while the activity is finishing, which avoids opening a window
        // on a closing activity.
        if (!isFinishing()) {
            privilegesDialog.show();
        }
    }

    /**
     * 销毁并关闭VIP权益弹框
     */
    public final void destroyPrivilegesDialog() {
        if (privilegesDialog != null) {
            // destroy runs before dismiss, and the field is cleared in every case so that a later
            // showPrivilegesDialog builds a new dialog.
            privilegesDialog.destroy();
            if (privilegesDialog.isShowing()) {
                privilegesDialog.dismiss();
            }
        }
        privilegesDialog = null;
    }

    @Override
    public void handleGoogleValid(boolean isValid, boolean isExistValid, String productId) {
        // A valid purchase toasts, closes the dialog and returns the index with RESULT_OK. An
        // invalid one toasts only when isExistValid is false; invalid with isExistValid true shows
        // nothing.
        if (isValid) {
            showToast(R.string.str_recharge_succ);

            // 销毁VIP属性购买弹框
            destroyPrivilegesDialog();

            Intent successIntent = new Intent();
            successIntent.putExtra("EXTRA_PRIVILEGES_INDEX", privilegesIndex);
            setResult(RESULT_OK, successIntent);
            finish();
        } else if (!isExistValid) {
            showToast(R.string.str_google_order_valid_false);
        }
    }

    @Override
    public void handleResult(List<DiamondPriceBean> chargeBeans, String errorMsg) {
        // A null or empty list falls back to the JSON cached by an earlier successful call. Only
        // when no cache exists does the activity show a toast and finish.
        if (chargeBeans != null && chargeBeans.size() > 0) {
            showPrivilegesDialog(chargeBeans);

            SPHelper.save("SP_VIP_CHARGE_OPTIONS", JSON.toJSONString(chargeBeans));
        } else {
            // 读取sp中保存的钻石价格列表，如果没有则关闭当前页面
            String priceStr = SPHelper.get("SP_VIP_CHARGE_OPTIONS", "");
            if (!StringHelper.isEmpty(priceStr)) {
                showPrivilegesDialog(JSON.parseArray(priceStr, DiamondPriceBean.class));
            } else {
                showToast(R.string.str_server_disconnect);
                finish();
            }
        }
    }

    @Override
    public void checkCodaPaySwitchResult(PayChannelSwitchBean payChannelBean) {
    }

    @Override
    public void checkCodaPaymentResult(boolean isSuccess, String successMsg) {

    }

    @Override
    public void getCodaTxnId(String txnId) {

    }

    @Override
    public void handlePayChargeResult(UserCharge chargeBean, String errorMsg) {
        if (chargeBean != null) {
            // The recharge combines the selected price's attach value, the user id and the
            // returned charge id, each as a string; a null chargeBean does nothing.
            diamondPresenter.recharge(selectedPrice.getAttach(), String.valueOf(userId), String.valueOf(chargeBean.getId()));
        }
    }

}
