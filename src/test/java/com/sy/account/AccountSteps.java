package com.sy.account;

import android.app.Activity;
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

    /** Opens the mine tab (bottom tab 2) of the main screen and waits for its menu rows. */
    static void openMineTab(com.sy.main.view.ui.activity.MainActivity main) {
        main.bottomTabView.tabViews.get(2).performClick();
        Ui.waitFor("the mine tab", () -> main.mineFragment != null && main.mineFragment.menuFragment != null
                && main.mineFragment.menuFragment.tv_settings != null);
    }

    /** Opens the mine tab, whose first request the server refuses: the app goes back to Login. */
    static LoginActivity openMineTabExpectingLogout(com.sy.main.view.ui.activity.MainActivity main) {
        main.bottomTabView.tabViews.get(2).performClick();
        return Ui.follow(LoginActivity.class);
    }

    /** The texts the dialog shows. */
    static String dialogText(android.app.Dialog dialog) {
        StringBuilder texts = new StringBuilder();
        collectTexts(dialog.getWindow().getDecorView(), texts);
        return texts.toString();
    }

    private static void collectTexts(android.view.View view, StringBuilder texts) {
        if (view instanceof android.widget.TextView && view.getVisibility() == android.view.View.VISIBLE) {
            texts.append(((android.widget.TextView) view).getText()).append('\n');
        }
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            collectTexts(((android.view.ViewGroup) view).getChildAt(i), texts);
        }
    }
}
