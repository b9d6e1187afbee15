package com.sy.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;

import com.facebook.AccessToken;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import com.google.android.gms.common.api.Status;
import com.sy.account.view.ui.activity.GenderSettingActivity;
import com.sy.account.view.ui.activity.LoginActivity;
import com.sy.common.account.UserAccountManager;
import com.sy.main.view.ui.activity.MainActivity;
import com.sy.testing.AppTestRunner;
import com.sy.testing.Flows;
import com.sy.testing.Ui;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;

import stubs.server.VchatServer;

/**
 * Google and Facebook log in, through the real SDKs. Their sign-in services can't run here:
 * Google Sign-In without Play services answers its own activity with a failure, so the test plays the
 * answer it gives with them; Facebook's sign-in page can't load, so the test plays the page's redirect.
 */
@RunWith(AppTestRunner.class)
public class ThirdPartyLoginTest {

    @Test
    public void googleSignInNeedsTheTermsOpensTheSdkAndItsAccountLogsInThroughTheServer() throws Exception {
        Flows.startFromLauncher();
        LoginActivity login = Ui.follow(LoginActivity.class);
        Ui.waitFor("the Google client", () -> login.googleSignInClient != null);
        Ui.click(login, R.id.ll_login_google);
        assertEquals(Ui.app().getString(R.string.str_check_user_agreement_tips), Ui.toast());
        assertTrue(Ui.top() instanceof LoginActivity);

        List<Activity> opened = new ArrayList<>();
        Ui.onOpen = opened::add;
        ((CheckBox) Ui.view(login, R.id.cb_agreement_and_privacy)).setChecked(true);
        AccountSteps.clickAgain(login, R.id.ll_login_google);
        // the SDK's own sign-in screen, which without Play services answers SIGN_IN_FAILED (12500)
        assertTrue(opened.get(0) instanceof SignInHubActivity);
        Ui.waitFor("the Google error", () -> String.valueOf(Ui.toast()).contains("12500"));
        assertTrue(Ui.top() instanceof LoginActivity);
        assertEquals(0, UserAccountManager.getInstance().getUserId());

        // with Play services it answers with the chosen account: its id token logs in through lr/google
        shadowOf(login).callOnActivityResult(10001, Activity.RESULT_OK, googleSignInResult("google-4100002"));
        Ui.follow(GenderSettingActivity.class);
        assertEquals(1, UserAccountManager.getInstance().getLoginType());
        assertTrue(UserAccountManager.getInstance().getUserId() > 0);
    }

    /**
     * What Google's sign-in screen hands back on a phone with Play services: the account, with an id
     * token (a JWT) that names the user.
     */
    private static Intent googleSignInResult(String subject) throws Exception {
        String claims = Base64.getUrlEncoder().withoutPadding()
                .encodeToString(("{\"sub\":\"" + subject + "\"}").getBytes(StandardCharsets.UTF_8));
        JSONObject account = new JSONObject().put("id", subject).put("tokenId", "e30." + claims + ".sig")
                .put("expirationTime", String.valueOf(System.currentTimeMillis() / 1000 + 3600))
                .put("obfuscatedIdentifier", subject).put("grantedScopes", new JSONArray());
        return new Intent().putExtra("googleSignInAccount", GoogleSignInAccount.zaa(account.toString()))
                .putExtra("googleSignInStatus", Status.RESULT_SUCCESS);
    }

    @Test
    public void facebookLogInNeedsTheTermsOpensTheSdkAndItsTokenLogsInThroughTheServer() {
        Flows.startFromLauncher();
        LoginActivity login = Ui.follow(LoginActivity.class);
        Ui.click(login, R.id.ll_login_facebook);
        assertEquals(Ui.app().getString(R.string.str_check_user_agreement_tips), Ui.toast());
        assertTrue(Ui.top() instanceof LoginActivity);

        ((CheckBox) Ui.view(login, R.id.cb_agreement_and_privacy)).setChecked(true);
        AccountSteps.clickAgain(login, R.id.ll_login_facebook);
        Flows.facebookSignsIn("fb-4100001");
        GenderSettingActivity genderSetting = Ui.follow(GenderSettingActivity.class);
        assertEquals("fb-4100001", AccessToken.getCurrentAccessToken().getUserId());
        assertEquals(2, UserAccountManager.getInstance().getLoginType());
        long id = UserAccountManager.getInstance().getUserId();
        assertTrue(id > 0);

        Ui.click(genderSetting, R.id.tv_male);
        Ui.click(genderSetting, R.id.btn_complete);
        Ui.clickInDialog(R.id.btn_confirm);
        Ui.follow(MainActivity.class);
        assertEquals(1, VchatServer.account(id).get("gender"));
    }
}
