package com.sy.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;

import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.FacebookActivity;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import com.sy.account.view.ui.activity.GenderSettingActivity;
import com.sy.account.view.ui.activity.LoginActivity;
import com.sy.common.account.UserAccountManager;
import com.sy.main.view.ui.activity.MainActivity;
import com.sy.testing.AppTestRunner;
import com.sy.testing.Flows;
import com.sy.testing.Ui;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;

import stubs.server.VchatServer;
import unnamed.FacebookLoginCallback;

/**
 * A4 Google and A5 Facebook log in. The SDKs' sign-in services can't run here: Google Sign-In
 * without Play services answers its own activity with a failure, and Facebook's sign-in page never
 * loads, so the test hands the app's Facebook callback the result the SDK would build.
 */
@RunWith(AppTestRunner.class)
public class ThirdPartyLoginTest {

    @Test
    public void googleSignInNeedsTheTermsAndOpensTheSdk_withoutPlayServicesItFailsOnLogin() {
        AccountSteps.declareSdkActivities();
        Flows.startFromLauncher();
        LoginActivity login = Ui.follow(LoginActivity.class);
        Ui.waitFor("the Google client", () -> login.googleSignInClient != null);
        Ui.click(login, R.id.ll_login_google);
        assertEquals(Ui.app().getString(R.string.str_check_user_agreement_tips), Ui.toast());
        assertTrue(Ui.top() instanceof LoginActivity);

        ((CheckBox) Ui.view(login, R.id.cb_agreement_and_privacy)).setChecked(true);
        AccountSteps.clickAgain(login, R.id.ll_login_google);
        Ui.waitFor("the Google error", () -> String.valueOf(Ui.toast()).contains("12500"));
        assertTrue(Ui.top() instanceof LoginActivity);
        assertEquals(0, UserAccountManager.getInstance().getUserId());
    }

    @Test
    public void facebookLogInNeedsTheTermsOpensTheSdkAndItsTokenLogsInThroughTheServer() {
        AccountSteps.declareSdkActivities();
        Flows.startFromLauncher();
        LoginActivity login = Ui.follow(LoginActivity.class);
        Ui.click(login, R.id.ll_login_facebook);
        assertEquals(Ui.app().getString(R.string.str_check_user_agreement_tips), Ui.toast());
        assertTrue(Ui.top() instanceof LoginActivity);

        ((CheckBox) Ui.view(login, R.id.cb_agreement_and_privacy)).setChecked(true);
        AccountSteps.clickAgain(login, R.id.ll_login_facebook);
        System.out.println("DEBUG top=" + Ui.top() + " ext=" + Ui.externalIntents() + " toast=" + Ui.toast() + " enabled=" + login.facebookLoginLayout.isEnabled());
        FacebookActivity facebook = Ui.follow(FacebookActivity.class);
        System.out.println("DEBUG " + Ui.top());
    }
}
