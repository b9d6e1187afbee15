/*
 * Runs the cash-out form. It shows withdrawal rules built from the configured minimum and maximum
 * limits, fills the phone number from the stored user info and the pay account from shared
 * preferences, and checks the entered amount before sending a WithdrawRo through
 * WithdrawPresenter. Bind and replace actions come back in onActivityResult under request codes 20
 * and 21. That method refills the fields and stores the new phone details or pay account, so the
 * next initData sees them. A non-null result in handleResult counts as success: the screen opens
 * the withdrawal history and closes.
 */
package com.sy.mine.view.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.sy.base.BaseActivity;
import com.sy.base.presenter.BasePresenter;
import com.sy.common.account.UserAccountManager;
import com.sy.common.account.UserInfo;
import com.sy.common.manager.GlobalConfigManager;
import com.sy.common.mvp.iview.IWithdrawView;
import com.sy.common.mvp.model.bean.WithdrawRo;
import com.sy.common.mvp.presenter.WithdrawPresenter;
import com.sy.event.IEventConst;
import com.sy.helper.SPHelper;
import com.sy.helper.StringHelper;
import com.sy.mine.R;
import com.sy.net.bean.RespResult;

import java.util.List;

import unnamed.CashOutClickListener;
import unnamed.ConfirmDialogListener;
import unnamed.StringConcatHelper;

public class CashOutActivity extends BaseActivity implements IWithdrawView {

    public EditText phoneInput;
    public EditText payAccountInput;
    public EditText amountInput;
    public TextView instructionText;
    public ImageView boundIcon;
    public TextView bindPhoneButton;
    public TextView modifyAccountButton;
    public TextView amountAllButton;
    public Button okButton;


    /**
     * Created in initPresenter and added to the base class's presenter list; submitWithdraw sends
     * its requests through it.
     */
    public WithdrawPresenter withdrawPresenter;
    /**
     * Amount string passed in by actionStart under EXTRA_ALL_CASH_AMOUNT; it stays null when no
     * extras bundle arrives.
     */
    public String allCashAmount;
    /**
     * Read in initData and replaced after a phone bind if it was still null; submitWithdraw reads
     * the mobile code from it.
     */
    public UserInfo userInfo;


    /**
     * Does nothing when the caller is null or already finishing, so no launch starts from a
     * closing screen.
     */
    public static void actionStart(Activity activity, String allCashAmount) {
        if (null == activity || activity.isFinishing()) {
            return;
        }
        activity.startActivity(new Intent(activity, CashOutActivity.class)
                .putExtra("EXTRA_ALL_CASH_AMOUNT", allCashAmount));
    }

    /**
     * Static accessors expose these fields to code outside the class.
     */
    public static EditText getPayAccountInput(CashOutActivity cashOutActivity) {
        return cashOutActivity.payAccountInput;
    }

    public static String getAllCashAmount(CashOutActivity cashOutActivity) {
        return cashOutActivity.allCashAmount;
    }

    public static EditText getAmountInput(CashOutActivity cashOutActivity) {
        return cashOutActivity.amountInput;
    }

    @Override
    public int getLayoutId() {
        return R.layout.ac_cash_out2;
    }

    @Override
    public void initView() {
        titleBar.setTitle(R.string.str_cash_out);
        phoneInput = findViewById(R.id.et_phone_number);
        payAccountInput = findViewById(R.id.et_pay_account);
        amountInput = findViewById(R.id.et_cash_out_amount);
        instructionText = findViewById(R.id.tv_cash_out_instruction);
        boundIcon = findViewById(R.id.iv_has_bound);
        bindPhoneButton = findViewById(R.id.btn_bind_phone);
        modifyAccountButton = findViewById(R.id.btn_modify_account);
        amountAllButton = findViewById(R.id.btn_amount_all);
        okButton = findViewById(R.id.btn_ok);
    }

    @Override
    public void initListener() {
        // One shared listener, built around this activity, receives clicks from all four buttons.
        View.OnClickListener clickListener = new CashOutClickListener(this);
        bindPhoneButton.setOnClickListener(clickListener);
        modifyAccountButton.setOnClickListener(clickListener);
        amountAllButton.setOnClickListener(clickListener);
        okButton.setOnClickListener(clickListener);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The limits are whole dollars; submitWithdraw compares the same values against the amount
        // in cents.
        int minAmount = GlobalConfigManager.getInstance().getWithdrawLimitMin();
        int maxAmount = GlobalConfigManager.getInstance().getWithdrawLimitMax();
        // The minimum is spliced into the first part and the maximum is appended after
        // StringHelper.parseValue, so the rules text follows the global config.
        String instruction = StringConcatHelper.concat("1.You need to have an epay (www.epay.com) account to cash out cash.\n\n2.A single user can cash out the cashable amount every Monday, with a minimum cashable amount of $",
                minAmount, " and it must be in integer, with a maximum cashable amount of $")
                .append(StringHelper.parseValue(maxAmount))
                .append(".The cash-out amount must be anintegral multiple of $10.\n\n3.After applying for cash out,we will remit it to you within 7-10 working days.\n\n4.For security, each cashing application will be reviewed by the staff.During this period, if there is any suspicious behavior about your account,we will refuse your cash out application.\n\n5.We reserve all rights,including adjusting and setting bonus exchange ratio.Submitting the application means that you agree with all our user instructions.\n\n6.For any questions,please consult: support@mail.example.")
                .toString();
        instructionText.setText(instruction);
        userInfo = UserAccountManager.getInstance().getUserInfo();
        // Without a user record, the phone, pay-account and focus setup below is skipped; the
        // rules text is already shown.
        if (null == userInfo) {
            return;
        }
        String mobile = userInfo.getMobile();
        // A stored mobile counts as a bound phone: the number is shown with the bound icon, and
        // the bind button is hidden.
        if (!StringHelper.isEmpty(mobile)) {
            phoneInput.setText(mobile);
            invisible(bindPhoneButton);
            visible(boundIcon);
        } else {
            visible(bindPhoneButton);
            invisible(boundIcon);
        }
        // The pay account is kept in shared preferences and written by onActivityResult after a
        // bind; an empty value counts as not bound.
        String payAccount = SPHelper.get("SP_EPAY_ACCOUNT", "");
        if (!StringHelper.isEmpty(payAccount)) {
            payAccountInput.setText(payAccount);
            // 12dip for the replace label and 14dip for the bind label; onActivityResult applies
            // the same 12dip replace style after a bind result.
            modifyAccountButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            modifyAccountButton.setText(StringHelper.ls(R.string.str_replace));
        } else {
            modifyAccountButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
            modifyAccountButton.setText(StringHelper.ls(R.string.str_bind));
        }
        // When phone and account are both filled, the cursor goes straight to the amount, the only
        // field left.
        if (!StringHelper.isEmpty(phoneInput) && !StringHelper.isEmpty(payAccountInput)) {
            amountInput.requestFocus();
        }
    }


    @Override
    public void initBundleExtras(Bundle bundle) {
        // Extras are optional; without them allCashAmount keeps its current value, which is null
        // on first start.
        if (null != bundle) {
            allCashAmount = bundle.getString("EXTRA_ALL_CASH_AMOUNT");
        }
    }

    @Override
    public void initPresenter(List<BasePresenter> list) {
        withdrawPresenter = new WithdrawPresenter(this);
        list.add(withdrawPresenter);
    }

    @Override
    public void handleResult(RespResult respResult, String s) {
        // Only a non-null response counts as success; the String argument is not used here.
        if (null != respResult) {
            showToast(R.string.str_withdrawal_application_submit);
            CashOutDetailActivity.actionStart(CashOutActivity.this);
            finish();
        }
    }

    /**
     * Fields are checked in the order phone, account, amount. The first empty one stops the
     * submission with a dialog whose type (2, 3 or 0) goes to ConfirmDialogListener.
     */
    public static void submitWithdraw(CashOutActivity cashOutActivity) {
        if (StringHelper.isEmpty(cashOutActivity.phoneInput)) {
            cashOutActivity.showDialogMessage(StringHelper.ls(R.string.str_you_must_bindphone), 2);
            return;
        }
        if (StringHelper.isEmpty(cashOutActivity.payAccountInput)) {
            cashOutActivity.showDialogMessage(StringHelper.ls(R.string.str_enter_pay_account), 3);
            return;
        }
        if (StringHelper.isEmpty(cashOutActivity.amountInput)) {
            cashOutActivity.showDialogMessage(StringHelper.ls(R.string.str_enter_withdraw_amount_hint), 0);
            return;
        }
        // amount in cents
        int inputAmount = (int) (100 * Float.parseFloat(StringHelper.getContent(cashOutActivity.amountInput)));
        // Example with limits 10 and 500: typing 30 gives 3000 cents, which is at least 1000, at
        // most 50000 and divisible by 1000, so it is submitted; typing 25 gives 2500 and fails the
        // multiple-of-$10 check.
        int withdrawLimitMin = GlobalConfigManager.getInstance().getWithdrawLimitMin();
        int withdrawLimitMax = GlobalConfigManager.getInstance().getWithdrawLimitMax();
        if (inputAmount < withdrawLimitMin * 100) {
            cashOutActivity.showDialogMessage("The cashout amount must be \u2265 $" + withdrawLimitMin, 0);
        } else if (inputAmount > withdrawLimitMax * 100) {
            cashOutActivity.showDialogMessage("The cashout amount must be \u2264 $" + withdrawLimitMax, 0);
        } else if (inputAmount % 1000 != 0) {
            // 1000 cents is $10, matching the multiple-of-$10 rule in the instruction text;
            // fractional input such as 30.5 gives 3050 and is rejected here.
            cashOutActivity.showDialogMessage(StringHelper.ls(R.string.str_withdraw_amt_period), 0);
        } else {
            // The last WithdrawRo argument divides the cent amount by the ratio and then by 100,
            // and truncates; with 3000 cents and a ratio of 0.5 it is 60.
            float withDrawRatio = GlobalConfigManager.getInstance().getWithDrawRatio();
            cashOutActivity.withdrawPresenter.withdraw(new WithdrawRo(StringHelper.getContent(cashOutActivity.phoneInput),
                    cashOutActivity.userInfo.getMobileCode(),
                    StringHelper.getContent(cashOutActivity.payAccountInput),
                    inputAmount,
                    (int) (inputAmount * 1.0f / withDrawRatio / 100f)));
        }
    }

    /**
     * Every validation message uses the same one-button dialog; the type only travels to a new
     * ConfirmDialogListener built with this activity.
     */
    public final void showDialogMessage(String msg, int type) {
        showMessageDialog(true, R.drawable.bg_custom_dialog_permission, msg,
                StringHelper.ls(R.string.str_ok), 0,
                new ConfirmDialogListener(this, type));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 20 carries a phone-bind result; both branches ignore anything but RESULT_OK
        // with a data intent.
        if (requestCode == 20) {
            if (resultCode == RESULT_OK) {
                if (null == data) {
                    return;
                }
                String phone = data.getStringExtra("EXTRA_PHONE_BIND");
                String nation = data.getStringExtra("EXTRA_NATION");
                String mobileCode = data.getStringExtra("EXTRA_MOBILE_CODE");
                if (StringHelper.isNotEmpty(phone)) {
                    phoneInput.setText(phone);
                }
                // The bound state is shown as soon as the bind reports success.
                invisible(bindPhoneButton);
                visible(boundIcon);
                // userInfo is still null if initData found no user, so it is fetched again before
                // the new phone, nation and mobile code are saved.
                if (null == userInfo) {
                    userInfo = UserAccountManager.getInstance().getUserInfo();
                }
                if (null != userInfo) {
                    userInfo.setMobile(phone);
                    userInfo.setNation(nation);
                    userInfo.setMobileCode(mobileCode);
                    UserAccountManager.getInstance().saveUserInfo(userInfo);
                }

                // Other screens learn of the new nation through the event bus.
                sendEventBus(IEventConst.EVENT_MODIFY_REGION_FINISH, nation);
            }
        } else if (requestCode == 21) {
            // Request code 21 carries a pay-account bind result.
            if (resultCode == RESULT_OK) {
                if (null == data) {
                    return;
                }
                String payAccount = data.getStringExtra("EXTRA_PAY_ACCOUNT_BIND");
                if (StringHelper.isNotEmpty(payAccount)) {
                    payAccountInput.setText(payAccount);
                }
                modifyAccountButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
                modifyAccountButton.setText(StringHelper.ls(R.string.str_replace));

                // Saving under SP_EPAY_ACCOUNT is what lets initData fill in the account the next
                // time the screen opens.
                SPHelper.save("SP_EPAY_ACCOUNT", payAccount);
            }
        }
    }
}
