/*
 * Shows a phone-number-and-password login form and routes the server's answer to the next screen.
 * initData restores the last chosen dialing region from preferences. initListener hands every
 * click to a single LoginPhoneClickListener and watches both inputs. RegisterLoginPresenter
 * reports back through checkLoginResult and onHttpResponse. A region picked in
 * PhoneRegionListActivity comes back through onActivityResult, which reuses showPhoneRegion. A
 * complete profile leads to LoginActivity and this screen finishes, while an incomplete one opens
 * GenderSettingActivity; static accessors hand out the views, presenter and region to code holding
 * an instance.
 */
package com.sy.account.view.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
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

import unnamed.LoginPhoneClickListener;

/**
 * 手机号登录界面
 */
public class LoginPhoneActivity extends BaseActivity implements TextWatcher, IRegisterLoginView {
    /**
     * 错误视图
     */
    public TextView errorView;
    /**
     * 区号视图
     */
    public TextView regionView;
    /**
     * 忘记密码视图
     */
    public TextView forgetPasswordView;
    /**
     * 号码输入视图
     */
    public EditText numberInput;
    /**
     * 密码输入视图
     */
    public EditText pwdInput;
    /**
     * Enabled only while both the number and password inputs hold text, as decided in
     * afterTextChanged.
     */
    public Button registerButton;
    public Button loginButton;
    /**
     * Dialing code of the region last shown by showPhoneRegion; stays null until a region with a
     * non-empty code has been shown.
     */
    public String phoneRegion;
    /**
     * Created in initPresenter and also added to the base class's presenter list.
     */
    public RegisterLoginPresenter presenter;
    @Override
    public int getLayoutId() {
        return R.layout.activity_phone_login;
    }

    @Override
    public void initView() {
        titleBar.setTitle(R.string.str_login);
        regionView = findViewById(R.id.tv_phone_region);
        forgetPasswordView = findViewById(R.id.tv_forget_password);
        errorView = findViewById(R.id.tv_error);
        numberInput = findViewById(R.id.et_number);
        pwdInput = findViewById(R.id.et_pwd);
        registerButton = findViewById(R.id.btn_register);
        loginButton = findViewById(R.id.btn_login);
        // Shows the password through AsteriskReplaceController instead of the default
        // transformation.
        pwdInput.setTransformationMethod(new AsteriskReplaceController());
        delayShowSoftInput(numberInput);
    }

    @Override
    public void initBundleExtras(Bundle bundle) {

    }

    @Override
    public void initData(Bundle bundle) {
        // Last region picked in PhoneRegionListActivity, which stores it as JSON; an empty value
        // leaves the region view as laid out.
        String json = SPHelper.get("SP_MOBILE_REGION", "");
        if (!StringHelper.isEmpty(json)) {
            PhoneRegionBean phoneRegionBean = JSON.parseObject(json, PhoneRegionBean.class);
            showPhoneRegion(phoneRegionBean);
        }
    }

    @Override
    public void initPresenter(List<BasePresenter> presenterList) {
        presenter = new RegisterLoginPresenter(this);
        presenterList.add(presenter);
    }

    @Override
    public void initListener() {
        // One listener instance, built with this activity, serves all four clickable views.
        LoginPhoneClickListener phoneClickListener = new LoginPhoneClickListener(this);
        regionView.setOnClickListener(phoneClickListener);
        forgetPasswordView.setOnClickListener(phoneClickListener);
        registerButton.setOnClickListener(phoneClickListener);
        loginButton.setOnClickListener(phoneClickListener);
        // The activity watches both inputs itself, so every edit can clear the error and recheck
        // the login button.
        numberInput.addTextChangedListener(this);
        pwdInput.addTextChangedListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Only a successful result for request code 18 is read; its data carries a
            // PhoneRegionBean under EXTRA_PHONE_REGION, the key PhoneRegionListActivity fills
            // before finishing.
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
        // Detaches the watchers registered in initListener.
        numberInput.removeTextChangedListener(this);
        pwdInput.removeTextChangedListener(this);
    }

    @Override
    public void onHttpResponse(int code) {
        // Blocked-device, blocked-account and invalid-token codes map to logout types 4, 3 and 2;
        // any other code is ignored here.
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
        // Any edit to either input clears a shown error message.
        if (!StringHelper.isEmpty(errorView)) {
            errorView.setText("");
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Example: a typed number with an empty password disables login, and typing one password
        // character enables it.
        if (!StringHelper.isEmpty(numberInput) && !StringHelper.isEmpty(pwdInput)) {
            loginButton.setEnabled(true);
        } else {
            loginButton.setEnabled(false);
        }
    }

    /**
     * Only types 4, 3 and 2 act: the type goes to LoginActivity as EXTRA_LOGOUT_TYPE and this
     * screen finishes, while other values do nothing.
     */
    public final void handleLogoutType(int type) {
        if (type == 4 || type == 3 || type == 2) {
            Bundle bundle = new Bundle();
            bundle.putInt("EXTRA_LOGOUT_TYPE", type);
            actionStart(LoginActivity.class, bundle);
            finish();
        }
    }

    @Override
    public void checkRegisterResult(boolean success, long userId, String errorMsg) {

    }

    @Override
    public void checkLoginResult(LoginResult loginResult, int code, String msg) {
        if (loginResult != null) {
            // A result counts as a login only with a non-empty token and a user object; otherwise
            // the generic failure text is shown.
            if (!StringHelper.isEmpty(loginResult.getToken()) && loginResult.getUserVo() != null) {
                // Login type 3 and the token are stored before the profile is checked, so both
                // branches below leave them set.
                UserAccountManager.getInstance().setLoginType(3);
                UserAccountManager.getInstance().setToken(loginResult.getToken());
                // A non-positive id leaves the previously stored user id untouched.
                if(loginResult.getUserVo().getId() > 0){
                    UserAccountManager.getInstance().setUserId(loginResult.getUserVo().getId());
                }

                // A missing birthday, gender 0 or missing nickname is treated as a new account: it
                // is tracked as a registration and sent to GenderSettingActivity, and this
                // activity is not finished.
                if (StringHelper.isEmpty(loginResult.getUserVo().getBirthday()) || loginResult.getUserVo().getGender() == 0 || StringHelper.isEmpty(loginResult.getUserVo().getNickname())) {
                    //保存用户信息
                    UserAccountManager.getInstance().saveUserInfo(loginResult.getUserVo());
                    FireBaseEventHelper.getInstance().trackRegister("mobile", loginResult.getUserVo().getId() + "");
                    // AppsFlyer 统计
                    AFInAppEventHelper.getInstance().trackRegisterEvent("mobile",loginResult.getUserVo().getId() + "");
                    //账号未补充性别等信息
                    actionStart(GenderSettingActivity.class);
                } else {
                    // With gender 1 the fast-match guidance flag is cleared; the swipe guidance
                    // flag below is cleared for every complete profile.
                    if (loginResult.getUserVo() != null && loginResult.getUserVo().getGender() == 1 && SPHelper.getBoolean("SP_FAST_MATCH_GUIDANCE", true)) {
                        SPHelper.saveBoolean("SP_FAST_MATCH_GUIDANCE", false);
                    }
                    if (SPHelper.getBoolean("SP_SWIPE_GUIDANCE", true)) {
                        SPHelper.saveBoolean("SP_SWIPE_GUIDANCE", false);
                    }
                    //登录成功
                    //保存用户信息
                    UserAccountManager.getInstance().saveUserInfo(loginResult.getUserVo());
                    // AppsFlyer 统计
                    AFInAppEventHelper.getInstance().trackLoginEvent("mobile", loginResult.getUserVo().getId() + "");
                    FireBaseEventHelper.getInstance().trackLogin("mobile", loginResult.getUserVo().getId() + "");
                    // LoginActivity receives EXTRA_REGISTER_COMPLETE as false, then this screen
                    // closes.
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("EXTRA_REGISTER_COMPLETE",false);
                    actionStart(LoginActivity.class, bundle);
                    finish();
                }
            } else {
                errorView.setText(R.string.str_login_fail);
            }
        } else {
            // With no result object, the presenter's message is shown, or the generic failure text
            // when that message is empty.
            if (StringHelper.isEmpty(msg)) {
                errorView.setText(R.string.str_login_fail);
            } else {
                errorView.setText(msg);
            }
        }
    }

    /**
     * 显示手机区号信息
     */
    public final void showPhoneRegion(PhoneRegionBean phoneRegionBean) {
        // Nothing changes unless the bean carries a non-empty dialing code.
        if (phoneRegionBean != null && !StringHelper.isEmpty(phoneRegionBean.getPhoneRegion())) {
            phoneRegion = phoneRegionBean.getPhoneRegion();
            // Stays 0 when no country name is given; then only the text changes and any icons
            // already on the view remain.
            int resId = 0;
            if (!StringHelper.isEmpty(phoneRegionBean.getCountryName())) {
                resId = RegionUtil.getInstance().getCountryLogo(phoneRegionBean.getCountryName());
            }
            regionView.setText(phoneRegion);
            if (resId > 0) {
                Drawable drawable = ContextCompat.getDrawable(GlobalCtxHelper.application, resId);
                if (drawable != null) {
                    // setCompoundDrawablesRelative draws with the bounds already set, so each
                    // drawable is first sized to its minimum width and height.
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    Drawable rightDrawable = ContextCompat.getDrawable(GlobalCtxHelper.application, R.drawable.ic_login_phone_region_expand);
                    if(rightDrawable != null){
                        rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
                    }
                    // Puts the flag at the start edge and the expand arrow at the end; a missing
                    // arrow leaves the end empty.
                    regionView.setCompoundDrawablesRelative(drawable,null,rightDrawable,null);
                }
            }
        }
    }

    /**
     * 启动 Activity 并等待返回结果
     */
    public static void startActionForResult(LoginPhoneActivity loginPhoneActivity, Activity activity, Class targetClass, int requestCode){
        // Forwards the caller activity, target class and request code to the base class's
        // actionStart.
        loginPhoneActivity.actionStart(activity,targetClass,requestCode);
    }

    /**
     * This helper and the getters below take the activity explicitly as their first argument.
     */
    public static void startAction(LoginPhoneActivity loginPhoneActivity, Class targetClass){
        loginPhoneActivity.actionStart(targetClass);
    }

    public static EditText getPwdInput(LoginPhoneActivity loginPhoneActivity) {
        return loginPhoneActivity.pwdInput;
    }

    public static EditText getNumberInput(LoginPhoneActivity loginPhoneActivity) {
        return loginPhoneActivity.numberInput;
    }

    public static RegisterLoginPresenter getPresenter(LoginPhoneActivity loginPhoneActivity) {
        return loginPhoneActivity.presenter;
    }

    public static void launchClass(LoginPhoneActivity loginPhoneActivity,Class targetClass){
        loginPhoneActivity.actionStart(targetClass);
    }

    public static TextView getErrorView(LoginPhoneActivity loginPhoneActivity) {
        return loginPhoneActivity.errorView;
    }

    public static String getPhoneRegion(LoginPhoneActivity loginPhoneActivity) {
        return loginPhoneActivity.phoneRegion;
    }
}
