/*
 * Resets an account password in two stages: first a phone number with a 4-digit code, then a new
 * password entered twice. afterTextChanged tells the stages apart by whether the number and code
 * fields are visible. The region comes from JSON saved in preferences or from the region picker's
 * result, and applyPhoneRegion shows it with a flag. A lazily created 60-second timer with
 * 1-second ticks drives the send-code button. A successful reset saves the new password under
 * SP_PHONE_PASSWORD, the key RegisterInfoActivity removes after a successful login.
 */
package com.sy.account.view.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.sy.account.R;
import com.sy.account.model.bean.LoginResult;
import com.sy.account.presenter.RegisterLoginPresenter;
import com.sy.account.view.iview.IRegisterLoginView;
import com.sy.base.BaseActivity;
import com.sy.base.presenter.BasePresenter;
import com.sy.common.mvp.model.bean.PhoneRegionBean;
import com.sy.common.utils.RegionUtil;
import com.sy.helper.GlobalCtxHelper;
import com.sy.helper.SPHelper;
import com.sy.helper.StringHelper;
import com.sy.net.error.ErrorCode;

import java.util.List;

import unnamed.ResetPasswordClickListener;
import unnamed.ResetPasswordDialogListener;
import unnamed.ResetPasswordCountDownTimer;

public class ResetPasswordActivity extends BaseActivity implements TextWatcher, IRegisterLoginView {

    public TextView regionText;
    public TextView errorText;
    public EditText numberInput;
    public EditText codeInput;
    public EditText passwordInput;
    public EditText confirmPasswordInput;
    public Button sendCodeButton;
    public Button nextButton;
    public RegisterLoginPresenter registerLoginPresenter;
    public CountDownTimer countDownTimer;

    public String phoneRegion;
    public String countryCode;
    public String verifyToken;

    /**
     * Static forwarders and accessors that take the activity as their first argument, so outside
     * listener and timer classes can reach its fields and methods.
     */
    public static void callActionStart(ResetPasswordActivity activity, Activity target, Class cls, int requestCode) {
        activity.actionStart(target, cls, requestCode);
    }

    public static String getVerifyToken(ResetPasswordActivity activity) {
        return activity.verifyToken;
    }

    public static Button getSendCodeButton(ResetPasswordActivity activity) {
        return activity.sendCodeButton;
    }

    public static EditText getPasswordInput(ResetPasswordActivity activity) {
        return activity.passwordInput;
    }

    public static EditText getConfirmPasswordInput(ResetPasswordActivity activity) {
        return activity.confirmPasswordInput;
    }

    public static Button getNextButton(ResetPasswordActivity activity) {
        return activity.nextButton;
    }

    public static TextView getErrorText(ResetPasswordActivity activity) {
        return activity.errorText;
    }

    public static EditText getNumberInput(ResetPasswordActivity activity) {
        return activity.numberInput;
    }

    public static void startCountDown(ResetPasswordActivity activity) {
        // The timer is created once and reused, so a later call restarts the same 60000 ms
        // countdown. With 1000 ms steps that gives about 60 ticks.
        if (activity.countDownTimer == null) {
            activity.countDownTimer = new ResetPasswordCountDownTimer(activity, 60000L, 1000L);
        }
        activity.countDownTimer.start();
    }

    public static RegisterLoginPresenter getRegisterLoginPresenter(ResetPasswordActivity activity) {
        return activity.registerLoginPresenter;
    }

    public static EditText getCodeInput(ResetPasswordActivity activity) {
        return activity.codeInput;
    }

    public static String getCountryCode(ResetPasswordActivity activity) {
        return activity.countryCode;
    }

    public static String getPhoneRegion(ResetPasswordActivity activity) {
        return activity.phoneRegion;
    }

    public static void showViews(ResetPasswordActivity activity, View[] views) {
        activity.visible(views);
    }

    /**
     * Returns the value it stores, so it can be used inside an expression.
     */
    public static String setVerifyToken(ResetPasswordActivity activity, String token) {
        activity.verifyToken = token;
        return token;
    }

    /**
     * Both isViewShown and isViewVisible delegate to the same isVisible check.
     */
    public static boolean isViewShown(ResetPasswordActivity activity, View view) {
        return activity.isVisible(view);
    }

    public static void hideViews(ResetPasswordActivity activity, View[] views) {
        activity.invisible(views);
    }

    public static String setCountryCode(ResetPasswordActivity activity, String code) {
        activity.countryCode = code;
        return code;
    }

    public static void showSoftInput(ResetPasswordActivity activity, EditText text) {
        activity.delayShowSoftInput(text);
    }

    public static boolean isViewVisible(ResetPasswordActivity activity, View view) {
        return activity.isVisible(view);
    }

    @Override
    public void initData(Bundle bundle) {
        // An empty saved value leaves the region text as the layout defines it.
        String phoneRegionJson = SPHelper.get("SP_MOBILE_REGION", "");
        if (!StringHelper.isEmpty(phoneRegionJson)) {
            PhoneRegionBean phoneRegion = JSON.parseObject(phoneRegionJson, PhoneRegionBean.class);
            applyPhoneRegion(phoneRegion);
        }
    }

    @Override
    public void initPresenter(List<BasePresenter> presenters) {
        registerLoginPresenter = new RegisterLoginPresenter(this);
        presenters.add(registerLoginPresenter);
    }

    @Override
    public void initListener() {
        ResetPasswordClickListener clickListener = new ResetPasswordClickListener(this);
        regionText.setOnClickListener(clickListener);
        sendCodeButton.setOnClickListener(clickListener);
        nextButton.setOnClickListener(clickListener);
        // One watcher serves all four inputs, so a change in any field re-checks the whole form.
        numberInput.addTextChangedListener(this);
        codeInput.addTextChangedListener(this);
        passwordInput.addTextChangedListener(this);
        confirmPasswordInput.addTextChangedListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops pending ticks from reaching views after the activity is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        numberInput.removeTextChangedListener(this);
        codeInput.removeTextChangedListener(this);
        passwordInput.removeTextChangedListener(this);
        confirmPasswordInput.removeTextChangedListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_reset_password;
    }

    @Override
    public void initView() {
        titleBar.setTitle(R.string.str_reset_password);
        regionText = findViewById(R.id.tv_phone_region);
        errorText = findViewById(R.id.tv_error);
        numberInput = findViewById(R.id.et_number);
        codeInput = findViewById(R.id.et_code);
        passwordInput = findViewById(R.id.et_pwd);
        confirmPasswordInput = findViewById(R.id.et_confirm_pwd);
        sendCodeButton = findViewById(R.id.btn_send);
        nextButton = findViewById(R.id.btn_next);
        // The keyboard opens on the number field because the number stage comes first.
        delayShowSoftInput(numberInput);
    }

    @Override
    public void initBundleExtras(Bundle bundle) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request 18 from the region picker is handled, and a null intent is
        // ignored.
        if (resultCode == RESULT_OK && requestCode == 18) {
            if (data != null) {
                PhoneRegionBean phoneRegion = (PhoneRegionBean) data.getSerializableExtra("EXTRA_PHONE_REGION");
                applyPhoneRegion(phoneRegion);
            }
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Any typing in the four fields clears a visible error message.
        if (!StringHelper.isEmpty(errorText)) {
            errorText.setText("");
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // With the number and code fields visible, Next needs a non-empty number and exactly 4
        // code characters. For example, "123" keeps it off and "1234" turns it on. In the password
        // stage, the two fields are only checked for being non-empty here, not for being equal.
        if (isVisible(numberInput) && isVisible(codeInput)) {
            if (!StringHelper.isEmpty(numberInput) && StringHelper.getContentLength(codeInput) == 4) {
                nextButton.setEnabled(true);
            } else {
                nextButton.setEnabled(false);
            }
        } else {
            if (!StringHelper.isEmpty(passwordInput) && !StringHelper.isEmpty(confirmPasswordInput)) {
                errorText.setText("");
                nextButton.setEnabled(true);
            } else {
                nextButton.setEnabled(false);
            }
        }
    }

    @Override
    public void onHttpResponse(int statusCode) {
        if (statusCode == ErrorCode.kDeviceBlocked.getCode()) {
            redirectToLogin(4);
        } else if (statusCode == ErrorCode.kAccountBlocked.getCode()) {
            redirectToLogin(3);
        } else if (statusCode == ErrorCode.kInvalidToken.getCode()) {
            redirectToLogin(2);
        }
    }

    @Override
    public void checkRegisterResult(boolean usable, long lastChangeNameTime, String msg) {
        // usable=true is treated as a successful reset: the typed password is stored and a
        // one-button success dialog is shown. On failure the server message is shown, or an
        // unknown-error text if the message is empty.
        if (usable) {
            SPHelper.save("SP_PHONE_PASSWORD", StringHelper.getContent(passwordInput));
            showMessageDialog(false, R.drawable.bg_custom_dialog_permission,
                    StringHelper.ls(R.string.str_reset_password_success), StringHelper.ls(R.string.str_ok),
                    0, new ResetPasswordDialogListener(this));
        } else {
            if (!StringHelper.isEmpty(msg)) {
                errorText.setText(msg);
            } else {
                errorText.setText(R.string.str_unknown_error);
            }
        }
    }

    @Override
    public void checkLoginResult(LoginResult loginResult, int code, String result) {

    }

    public final void applyPhoneRegion(PhoneRegionBean phoneRegion) {
        if (phoneRegion != null) {
            // A region with an empty phone region string changes nothing, not even the stored
            // field.
            if (!StringHelper.isEmpty(phoneRegion.getPhoneRegion())) {
                this.phoneRegion = phoneRegion.getPhoneRegion();
                // resId stays 0 when there is no country name or no logo is found. In that case
                // only the text changes and the existing drawables are kept.
                int resId = 0;
                if (!StringHelper.isEmpty(phoneRegion.getCountryName())) {
                    resId = RegionUtil.getInstance().getCountryLogo(phoneRegion.getCountryName());
                }
                regionText.setText(this.phoneRegion);
                if (resId > 0) {
                    Drawable drawable = ContextCompat.getDrawable(GlobalCtxHelper.application, resId);
                    if (drawable != null) {
                        // setCompoundDrawables draws with the bounds already set on each drawable,
                        // so bounds are set to the intrinsic minimum size first. A missing arrow
                        // drawable is passed as null.
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        Drawable region = ContextCompat.getDrawable(GlobalCtxHelper.application, R.drawable.ic_login_phone_region_expand);
                        if (region != null) {
                            region.setBounds(0, 0, region.getMinimumWidth(), region.getMinimumHeight());
                        }
                        regionText.setCompoundDrawables(drawable, null, region, null);
                    }
                }
            }
        }
    }

    public final void redirectToLogin(int type) {
        // Types 2, 3 and 4 open LoginActivity with EXTRA_LOGOUT_TYPE and finish. Other values are
        // ignored.
        if (type == 4 || type == 3 || type == 2) {
            Bundle bundle = new Bundle();
            bundle.putInt("EXTRA_LOGOUT_TYPE", type);
            actionStart(LoginActivity.class, bundle);
            finish();
        }
    }
}
