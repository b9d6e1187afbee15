/*
 * Splash screen that hides navigation and locks portrait except on API 26. On API 23 and later it
 * requests camera, audio, storage and phone-state permissions; on older versions it fetches system
 * config directly. Both the config result and any HTTP error code end in navigateNext. That method
 * picks MainActivity, LoginActivity or GenderSettingActivity from the login state, a first-launch
 * flag and profile completeness. Every branch opens its target after a 500 ms delay posted on the
 * activity's handler. Back presses are ignored, and pending posts are cleared in onDestroy.
 */
package com.sy.vchat.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;

import androidx.annotation.Nullable;

import com.sy.account.view.ui.activity.GenderSettingActivity;
import com.sy.account.view.ui.activity.LoginActivity;
import com.sy.base.BaseActivity;
import com.sy.base.presenter.BasePresenter;
import com.sy.common.account.UserAccountManager;
import com.sy.common.account.UserInfo;
import com.sy.common.manager.GlobalConfigManager;
import com.sy.common.mvp.iview.ISystemConfigView;
import com.sy.common.mvp.model.bean.ConfigBean;
import com.sy.common.mvp.presenter.SystemConfigPresenter;
import com.sy.common.view.dialog.CustomPermissionDialog;
import com.sy.helper.SPHelper;
import com.sy.helper.StringHelper;
import com.sy.main.view.ui.activity.MainActivity;
import com.sy.net.error.ErrorCode;
import com.sy.permission.Acp;
import com.sy.permission.AcpOptions;
import com.sy.utils.NavigationBarUtils;
import com.sy.vchat.R;

import java.util.List;

import unnamed.SplashPermissionListener;

/**
 * 欢迎界面
 */
public class SplashActivity extends BaseActivity implements ISystemConfigView {

    /**
     * Created in initData, and every navigation is posted on it. navigateNext therefore needs
     * initData to have run, and it must not be called after onDestroy sets this to null.
     */
    public Handler handler;

    public SystemConfigPresenter systemConfigPresenter;

    /**
     * 供权限回调获取配置Presenter
     */
    public static SystemConfigPresenter getSystemConfigPresenter(SplashActivity activity) {
        // Plain accessor. It returns null until initPresenter has run.
        return activity.systemConfigPresenter;
    }

    @Override
    public int getLayoutId() {
        // Returns 0 because the layout is set directly in onCreate with setContentView.
        return 0;
    }

    @Override
    public void initBundleExtras(Bundle extras) {

    }

    @Override
    public void initView() {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        //初始化Handler
        handler = new Handler(getMainLooper());

        // Below API 23, permissions are granted at install, so config is fetched directly. On API
        // 23 and later, the listener receives the outcome of the request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Acp.getInstance(this)
                    .request(new AcpOptions.Builder().setCustomDialog(new CustomPermissionDialog(SplashActivity.this))
                            .setPermissions(
                                    Manifest.permission.CAMERA,
                                    Manifest.permission.RECORD_AUDIO,
                                    Manifest.permission.READ_EXTERNAL_STORAGE,
                                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.READ_PHONE_STATE
                            )
                            .build(), new SplashPermissionListener(SplashActivity.this));
        } else {
            // Relies on initPresenter having created the presenter before initData runs.
            systemConfigPresenter.getSystemConfig();
        }
    }

    @Override
    public void initPresenter(List<BasePresenter> list) {
        systemConfigPresenter = new SystemConfigPresenter(this);
        list.add(systemConfigPresenter);
    }

    @Override
    public void initListener() {

    }

    @Override
    public void onBackPressed() {
        //禁止回退
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        NavigationBarUtils.hideNavigationBar(getWindow());
        // Portrait is requested on every API level except 26 (O).
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        super.onCreate(savedInstanceState);
        // Full screen is forced after super.onCreate and before the layout is set.
        NavigationBarUtils.forceFullScreen(getWindow());
        setContentView(R.layout.activity_splash);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (handler != null) {
            // Drops any pending delayed navigation so it cannot start another screen after the
            // splash is gone.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    @Override
    public void onHttpResponse(int code) {
        // Maps server error codes to logout types: device blocked gives 4, invalid token 2,
        // account blocked 3, anything else 0. For example, an invalid token on a non-first launch
        // with no login and no stored user logs out and passes EXTRA_LOGOUT_TYPE 2 to
        // LoginActivity.
        if (code == ErrorCode.kDeviceBlocked.getCode()) {
            navigateNext(4);
        } else if (code == ErrorCode.kInvalidToken.getCode()) {
            navigateNext(2);
        } else if (code == ErrorCode.kAccountBlocked.getCode()) {
            navigateNext(3);
        } else {
            navigateNext(0);
        }
    }

    @Override
    public void handleSystemParamResult(List<ConfigBean> configBeans) {
        // Config is saved only when the list is non-null and non-empty. Navigation continues with
        // type 0 in every case, including a null list.
        if (configBeans != null && configBeans.size() > 0) {
            GlobalConfigManager.getInstance().saveSystemConfig(configBeans);
        }
        navigateNext(0);
    }

    @Override
    public void updateChannelResult(boolean result) {

    }

    @Override
    public void inviteCallLiver(UserInfo userInfo) {

    }

    @Override
    public void circularReveal(Intent intent) {

    }

    @Override
    public void checkLiverGreeting(Boolean isGreeting, int liverUserId, int liverStatus) {

    }

    @Override
    public void showBlacklist(List<Long> blackList) {

    }

    /**
     * 跳转逻辑
     */
    public final void navigateNext(int logoutType) {
        //如果登录过，直接进页面
        UserAccountManager manager = UserAccountManager.getInstance();
        // A logged-in user always goes to MainActivity with EXTRA_FIRST_LAUNCHER false, whatever
        // the logoutType.
        if (manager.isLogin()) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("EXTRA_FIRST_LAUNCHER", false);
            handler.postDelayed(() -> {
                actionStart(MainActivity.class, bundle);
                SplashActivity.this.finish();
            }, 500);
            return;
        }

        //如果没登录过，获取SP保存的isFirst字段
        boolean isFirst = SPHelper.getBoolean("SP_FIRST_LAUNCHER", true);
        // The flag defaults to true when unset. It is cleared before navigating so later launches
        // skip this branch, and LoginActivity is told this is the first launch.
        if (isFirst) {
            SPHelper.saveBoolean("SP_FIRST_LAUNCHER", false);
            Bundle bundle = new Bundle();
            bundle.putBoolean("EXTRA_FIRST_LAUNCHER", true);
            handler.postDelayed(() -> {
                actionStart(LoginActivity.class,bundle);
                SplashActivity.this.finish();
            }, 500);
            return;
        }

        UserInfo userInfo = manager.getUserInfo();

        if (userInfo == null) {
            Bundle bundle = null;
            // This is the only branch that uses logoutType: 2, 3 and 4 log the user out and pass
            // the type on to LoginActivity, while 0 or any other value passes a null bundle.
            if (logoutType == 4
                    || logoutType == 3
                    || logoutType == 2) {
                manager.logout();
                bundle = new Bundle();
                bundle.putInt("EXTRA_LOGOUT_TYPE", logoutType);
            }
            // bundle is assigned twice, so the lambda captures this effectively final copy
            // instead.
            Bundle tmpBundle = bundle;

            handler.postDelayed(() -> {
                actionStart(LoginActivity.class,tmpBundle);
                SplashActivity.this.finish();
            }, 500);
            return;
        }

        // A profile is incomplete when gender is 0 or the birthday or nickname is empty. For
        // example, gender 1 with an empty nickname goes to GenderSettingActivity.
        if (userInfo.getGender() == 0
                || StringHelper.isEmpty(userInfo.getBirthday())
                || StringHelper.isEmpty(userInfo.getNickname())) {
            Bundle extras = new Bundle();
            // Login type 3 also carries the mobile number, its code and the password saved under
            // SP_PHONE_PASSWORD.
            if (UserAccountManager.getInstance().getLoginType() == 3) {
                extras.putString("EXTRA_MOBILE", userInfo.getMobile());
                extras.putString("EXTRA_MOBILE_CODE", userInfo.getMobileCode());
                String pwd = SPHelper.get("SP_PHONE_PASSWORD", "");
                extras.putString("EXTRA_MOBILE_PWD", pwd);
            }
            // Marks the registration screen as opened from the splash.
            extras.putBoolean("EXTRA_REGISTER_FROM_SPLASH", true);

            handler.postDelayed(() -> {
                actionStart(GenderSettingActivity.class,extras);
                this.finish();
            }, 500);

        } else {
            // A stored, complete profile without a login goes to LoginActivity with no extras.
            handler.postDelayed(() -> {
                actionStart(LoginActivity.class, null);
                SplashActivity.this.finish();
            }, 500);
        }

    }
}
