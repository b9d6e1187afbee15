/*
 * Screen where a newly registered user picks a gender and a birthday before registration is
 * completed. The click listener attached in initListener drives the picker and dialog methods
 * here, and the profile save reported through handleEditInfoResult leads to finishRegistration in
 * one of two ways. For login type 3 with a stored mobile number it first logs in again and
 * continues from checkLoginResult. Otherwise it saves the profile locally and finishes at once.
 * Blocked-device, blocked-account and invalid-token signals, whether from the event bus or from a
 * presenter, all go through onHttpResponse to a logout and a return to the login screen.
 */
package com.sy.account.view.ui.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.gyf.barlibrary.BarHide;
import com.gyf.barlibrary.ImmersionBar;
import com.sy.account.R;
import com.sy.account.model.bean.LoginResult;
import com.sy.account.presenter.FcmTokenPresenter;
import com.sy.account.presenter.RegisterLoginPresenter;
import com.sy.account.view.iview.IRegisterLoginView;
import com.sy.base.BaseActivity;
import com.sy.base.presenter.BasePresenter;
import com.sy.common.account.UserAccountManager;
import com.sy.common.account.UserInfo;
import com.sy.common.mvp.iview.IEditInfoView;
import com.sy.common.mvp.presenter.EditInfoPresenter;
import com.sy.common.utils.IntentUtils;
import com.sy.event.EventMessage;
import com.sy.event.IEventConst;
import com.sy.helper.DateHelper;
import com.sy.helper.GlobalCtxHelper;
import com.sy.helper.SPHelper;
import com.sy.helper.StringHelper;
import com.sy.net.error.ErrorCode;
import com.sy.view.picker.builder.TimePickerBuilder;
import com.sy.view.picker.view.TimePickerView;
import com.sy.zegochat.zego.help.VideoCommunicationHelper;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import unnamed.GenderClickListener;
import unnamed.GenderConfirmListener;

/**
 * Acts as the view for the profile-edit presenter and the register/login presenter, so both
 * presenters report back to this one activity.
 */
public class GenderSettingActivity extends BaseActivity implements IEditInfoView, IRegisterLoginView {

    public TextView maleTextView;
    public TextView femaleTextView;
    public TextView birthSelectTextView;
    public Button completeButton;

    public int selectedGender;
    /**
     * Set only from the launch bundle, and it decides both where backPage goes and where
     * finishRegistration goes.
     */
    public boolean fromSplash;
    public String mobile;
    public String mobileCode;
    public String mobilePassword;

    public EditInfoPresenter editInfoPresenter;
    public RegisterLoginPresenter registerLoginPresenter;
    public FcmTokenPresenter fcmTokenPresenter;
    public TimePickerView timePickerView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_gender_setting;
    }

    /**
     * The mobile credentials are read only for login type 3, so for other types they stay null and
     * handleEditInfoResult never re-logs in.
     */
    @Override
    public void initBundleExtras(Bundle bundle) {
        if (UserAccountManager.InstanceHolder.instance.getLoginType() == 3) {
            mobile = bundle.getString("EXTRA_MOBILE");
            mobileCode = bundle.getString("EXTRA_MOBILE_CODE");
            mobilePassword = bundle.getString("EXTRA_MOBILE_PWD");
        }
        if (bundle.containsKey("EXTRA_REGISTER_FROM_SPLASH")) {
            fromSplash = bundle.getBoolean("EXTRA_REGISTER_FROM_SPLASH");
        }
    }

    @Override
    public void initView() {
        titleBar.setTitle(R.string.str_gender_selection);
        maleTextView = findViewById(R.id.tv_male);
        femaleTextView = findViewById(R.id.tv_female);
        birthSelectTextView = findViewById(R.id.tv_birth_select);
        completeButton = findViewById(R.id.btn_complete);
    }

    @Override
    public void initData(Bundle bundle) {
        birthSelectTextView.setText("2000-01-01");
        birthSelectTextView.setSelected(true);
    }

    @Override
    public void initListener() {
        GenderClickListener clickListener = new GenderClickListener(this);
        maleTextView.setOnClickListener(clickListener);
        femaleTextView.setOnClickListener(clickListener);
        birthSelectTextView.setOnClickListener(clickListener);
        completeButton.setOnClickListener(clickListener);
    }

    @Override
    public void initPresenter(List<BasePresenter> presenters) {
        editInfoPresenter = new EditInfoPresenter(this);
        registerLoginPresenter = new RegisterLoginPresenter(this);
        fcmTokenPresenter = new FcmTokenPresenter(this);

        presenters.add(editInfoPresenter);
        presenters.add(registerLoginPresenter);
        presenters.add(fcmTokenPresenter);
    }

    @Override
    public void handleEditInfoResult(int gender, String birthday, String status, String nickname, String state, String signature, String avatarUrl) {
        // 登录类型为手机号时需要进行登录
        if (UserAccountManager.InstanceHolder.instance.getLoginType() == 3 && !StringHelper.isEmpty(mobile)) {
            registerLoginPresenter.login(mobile, mobileCode, mobilePassword);
        } else {
            UserInfo userInfo = UserAccountManager.InstanceHolder.instance.getUserInfo();
            userInfo.setGender(gender);
            userInfo.setBirthday(birthday);
            userInfo.setNickname(nickname);
            UserAccountManager.InstanceHolder.instance.saveUserInfo(userInfo);
            finishRegistration();
        }
    }

    @Override
    public void checkRegisterResult(boolean isSuccess, long userId, String message) {
    }

    @Override
    public void checkLoginResult(LoginResult loginResult, int code, String message) {
        if (loginResult != null) {
            if (!StringHelper.isEmpty(loginResult.getToken()) && loginResult.getUserVo() != null) {
                UserAccountManager.InstanceHolder.instance.setToken(loginResult.getToken());
                // 删除本地登录缓存密码
                SPHelper.remove("SP_PHONE_PASSWORD");
                UserAccountManager.InstanceHolder.instance.saveUserInfo(loginResult.getUserVo());
                finishRegistration();
            }
        } else if (!StringHelper.isEmpty(message)) {
            showToast(message);
        }
    }

    /**
     * Sends the system back key through backPage, so it behaves the same as the title-bar back
     * action.
     */
    @Override
    public void onBackPressed() {
        backPage();
    }

    @Override
    public void backPage() {
        // Coming from the splash screen there is no previous screen to return to. The partly
        // registered session is therefore logged out and the login screen is opened.
        if (fromSplash) {
            UserAccountManager.InstanceHolder.instance.logout();
            LoginActivity.actionStart(this, false);
        }
        finish();
    }

    @Override
    public boolean isBindEventBus() {
        return true;
    }

    @Override
    public void onEventBusListener(EventMessage message) {
        if (message.getTag() == IEventConst.EVENT_DEVICE_BLOCKED) {
            onHttpResponse(ErrorCode.kDeviceBlocked.getCode());
        } else if (message.getTag() == IEventConst.EVENT_ACCOUNT_BLOCKED) {
            onHttpResponse(ErrorCode.kAccountBlocked.getCode());
        } else if (message.getTag() == IEventConst.EVENT_TOKEN_INVALID) {
            onHttpResponse(ErrorCode.kInvalidToken.getCode());
        }
    }

    @Override
    public void onHttpResponse(int code) {
        if (code == ErrorCode.kDeviceBlocked.getCode()) {
            logoutAndReturnToLogin(4);
        } else if (code == ErrorCode.kAccountBlocked.getCode()) {
            logoutAndReturnToLogin(3);
        } else if (code == ErrorCode.kInvalidToken.getCode()) {
            logoutAndReturnToLogin(2);
        }
    }

    @Override
    public void nicknameDuplicate(String result) {
    }

    @Override
    public void showSensitiveWords(List<String> list) {
    }

    public final void logoutAndReturnToLogin(int logoutType) {
        // Any other type falls through and leaves the screen open. The type is passed to the login
        // screen as EXTRA_LOGOUT_TYPE.
        if (logoutType == 4 || logoutType == 3 || logoutType == 2) {
            UserAccountManager.InstanceHolder.instance.logout();
            Bundle bundle = new Bundle();
            bundle.putInt("EXTRA_LOGOUT_TYPE", logoutType);
            actionStart(LoginActivity.class, bundle);
            finish();
        }
    }

    /**
     * 展示时间选择器
     */
    public final void showTimePicker() {
        // Hides the navigation bar while the picker is open. The dismiss listener below shows the
        // bars again.
        ImmersionBar.with(this)
                .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
                .init();

        // The picker is built once and reused, so later calls only show it again with the last
        // selection.
        if (timePickerView == null) {
            TimePickerBuilder builder = new TimePickerBuilder(this, (date, v) -> {
                // 选择成功时设置birthSelectTextView
                birthSelectTextView.setText(DateHelper.getBirthDate(date.getTime()));
                birthSelectTextView.setSelected(true);
                // The complete button is enabled only when a gender is already selected. Picking a
                // date first leaves it disabled until a gender is chosen.
                if (maleTextView.isSelected() || femaleTextView.isSelected()) {
                    completeButton.setEnabled(true);
                }
            });
            builder.setType(new boolean[]{true, true, true, false, false, false})
                    .setTitleBgColor(-1)
                    .setCancelText(StringHelper.ls(R.string.str_cancel))
                    .setCancelColor(-10000537)
                    .setSubmitText(StringHelper.ls(R.string.confirm))
                    .setSubmitColor(-12423716)
                    .setSubCalSize(16)
                    .setTitleText("")
                    .setTitleSize(18)
                    .setTitleColor(-15395563)
                    .setBgColor(-1)
                    .setContentTextSize(18)
                    .setOutSideCancelable(true)
                    .isCyclic(false);

            // A null start leaves the lower bound to the picker's default. The upper bound is
            // today minus 18 years: with current year Y, the latest selectable date is today's
            // month and day in year Y-18.
            Calendar startDate = null;
            Calendar endDate = Calendar.getInstance();
            endDate.clear();
            Date d = new Date();
            endDate.setTime(d);
            endDate.set(Calendar.YEAR, endDate.get(Calendar.YEAR) - 18);
            timePickerView = builder.setRangDate(startDate, endDate)
                    .setLabel("", "", "", "", "", "")
                    .isCenterLabel(false)
                    .build();
            timePickerView.setOnDismissListener(dialog ->
                    ImmersionBar.with(this)
                            .hideBar(BarHide.FLAG_SHOW_BAR)
                            .init());
        }
        timePickerView.show();
    }


    /**
     * 展示选择生日的提示框
     */
    public final void showBirthRequiredDialog() {
        // The prompt text follows the male view's selection, so any state other than male selected
        // gets the female wording.
        showMessageDialog(false,
                R.drawable.bg_custom_dialog_permission, maleTextView.isSelected() ?
                        StringHelper.ls(R.string.str_select_birth_for_male_message) :
                        StringHelper.ls(R.string.str_select_birth_for_female_message),
                StringHelper.ls(R.string.str_cancel), StringHelper.ls(R.string.str_ok),
                0, 0, new GenderConfirmListener(this));

        // Colours the selected gender's word inside that same message, so both calls must pick the
        // male or female text under the same condition.
        setClickableTextColor(maleTextView.isSelected() ? StringHelper.ls(R.string.str_select_birth_for_male_message) :
                        StringHelper.ls(R.string.str_select_birth_for_female_message), ContextCompat.getColor(this, R.color.color_FF4A6C),
                maleTextView.isSelected() ? StringHelper.ls(R.string.str_male) : StringHelper.ls(R.string.str_female));
    }

    /**
     * 从启动页进入注册时跳转首页，否则返回登录页面
     */
    public final void finishRegistration() {
        // Both guidance flags are cleared before leaving, whichever way registration ends.
        SPHelper.remove("SP_SWIPE_GUIDANCE");
        SPHelper.remove("SP_FAST_MATCH_GUIDANCE");
        if (fromSplash) {
            // Only the splash path uploads the push token and sets up the video SDK context. It
            // passes the user id as a string, the saved nickname and a size argument of 10 × 1024
            // × 1024 = 10485760, then opens the main activity.
            fcmTokenPresenter.uploadFcmToken(UserAccountManager.InstanceHolder.instance.getFcmToken());
            VideoCommunicationHelper.sharedInstance().setSDKContextEx(String.valueOf(UserAccountManager.InstanceHolder.instance.getUserId()),
                    UserAccountManager.InstanceHolder.instance.getUserInfo().getNickname(), null, null, 10L * 1024 * 1024, GlobalCtxHelper.application);
            IntentUtils.startMainActivity(this, true);
        } else {
            // Otherwise the login screen is reopened with EXTRA_REGISTER_COMPLETE set to true.
            Bundle bundle = new Bundle();
            bundle.putBoolean("EXTRA_REGISTER_COMPLETE", true);
            actionStart(LoginActivity.class, bundle);
        }
        finish();
    }

}
