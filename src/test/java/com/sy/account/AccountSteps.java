package com.sy.account;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.widget.CheckBox;

import com.sy.account.view.ui.activity.LoginActivity;
import com.sy.account.view.ui.activity.LoginPhoneActivity;
import com.sy.testing.Flows;
import com.sy.testing.Ui;

import stubs.server.VchatServer;

/** Steps the account tests share. */
final class AccountSteps {

    private AccountSteps() {
    }

    /** Launcher, Login with the terms ticked, then the phone login screen. */
    static LoginPhoneActivity openPhoneLogin() {
        Flows.startFromLauncher();
        LoginActivity login = Ui.follow(LoginActivity.class);
        ((CheckBox) Ui.view(login, R.id.cb_agreement_and_privacy)).setChecked(true);
        Ui.click(login, R.id.tv_phone_login);
        return Ui.follow(LoginPhoneActivity.class);
    }

    /** Types the number, taps send on the screen and waits for the SMS the server sent; returns the code. */
    static String requestSmsCode(Activity screen, String phone) {
        Ui.type(screen, R.id.et_number, phone);
        Ui.click(screen, R.id.btn_send);
        Ui.waitFor("SMS code", () -> VchatServer.lastSmsCode(Flows.regionCode(), phone) != null);
        return VchatServer.lastSmsCode(Flows.regionCode(), phone);
    }

    /** Types number and password on the phone login screen and taps login. */
    static void login(LoginPhoneActivity loginPhone, String phone, String password) {
        Ui.type(loginPhone, R.id.et_number, phone);
        Ui.type(loginPhone, R.id.et_pwd, password);
        clickAgain(loginPhone, R.id.btn_login);
    }

    /** Taps a button a second time, after the 1.5 s in which the app's click listeners drop a repeat. */
    static void clickAgain(Activity screen, int id) {
        Ui.run(1600);
        Ui.click(screen, id);
    }

    /**
     * The Facebook and Google Sign-In activities as the SDKs' own manifests declare them; a build with
     * a manifest merger adds them to the app's manifest.
     */
    static void declareSdkActivities() {
        // and the install-time grant of the manifest's INTERNET permission, which Facebook's web login checks
        shadowOf(Ui.app()).grantPermissions(android.Manifest.permission.INTERNET);
        declare("com.facebook.FacebookActivity", com.facebook.common.R.style.com_facebook_activity_theme);
        declare("com.google.android.gms.auth.api.signin.internal.SignInHubActivity", android.R.style.Theme_Translucent_NoTitleBar);
    }

    private static void declare(String name, int theme) {
        PackageManager pm = Ui.app().getPackageManager();
        ComponentName component = new ComponentName(Ui.app(), name);
        try {
            pm.getActivityInfo(component, 0);
        } catch (PackageManager.NameNotFoundException e) {
            ActivityInfo info = new ActivityInfo();
            info.name = name;
            info.packageName = Ui.app().getPackageName();
            info.theme = theme;
            shadowOf(pm).addOrUpdateActivity(info);
        }
    }
}
