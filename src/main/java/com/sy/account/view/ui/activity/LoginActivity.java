/*
 * Runs the login screen, where a user must accept the agreement checkbox before signing in with
 * Google or Facebook, and then routes them either to gender setup or to the main screen. Clicks
 * and Facebook results reach this activity through separate listener classes, which call back in
 * via the static accessors. A Google or Facebook sign-in yields a token that
 * RegisterLoginPresenter sends to the server, and checkLoginResult handles the outcome. The Google
 * client cannot be built until a client id is known, so it may first fetch system config through
 * SystemConfigPresenter. Logout reasons passed in extras are shown once, and they also sign the
 * user out of the third-party provider.
 */
package com.sy.account.view.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.android.installreferrer.api.InstallReferrerClient;
import com.blankj.utilcode.util.AppUtils;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.GraphRequest;
import com.facebook.HttpMethod;
import com.facebook.internal.CallbackManagerImpl;
import com.facebook.login.LoginBehavior;
import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.sy.account.R;
import com.sy.account.model.bean.LoginResult;
import com.sy.account.presenter.FcmTokenPresenter;
import com.sy.account.presenter.RegisterLoginPresenter;
import com.sy.account.view.iview.IRegisterLoginView;
import com.sy.base.BaseActivity;
import com.sy.base.presenter.BasePresenter;
import com.sy.common.account.UserAccountManager;
import com.sy.common.account.UserInfo;
import com.sy.common.manager.GlobalConfigManager;
import com.sy.common.mvp.iview.ISystemConfigView;
import com.sy.common.mvp.model.bean.ConfigBean;
import com.sy.common.mvp.presenter.SystemConfigPresenter;
import com.sy.common.statistics.AFInAppEventHelper;
import com.sy.common.statistics.FireBaseEventHelper;
import com.sy.common.utils.IntentUtils;
import com.sy.helper.AppConfigHelper;
import com.sy.helper.GlobalCtxHelper;
import com.sy.helper.SPHelper;
import com.sy.helper.StringHelper;
import com.sy.net.error.ErrorCode;
import com.sy.utils.KLog;
import com.sy.utils.NavigationBarUtils;
import com.sy.utils.ViewUtils;
import com.sy.zegochat.zego.help.VideoCommunicationHelper;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

import unnamed.LoginClickListener;
import unnamed.FacebookLoginCallback;
import unnamed.InstallReferrerListener;

public class LoginActivity extends BaseActivity
        implements ISystemConfigView, IRegisterLoginView {
    public LinearLayout googleLoginLayout;
    public LinearLayout facebookLoginLayout;
    public TextView phoneLoginText;
    public TextView loginRecordText;
    public TextView privacyText;
    public TextView userAgreementText;
    public CheckBox agreementCheckBox;

    /**
     * The three presenters are created in initPresenter and added to the list it is given, so they
     * are null before that step runs.
     */
    public RegisterLoginPresenter registerLoginPresenter;
    public SystemConfigPresenter systemConfigPresenter;
    public FcmTokenPresenter fcmTokenPresenter;

    public GoogleSignInClient googleSignInClient;
    /**
     * Created in onCreate; Facebook results from onActivityResult are forwarded here so the
     * callback registered in initListener receives them.
     */
    public CallbackManager callbackManager;

    /**
     * 1 means Google (set by both Google paths); 2 is treated as Facebook by the tracking and
     * sign-out branches, and any other value falls back to Google in tracking.
     */
    public int loginType;
    /**
     * Logout reason from the launching intent: 1 shows a toast, 2 to 4 show blocking dialogs, and
     * 0 lets onNewIntent process new extras again.
     */
    public int logoutType;

    @Override
    public boolean isTitleBarEnabled() {
        return false;
    }

    @Override
    public boolean isImmersionBarEnabled() {
        return false;
    }

    /**
     * Ignores a null or finishing caller; the flag lands in EXTRA_FIRST_LAUNCHER, which
     * initBundleExtras copies into firstLauncher.
     */
    public static void actionStart(Activity ctx, boolean isForFirstLauncherApp) {
        if (ctx != null && !ctx.isFinishing()) {
            ctx.startActivity(new Intent(ctx, LoginActivity.class)
                    .putExtra("EXTRA_FIRST_LAUNCHER", isForFirstLauncherApp));
        }
    }

    // Accessors used by the listener classes
    public static CheckBox getAgreementCheckBox(LoginActivity activity) {
        return activity.agreementCheckBox;
    }

    public static int setLoginType(LoginActivity activity, int loginType) {
        activity.loginType = loginType;
        return loginType;
    }

    public static RegisterLoginPresenter getRegisterLoginPresenter(LoginActivity activity) {
        return activity.registerLoginPresenter;
    }

    /**
     * Does the same as activateAppIfFirstLaunch: the flag is cleared before activeApp is called,
     * so activation happens at most once per activity instance.
     */
    public static void activateIfFirstLaunch(LoginActivity activity) {
        if (activity.firstLauncher) {
            activity.firstLauncher = false;
            activity.systemConfigPresenter.activeApp(0, true);
        }
    }

    public static int setLogoutType(LoginActivity activity, int logoutType) {
        activity.logoutType = logoutType;
        return logoutType;
    }

    public static void startPage(LoginActivity activity, Class clz) {
        activity.actionStart(clz);
    }

    /**
     * Hook for the install-referrer listener; the referrer string is reduced to a channel id by
     * parseChannelId.
     */
    public static void applyReferrer(LoginActivity activity, String referrer) {
        activity.parseChannelId(referrer);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void onHttpResponse(int errorCode) {
        // A blocked account also revokes the third-party session, so the next attempt starts a
        // fresh sign-in; a blocked device or invalid token only shows the dialog.
        if (errorCode == ErrorCode.kDeviceBlocked.getCode()) {
            showErrorDialog(StringHelper
                    .ls(R.string.str_device_blocked));
        } else if (errorCode == ErrorCode.kAccountBlocked.getCode()) {
            showErrorDialog(StringHelper
                    .ls(R.string.str_account_blocked));
            signOutThirdParty();
        } else if (errorCode == ErrorCode.kInvalidToken.getCode()) {
            showErrorDialog(StringHelper
                    .ls(R.string.str_login_on_other_device));
        }
    }

    @Override
    public void initBundleExtras(Bundle extras) {
        // Each key is checked before it is read, so a missing extra keeps the current field value
        // instead of resetting it to false or 0.
        if (extras.containsKey("EXTRA_FIRST_LAUNCHER")) {
            firstLauncher = extras.getBoolean("EXTRA_FIRST_LAUNCHER");
        }
        if (extras.containsKey("EXTRA_LOGOUT_TYPE")) {
            logoutType = extras.getInt("EXTRA_LOGOUT_TYPE");
            // Each reason that shows a message also reaches signOutThirdParty below, so even an
            // unknown value clears the provider session.
            if (logoutType == 4) {
                showErrorDialog(StringHelper
                        .ls(R.string.str_device_blocked));
            } else if (logoutType == 3) {
                showErrorDialog(StringHelper
                        .ls(R.string.str_account_blocked));
            } else if (logoutType == 2) {
                showErrorDialog(StringHelper
                        .ls(R.string.str_login_on_other_device));
            } else if (logoutType == 1) {
                showToast(R.string.str_log_out);
            }
            signOutThirdParty();
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The first call may find no client id; in that case it requests system config, and
        // handleSystemParamResult retries.
        initGoogleSignIn();
        //帮用户激活APP
        if (StringHelper.isEmpty(AppConfigHelper.getInstance().getChannelId())) {
            // With no stored channel id, the install referrer is queried first; the listener gets
            // the client so it can close it and apply the referrer through the static hooks.
            InstallReferrerClient referrerClient = InstallReferrerClient.newBuilder(this).build();
            referrerClient.startConnection(new InstallReferrerListener(this, referrerClient));
        } else {
            // A channel id already exists, so activation can go ahead without waiting for a
            // referrer.
            activateAppIfFirstLaunch();
        }
    }

    @Override
    public void initListener() {
        // One listener instance serves all five clickable views and tells them apart on its own.
        LoginClickListener clickListener = new LoginClickListener(this);
        phoneLoginText.setOnClickListener(clickListener);
        googleLoginLayout.setOnClickListener(clickListener);
        facebookLoginLayout.setOnClickListener(clickListener);
        privacyText.setOnClickListener(clickListener);
        userAgreementText.setOnClickListener(clickListener);
        // Registered against callbackManager, which must already exist; onCreate creates it before
        // calling super.
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookLoginCallback(this));
    }

    @Override
    public void initPresenter(List<BasePresenter> outPresenters) {
        registerLoginPresenter = new RegisterLoginPresenter(this);
        outPresenters.add(registerLoginPresenter);
        systemConfigPresenter = new SystemConfigPresenter(this);
        outPresenters.add(systemConfigPresenter);
        fcmTokenPresenter = new FcmTokenPresenter(this);
        outPresenters.add(fcmTokenPresenter);
    }

    @Override
    public void initView() {
        googleLoginLayout = findViewById(R.id.ll_login_google);
        facebookLoginLayout = findViewById(R.id.ll_login_facebook);
        phoneLoginText = findViewById(R.id.tv_phone_login);
        loginRecordText = findViewById(R.id.tv_login_record);
        privacyText = findViewById(R.id.tv_privacy);
        userAgreementText = findViewById(R.id.tv_user_agreement);
        agreementCheckBox = findViewById(R.id.cb_agreement_and_privacy);
        // Before Lollipop the checkbox's default button is replaced with an empty state drawable.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            agreementCheckBox.setButtonDrawable(new StateListDrawable());
        }
        // The last login type is read from the saved account to position the record label: Google
        // uses a 33dp bottom margin, Facebook 98dp, and any other value hides the label.
        loginType = UserAccountManager.getInstance().getLoginType();
        if (loginType == 1) {
            showRecordWithMargin(GlobalCtxHelper.application.getResources().getDimensionPixelOffset(R.dimen.common_33dp));
        } else if (loginType == 2) {
            showRecordWithMargin(GlobalCtxHelper.application.getResources().getDimensionPixelOffset(R.dimen.common_98dp));
        } else {
            gone(loginRecordText);
        }
    }

    @Override
    public void initWindowAttribute() {
        NavigationBarUtils.forceFullScreen(getWindow());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 10001 is the request code that loginWithGoogle uses for the sign-in intent; all other
        // results are passed to the Facebook callback manager.
        if (requestCode == 10001) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            try {
                // getResult throws ApiException on a failed or cancelled sign-in; the catch shows
                // its message in the formatted toast.
                GoogleSignInAccount account = task.getResult(ApiException.class);
                //登录操作
                if (null != account) {
                    loginType = 1;
                    registerLoginPresenter.googleLogin(account.getIdToken());
                }
            } catch (Exception e) {
                showToast(StringHelper.ls(R.string.str_google_login_error_format, e.getMessage()));
                e.printStackTrace();
            }
        } else {
            callbackManager.onActivityResult(requestCode, resultCode, data);
            // Re-enables the button that loginWithFacebook disables, whatever the Facebook result
            // was.
            facebookLoginLayout.setEnabled(true);
        }
    }

    /**
     * Time of the last back press that showed the exit warning; null until the first press.
     */
    public Date lastBackPressTime;

    @Override
    public void onBackPressed() {
        Date currentDate = new Date();
        // A second press within 2000 ms exits. For example, presses at t=0 and t=1500 exit, while
        // presses at t=0 and t=2500 reset the timer and show the warning again.
        if (lastBackPressTime == null || currentDate.getTime() - lastBackPressTime.getTime() >= 2 * 1000) {
            lastBackPressTime = currentDate;
            showToast(R.string.app_exit_warning);
        } else {
            exitProgram();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        NavigationBarUtils.hideNavigationBar(getWindow());
        // Set before super.onCreate so the manager is not null when initListener registers the
        // Facebook callback with it.
        callbackManager = new CallbackManagerImpl();
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent == null) {
            return;
        }
        final Bundle extras = intent.getExtras();
        if (extras != null) {
            // A registration-complete extra sends the user straight to the main screen with that
            // flag, and the activity finishes.
            if (extras.containsKey("EXTRA_REGISTER_COMPLETE")) {
                KLog.printLog(2, "onNewIntent", "go main activity");
                navigateToMain(extras
                        .getBoolean("EXTRA_REGISTER_COMPLETE"));
            } else {
                // Logout extras are processed only while logoutType is 0, so a second logout
                // intent is ignored once a reason has been handled.
                if (logoutType == 0) {
                    initBundleExtras(extras);
                }
            }
        }
    }

    /**
     * Guards initGoogleSignIn so the system config request is sent at most once per activity
     * instance.
     */
    public boolean configRequested;

    @Override
    public void showBlacklist(List<Long> blackList) {

    }

    @Override
    public void checkRegisterResult(boolean registerOrLogin, long userId, String token) {

    }

    @Override
    public void checkLoginResult(LoginResult loginResult, int resultCode, String msg) {
        // A result counts only with a non-empty token and a user object; otherwise the
        // login-failed dialog is shown and nothing is stored.
        if (null != loginResult) {
            if (StringHelper.isEmpty(loginResult.getToken())
                    || null == loginResult.getUserVo()) {
                showErrorDialog(StringHelper.ls(R.string.str_login_fail));
                return;
            }
            UserAccountManager.getInstance().setLoginType(loginType);
            UserAccountManager.getInstance().setToken(loginResult.getToken());
            // The user id is stored only when positive, so an id of 0 keeps whatever id was saved
            // before.
            if (loginResult.getUserVo().getId() > 0) {
                UserAccountManager.getInstance().setUserId(loginResult.getUserVo().getId());
            }
            // A missing birthday or nickname, or a gender of 0, marks the profile as unfinished.
            // Those users are tracked as registrations and sent to gender setup instead of main.
            if (StringHelper.isEmpty(loginResult.getUserVo().getBirthday())
                    || loginResult.getUserVo().getGender() == 0
                    || StringHelper.isEmpty(loginResult.getUserVo().getNickname())) {
                //注册未完成，跳转性别选择页面
                UserAccountManager.getInstance().saveUserInfo(loginResult.getUserVo());
                FireBaseEventHelper.getInstance()
                        .trackRegister(loginType == 2 ?
                                "facebook" : "google"
                                , loginResult.getUserVo().getId() + "");
                AFInAppEventHelper.getInstance()
                        .trackRegisterEvent(loginType == 2 ?
                                "facebook" : "google"
                                , loginResult.getUserVo().getId() + "");
                // Reset so that onNewIntent will process logout extras again later.
                logoutType = 0;
                actionStart(GenderSettingActivity.class);
                return;
            }
            UserAccountManager.getInstance().saveUserInfo(loginResult.getUserVo());
            AFInAppEventHelper.getInstance()
                    .trackLoginEvent(loginType == 2 ?
                            "facebook" : "google"
                            , loginResult.getUserVo().getId() + "");
            FireBaseEventHelper.getInstance()
                    .trackLogin(loginType == 2 ?
                            "facebook" : "google"
                            , loginResult.getUserVo().getId() + "");

            // Users with gender 1 have the fast-match guide flag turned off, and every user has
            // the swipe guide flag turned off. The default true only matters the first time.
            if (loginResult.getUserVo() != null && loginResult.getUserVo().getGender() == 1) {
                if (SPHelper.getBoolean("SP_FAST_MATCH_GUIDANCE", true)) {
                    SPHelper.saveBoolean("SP_FAST_MATCH_GUIDANCE", false);
                }
            }
            //滑动页面提示
            if (SPHelper.getBoolean("SP_SWIPE_GUIDANCE", true)) {
                SPHelper.saveBoolean("SP_SWIPE_GUIDANCE", false);
            }
            navigateToMain(false);
        } else {
            // An unknown error code shows no dialog, but the provider session is still signed out
            // either way.
            if (resultCode != ErrorCode.kUnknown.getCode()) {
                if (StringHelper.isEmpty(msg)) {
                    showErrorDialog(StringHelper.ls(R.string.str_login_fail));
                } else {
                    showErrorDialog(msg);
                }
            }
            signOutThirdParty();
        }
    }

    @Override
    public void updateChannelResult(boolean success) {

    }

    @Override
    public void checkLiverGreeting(Boolean hasGreeted, int statusCode, int msgId) {

    }

    @Override
    public void inviteCallLiver(UserInfo user) {

    }

    @Override
    public void handleSystemParamResult(List<ConfigBean> configBeans) {
        // A non-empty config is saved globally, and initGoogleSignIn then reads the client id from
        // it. An empty response sets defaultGoogleClientId so the retry still builds a client.
        if (null != configBeans && configBeans.size() > 0) {
            GlobalConfigManager.getInstance().saveSystemConfig(configBeans);
            initGoogleSignIn();
        } else {
            defaultGoogleClientId = "YOUR_GOOGLE_CLIENT_ID.apps.googleusercontent.com";
            initGoogleSignIn();
        }
    }

    public String defaultGoogleClientId;

    /**
     * Trace: the first call has an empty id, so configRequested becomes true and config is
     * requested. The retry from handleSystemParamResult finds the saved or default id and builds
     * googleSignInClient. If it is still empty, no second request is sent because of the guard.
     */
    public final void initGoogleSignIn() {
        String clientId = GlobalConfigManager.getInstance().getGoogleClientId();
        if (StringHelper.isEmpty(clientId)
                && StringHelper.isNotEmpty(defaultGoogleClientId)) {
            clientId = defaultGoogleClientId;
        }
        if (StringHelper.isEmpty(clientId)) {
            if (!configRequested) {
                configRequested = true;
                systemConfigPresenter.getSystemConfig();
            }
        } else {
            // Asks for an ID token for the given client id, plus email and id; loginWithGoogle
            // sends that token to the server.
            GoogleSignInOptions gso = new GoogleSignInOptions.Builder(
                    GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestIdToken(clientId)
                    .requestEmail()
                    .requestId()
                    .build();
            googleSignInClient = GoogleSignIn.getClient(this, gso);
        }
        KLog.e(clientId);
    }

    /**
     * Shows the record label with a fixed 35dp margin and the given bottom margin, with the first
     * two margins set to zero.
     */
    public final void showRecordWithMargin(int bottomMargin) {
        visible(loginRecordText);
        ViewUtils.setViewMargins(loginRecordText
                , 0
                , 0
                , GlobalCtxHelper.application.getResources().getDimensionPixelOffset(R.dimen.common_35dp)
                , bottomMargin);
    }

    public final void signOutThirdParty() {
        // Google sign-out builds a new client from the config's client id rather than using
        // googleSignInClient. It signs out and also revokes access, so the next sign-in asks for
        // consent again.
        if (loginType == 1) {
            String clientId = GlobalConfigManager.getInstance().getGoogleClientId();
            if (StringHelper.isNotEmpty(clientId)) {
                GoogleSignInOptions gso = new GoogleSignInOptions.Builder(
                        GoogleSignInOptions.DEFAULT_SIGN_IN)
                        .requestIdToken(clientId)
                        .requestEmail()
                        .requestId()
                        .build();
                GoogleSignInClient googleClient = GoogleSignIn.getClient(this, gso);
                googleClient.signOut();
                googleClient.revokeAccess();
            }
            KLog.e("Logout google");
        } else if (loginType == 2) {
            LoginManager.getInstance().logOut();
            // Sends a DELETE to /me/permissions/ with the current access token to remove the app's
            // granted permissions; the callback only logs.
            GraphRequest mRequest = new GraphRequest(
                    AccessToken.getCurrentAccessToken(),
                    "/me/permissions/",
                    null,
                    HttpMethod.DELETE,
                    response -> KLog.e("fb_disconnect_success"));
            mRequest.executeAsync();
            KLog.e("Logout facebook");
        }
    }

    public final void navigateToMain(boolean registerComplete) {
        // The FCM token is uploaded before leaving so the server can reach the signed-in user.
        fcmTokenPresenter.uploadFcmToken(UserAccountManager.getInstance().getFcmToken());
        if (UserAccountManager.getInstance().getUserInfo() != null) {
            // The video SDK context is set only when user info is saved, using the stored user id
            // and nickname and a size argument of 10 * 1024 * 1024 = 10485760.
            VideoCommunicationHelper.sharedInstance().setSDKContextEx(
                    String.valueOf(UserAccountManager.getInstance().getUserId()),
                    UserAccountManager.getInstance().getUserInfo().getNickname(),
                    null,
                    null,
                    10 * 1024 * 1024L,
                    GlobalCtxHelper.application);
        }
        IntentUtils.startMainActivity(this, registerComplete);
        // Finishing removes the login screen, so back from main does not return here.
        finish();
    }

    public boolean firstLauncher;

    public final void activateAppIfFirstLaunch() {
        if (firstLauncher) {
            firstLauncher = false;
            systemConfigPresenter.activeApp(0, true);
        }
    }

    /**
     * Keeps the text between the first and second '='. For example "a=b" gives "b", "a=b=c" gives
     * "b", and "key=" gives an empty string because split uses limit -1. A string without '=' is
     * ignored.
     */
    public final void parseChannelId(String url) {
        if (null != url && url.contains("=")) {
            String[] arrays = url.split("=", -1);
            AppConfigHelper.getInstance().setChannelId(arrays[1]);
        }
    }

    /**
     * Passes false, a dialog background, the message, an OK label, 0 and null to the base dialog
     * helper; the dialog has a single OK button.
     */
    public final void showErrorDialog(String errorMsg) {
        super.showMessageDialog(false
                , R.drawable.bg_custom_dialog_permission
                , errorMsg
                , StringHelper.ls(R.string.str_ok)
                , 0
                , null);
    }

    public static void loginWithGoogle(LoginActivity activity) {
        if (!activity.agreementCheckBox.isChecked()) {
            activity.showToast(R.string.str_check_user_agreement_tips);
        } else if (activity.googleSignInClient != null) {
            activity.loginType = 1;
            //登录谷歌账号
            GoogleSignInAccount lastAccount = GoogleSignIn.getLastSignedInAccount(activity);
            // A cached signed-in account skips the sign-in UI, and its ID token goes directly to
            // the presenter; otherwise the result arrives in onActivityResult under 10001.
            if (lastAccount == null) {
                activity.startActivityForResult(activity.googleSignInClient.getSignInIntent(), 10001);
            } else {
                activity.registerLoginPresenter.googleLogin(lastAccount.getIdToken());
            }
        }
    }

    public static void loginWithFacebook(LoginActivity activity) {
        if (!activity.agreementCheckBox.isChecked()) {
            activity.showToast(R.string.str_check_user_agreement_tips);
        } else {
            // Disabled to block repeated taps until onActivityResult turns it back on.
            activity.facebookLoginLayout.setEnabled(false);
            //登录facebook
            if (AppUtils.isAppInstalled("com.facebook.katana")) {
                LoginManager.getInstance().setLoginBehavior(LoginBehavior.NATIVE_ONLY);
            } else {
                LoginManager.getInstance().setLoginBehavior(LoginBehavior.WEB_VIEW_ONLY);
            }
            LoginManager.getInstance().logInWithReadPermissions(activity,
                    Arrays.asList("public_profile", "email"));
        }
    }

}
