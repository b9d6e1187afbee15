/*
 * Shows the outcome of a payment identified by a transaction id and a nation passed in the start
 * intent. initData waits 2000 ms and then asks the balance presenter to look the transaction up.
 * The answer arrives in checkCodaPaymentResult, which stores the paymentSuccess flag, sets the
 * result icon and text, and enables the OK button. Back is ignored, and every finish returns
 * RESULT_OK carrying that flag under EXTRA_PAYMENT.
 */
package com.sy.mine.view.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.sy.base.BaseActivity;
import com.sy.base.presenter.BasePresenter;
import com.sy.common.mvp.iview.IMyDiamondView;
import com.sy.common.mvp.model.bean.DiamondPriceBean;
import com.sy.common.mvp.model.bean.PayChannelSwitchBean;
import com.sy.common.mvp.model.bean.UserCharge;
import com.sy.helper.GlobalCtxHelper;
import com.sy.mine.R;
import com.sy.mine.presenter.MyBalancePresenter;
import com.sy.utils.KLog;

import java.util.List;

import unnamed.OkClickListener;

/**
 * check foreign pay result
 */
public class PaymentResultActivity extends BaseActivity implements IMyDiamondView {
    private static final String EXTRA_TARGET_ID = "EXTRA_TARGET_ID";
    private static final String EXTRA_NATION = "EXTRA_NATION";
    private MyBalancePresenter balancePresenter;
    private Button okButton;
    private TextView resultText;
    private boolean paymentSuccess;
    private String txnId, nation;
    private Handler handler;

    /**
     * Starts with request code 23; the caller reads the boolean EXTRA_PAYMENT from the result.
     */
    public static void actionStart(Activity activity, String txnId, String nation) {
        if (activity != null && !activity.isFinishing()) {
            activity.startActivityForResult(new Intent(activity, PaymentResultActivity.class)
                    .putExtra(EXTRA_TARGET_ID, txnId)
                    .putExtra(EXTRA_NATION, nation), 23);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_payment_result;
    }

    @Override
    public void initBundleExtras(Bundle bundle) {
        this.txnId = bundle.getString(EXTRA_TARGET_ID);
        this.nation = bundle.getString(EXTRA_NATION);
    }

    @Override
    public void initPresenter(List<BasePresenter> mPresenter) {
        balancePresenter = new MyBalancePresenter(this);
        mPresenter.add(balancePresenter);
    }

    @Override
    public void initView() {
        okButton = (Button) findViewById(R.id.btn_ok);
        resultText = (TextView) findViewById(R.id.tv_payment_result);
        // The title bar's left view is hidden, and back is ignored below, so neither of them
        // leaves the page.
        titleBar.setTitle(R.string.str_pay_title);
        if (titleBar.getLeftView() != null) {
            gone(titleBar.getLeftView());
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        KLog.log(2, "Pay", "txnId = " + txnId + ", mIpNation = " + nation);
        //then query the transaction status
        handler = new Handler();
        // The inquiry runs only after the 2000 ms delay; onDestroy drops it if the page closes
        // first.
        handler.postDelayed(() -> {
            balancePresenter.codaPaymentInquiry(txnId, nation);
        }, 2000);
    }

    @Override
    public void initListener() {
        okButton.setOnClickListener(new OkClickListener(this));
    }

    @Override
    public void getCodaTxnId(String txnId) {

    }

    @Override
    public void checkCodaPaySwitchResult(PayChannelSwitchBean payChannelSwitchBean) {

    }

    @Override
    public void checkCodaPaymentResult(boolean isSuccess, String result) {
        paymentSuccess = isSuccess;
        okButton.setEnabled(true);
        // setCompoundDrawablesRelative draws with the drawable's own bounds, so they are set to
        // its minimum size first; without that nothing would be drawn.
        Drawable drawable = ContextCompat.getDrawable(GlobalCtxHelper.application, isSuccess ? R.drawable.ic_payment_successful : R.drawable.ic_payment_failure);
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            resultText.setCompoundDrawablesRelative(null, drawable, null, null);
        }
        if (isSuccess) {
            resultText.setText(R.string.str_pay_success);
        } else {
            resultText.setText(R.string.str_pay_failure);
            // On failure, the presenter's result string is also shown as a toast.
            showToast(result);
        }
    }

    @Override
    public void finish() {
        // Runs on every finish, so the result carries false unless a successful answer arrived
        // before the page closed.
        Intent intent = new Intent();
        intent.putExtra("EXTRA_PAYMENT", paymentSuccess);
        setResult(Activity.RESULT_OK, intent);
        super.finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    @Override
    public void onBackPressed() {
        // Swallows back so the user stays until the result is shown.
        return;
    }

    @Override
    public void handleResult(List<DiamondPriceBean> diamondChargePrices, String errMsg) {

    }

    @Override
    public void handlePayChargeResult(UserCharge userCharge, String paymentId) {

    }

    @Override
    public void handleGoogleValid(boolean success, boolean serverError, String errorMsg) {

    }
}
