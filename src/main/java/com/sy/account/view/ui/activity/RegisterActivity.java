/*
 * Registers an account with phone number, password and a verification code, then opens the gender
 * step with those details. The region is restored from preferences or returned by the region list
 * under request code 18. One RegisterClickListener handles region, send and next clicks, and
 * RegisterLoginPresenter answers through checkRegisterResult and onHttpResponse. The next button
 * needs number and password filled and a four-character code. A countdown timer started through
 * startCountdown is kept in countDownTimer and cancelled in onDestroy.
 */
package com.sy.account.view.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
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
import com.sy.common.account.UserAccountManager;
import com.sy.common.account.UserInfo;
import com.sy.common.controller.AsteriskReplaceController;
import com.sy.common.mvp.model.bean.PhoneRegionBean;
import com.sy.common.statistics.AFInAppEventHelper;
import com.sy.common.statistics.FireBaseEventHelper;
import com.sy.common.utils.RegionUtil;
import com.sy.helper.GlobalCtxHelper;
import com.sy.helper.SPHelper;
import com.sy.helper.StringHelper;
import com.sy.net.error.ErrorCode;

import java.util.List;

import unnamed.RegisterClickListener;
import unnamed.RegisterCountDownTimer;

/**
 * 注册界面
 */
public class RegisterActivity extends BaseActivity implements TextWatcher, IRegisterLoginView {
    /**
     * 错误视图
     */
    public TextView errorView;
    /**
     * 区号视图
     */
    public TextView regionView;
    /**
     * 号码输入视图
     */
    public EditText numberInput;
    /**
     * 密码输入视图
     */
    public EditText pwdInput;
    /**
     * 验证码输入视图
     */
    public EditText codeInput;
    public Button sendButton;
    /**
     * Enabled only when number and password are non-empty and the code has exactly four
     * characters.
     */
    public Button nextButton;
    /**
     * Dialing code and country of the region last shown; both stay null until showPhoneRegion
     * accepts a bean.
     */
    public String phoneRegion;
    public String countryName;
    public RegisterLoginPresenter presenter;
    /**
     * Created once by startCountdown and reused, then cancelled and cleared in onDestroy.
     */
    public CountDownTimer countDownTimer;

    @Override
    public int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    public void initView() {
        titleBar.setTitle(R.string.str_registered);
        regionView = findViewById(R.id.tv_phone_region);
        errorView = findViewById(R.id.tv_error);
        numberInput = findViewById(R.id.et_number);
        pwdInput = findViewById(R.id.et_pwd);
        codeInput = findViewById(R.id.et_code);
        sendButton = findViewById(R.id.btn_send);
        nextButton = findViewById(R.id.btn_next);
        // Password characters are shown through AsteriskReplaceController.
        pwdInput.setTransformationMethod(new AsteriskReplaceController());
        delayShowSoftInput(numberInput);
    }

    @Override
    public void initBundleExtras(Bundle bundle) {

    }

    @Override
    public void initData(Bundle bundle) {
        // Restores the region last saved by PhoneRegionListActivity; nothing happens when none is
        // stored.
        String json = SPHelper.get("SP_MOBILE_REGION", "");
        if (!StringHelper.isEmpty(json)) {
            PhoneRegionBean phoneRegionBean = JSON.parseObject(json, PhoneRegionBean.class);
            showPhoneRegion(phoneRegionBean);
        }
    }

    @Override
    public void initListener() {
        // A single listener built with this activity serves the region view and both buttons.
        RegisterClickListener phoneClickListener = new RegisterClickListener(this);
        regionView.setOnClickListener(phoneClickListener);
        sendButton.setOnClickListener(phoneClickListener);
        nextButton.setOnClickListener(phoneClickListener);
        numberInput.addTextChangedListener(this);
        pwdInput.addTextChangedListener(this);
        codeInput.addTextChangedListener(this);
    }

    @Override
    public void initPresenter(List<BasePresenter> presenterList) {
        presenter = new RegisterLoginPresenter(this);
        presenterList.add(presenter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Only a successful result for request code 18 with data is read, taking the
            // PhoneRegionBean under EXTRA_PHONE_REGION.
            if (requestCode == 18) {
                if (data != null) {
                    PhoneRegionBean phoneRegionBean = (PhoneRegionBean) data.getSerializableExtra("EXTRA_PHONE_REGION");
                    showPhoneRegion(phoneRegionBean);
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Cancelling keeps a running countdown from ticking after the activity is gone.
        if(countDownTimer != null){
            countDownTimer.cancel();
            countDownTimer = null;
        }

        numberInput.removeTextChangedListener(this);
        pwdInput.removeTextChangedListener(this);
        codeInput.removeTextChangedListener(this);
    }

    @Override
    public void onHttpResponse(int code) {
        // Blocked device, blocked account and invalid token map to logout types 4, 3 and 2; other
        // codes do nothing.
        if (code == ErrorCode.kDeviceBlocked.getCode()) {
            handleLogoutType(4);
        } else if (code == ErrorCode.kAccountBlocked.getCode()) {
            handleLogoutType(3);
        } else if (code == ErrorCode.kInvalidToken.getCode()) {
            handleLogoutType(2);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Every edit clears a shown error message.
        if (!StringHelper.isEmpty(errorView)) {
            errorView.setText("");
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Example: code "123" keeps next disabled, and "1234" enables it once number and password
        // are filled; a fifth character disables it again.
        if (!StringHelper.isEmpty(numberInput) && !StringHelper.isEmpty(pwdInput) && StringHelper.getContentLength(codeInput) == 4) {
            nextButton.setEnabled(true);
        } else {
            nextButton.setEnabled(false);
        }
    }

    public final void handleLogoutType(int type) {
        // Types other than 4, 3 and 2 are ignored; matching ones reopen LoginActivity with
        // EXTRA_LOGOUT_TYPE and finish this screen.
        if (type == 4 || type == 3 || type == 2) {
            Bundle bundle = new Bundle();
            bundle.putInt("EXTRA_LOGOUT_TYPE", type);
            actionStart(LoginActivity.class, bundle);
            finish();
        }
    }


    @Override
    public void checkRegisterResult(boolean success, long userId, String errorMsg) {
        // On success, login type 3 and the new user id are stored, plus a UserInfo holding only
        // the typed number and the dialing code.
        if (success) {
            UserAccountManager.getInstance().setLoginType(3);
            UserAccountManager.getInstance().setUserId(userId);

            UserInfo userInfo = new UserInfo();
            userInfo.setMobile(StringHelper.getContent(numberInput));
            userInfo.setMobileCode(phoneRegion);
            UserAccountManager.getInstance().saveUserInfo(userInfo);
            FireBaseEventHelper.getInstance().trackRegister("mobile",userId+"");
            // AppsFlyer 统计
            AFInAppEventHelper.getInstance().trackRegisterEvent("mobile",userId + "");
            // The password goes to preferences under SP_PHONE_PASSWORD and, with number and code,
            // into the bundle for GenderSettingActivity; this activity stays open.
            SPHelper.save("SP_PHONE_PASSWORD",StringHelper.getContent(pwdInput));
            Bundle bundle = new Bundle();
            bundle.putString("EXTRA_MOBILE", StringHelper.getContent(numberInput));
            bundle.putString("EXTRA_MOBILE_CODE", phoneRegion);
            bundle.putString("EXTRA_MOBILE_PWD", StringHelper.getContent(pwdInput));
            actionStart(GenderSettingActivity.class, bundle);
        }  else {
            // Failure shows the server message, or the unknown-error text when that message is
            // empty.
            if (StringHelper.isEmpty(errorMsg)) {
                errorView.setText(R.string.str_unknown_error);
            } else {
                errorView.setText(errorMsg);
            }
        }
    }

    @Override
    public void checkLoginResult(LoginResult loginResult, int code, String msg) {

    }

    public final void showPhoneRegion(PhoneRegionBean phoneRegionBean) {
        // Ignores a null bean or one without a dialing code; the country name is kept alongside
        // the code for getCountryName.
        if (phoneRegionBean != null && !StringHelper.isEmpty(phoneRegionBean.getPhoneRegion())) {
            phoneRegion = phoneRegionBean.getPhoneRegion();
            countryName = phoneRegionBean.getCountryName();
            // Stays 0 when no flag is found, so the text changes while any existing icons stay.
            int resId = 0;
            if (!StringHelper.isEmpty(countryName)) {
                resId = RegionUtil.getInstance().getCountryLogo(countryName);
            }
            regionView.setText(phoneRegion);
            if (resId > 0) {
                Drawable drawable = ContextCompat.getDrawable(GlobalCtxHelper.application, resId);
                if (drawable != null) {
                    // Bounds are set first because setCompoundDrawablesRelative uses them as
                    // given.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    Drawable rightDrawable = ContextCompat.getDrawable(GlobalCtxHelper.application, R.drawable.ic_login_phone_region_expand);
                    if(rightDrawable != null){
                        rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
                    }
                    regionView.setCompoundDrawablesRelative(drawable,null,rightDrawable,null);
                }
            }
        }
    }

    public static void startActionForResult(RegisterActivity registerActivity, Activity activity, Class targetClass, int requestCode){
        // Forwards the caller activity, target class and request code to the base class's
        // actionStart.
        registerActivity.actionStart(activity,targetClass,requestCode);
    }

    public static TextView getErrorView(RegisterActivity registerActivity) {
        return registerActivity.errorView;
    }

    public static EditText getNumberInput(RegisterActivity registerActivity) {
        return registerActivity.numberInput;
    }

    public static void startCountdown(RegisterActivity registerActivity) {

        // The timer is built once with 60000 ms total and 1000 ms ticks, about 60 ticks; later
        // calls invoke start on the same instance.
        if(registerActivity.countDownTimer == null){
            registerActivity.countDownTimer = new RegisterCountDownTimer(registerActivity,60000, 1000);
        }
        registerActivity.countDownTimer.start();
    }

    public static RegisterLoginPresenter getPresenter(RegisterActivity registerActivity) {
        return registerActivity.presenter;
    }

    public static EditText getPwdInput(RegisterActivity registerActivity) {
        return registerActivity.pwdInput;
    }

    public static EditText getCodeInput(RegisterActivity registerActivity) {
        return registerActivity.codeInput;
    }

    public static String getPhoneRegion(RegisterActivity registerActivity) {
        return registerActivity.phoneRegion;
    }

    public static String getCountryName(RegisterActivity registerActivity) {
        return registerActivity.countryName;
    }

    public static Button getSendButton(RegisterActivity registerActivity) {
        return registerActivity.sendButton;
    }
}
