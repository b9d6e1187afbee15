/*
 * Checks the app's start under Robolectric against the local backend stub: the application's
 * set-up, Splash's route to Login, Main or GenderSetting, and the permission request through
 * AcpActivity. Each test drives screens through the Flows and Ui helpers and reads outcomes from
 * intent extras, saved preferences and the stub server. The server-refusal test leans on
 * relaunchWithStoredTokenOnly, which closes the app, lets the refusal happen, drops the user info
 * and starts again. anEmptyConfigListKeepsTheSavedConfig removes the server's configs and restores
 * them in a finally block, so later tests see them again.
 */
package com.sy.vchat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;

import com.sy.account.view.ui.activity.GenderSettingActivity;
import com.sy.account.view.ui.activity.LoginActivity;
import com.sy.common.constant.WebApiConst;
import com.sy.common.db.helper.DbHelper;
import com.sy.common.manager.GlobalConfigManager;
import com.sy.helper.AppConfigHelper;
import com.sy.helper.SPHelper;
import com.sy.main.view.ui.activity.MainActivity;
import com.sy.permission.AcpActivity;
import com.sy.testing.AppTestRunner;
import com.sy.testing.Flows;
import com.sy.testing.Ui;
import com.sy.vchat.app.VcApplication;
import com.sy.vchat.ui.activity.SplashActivity;

import java.util.Arrays;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowActivity;

import stubs.server.VchatServer;

import static org.robolectric.Shadows.shadowOf;

/** The app's start, the splash screen's route, the start-up permission request. */
@RunWith(AppTestRunner.class)
public class StartTest {

    @Test
    public void applicationFromTheManifestSetsUpDatabaseHelperAndServer() {
        VcApplication app = (VcApplication) Ui.app();
        assertNotNull(app.frontBackHelper);
        // The chat-record table is expected empty, so the database is open with no rows when the
        // test begins.
        assertEquals(0, DbHelper.getDaoSession().getChatRecordBeanDao().count());
        // The base URL is the system property with "api/" appended directly, so the property must
        // already end in a slash.
        assertEquals(System.getProperty("vchat.server.url") + "api/", WebApiConst.SERVER_URL);
    }

    @Test
    public void freshInstallAsksPermissionsLoadsConfigsAndOpensLogin() throws Exception {
        SplashActivity splash = Flows.startFromLauncher();
        Ui.screenshot(splash, "splash");
        LoginActivity login = Ui.follow(LoginActivity.class);
        assertTrue(login.getIntent().getBooleanExtra("EXTRA_FIRST_LAUNCHER", false));
        // The Google client id is read from the configs loaded during the start, so this shows the
        // config request reached the server.
        assertEquals("local-client.apps.googleusercontent.com", GlobalConfigManager.getInstance().getGoogleClientId());
        assertEquals(PackageManager.PERMISSION_GRANTED, Ui.app().checkSelfPermission(Manifest.permission.CAMERA));
    }

    @Test
    public void deniedPermissionsLeadToTheSettingsAndTheStartGoesOnWhenGranted() {
        // Splash is launched directly rather than through Flows.startFromLauncher, so the test
        // answers the permission request itself.
        Ui.launch(SplashActivity.class, new Intent(Ui.app(), SplashActivity.class));
        Activity acp = Ui.follow(AcpActivity.class);
        ShadowActivity.PermissionsRequest request = shadowOf(acp).getLastRequestedPermission();
        // The result array matches the number of requested permissions and is filled with denials,
        // so every permission is refused.
        int[] denied = new int[request.requestedPermissions.length];
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        acp.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, denied);
        // Lets the denial reach the dialog before its button is clicked.
        Ui.idle();

        Ui.clickInDialog(com.sy.common.R.id.btn_open_permission);
        // The newest external intent is the one the dialog's button just sent.
        Intent settings = Ui.externalIntents().get(Ui.externalIntents().size() - 1);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertTrue(Ui.top() instanceof AcpActivity);

        shadowOf(Ui.app()).grantPermissions(request.requestedPermissions);
        // Permissions are granted before returning, so AcpActivity finds them granted and the
        // start goes on to Login.
        Ui.returnFromExternal(Activity.RESULT_OK, null);
        Ui.follow(LoginActivity.class);
    }

    @Test
    public void loggedInAccountOpensMain() {
        Flows.registerNewUser("71000001", "secret1", 1);
        Ui.finishAll();
        Flows.startFromLauncher();
        // The default passed is true, so this passes only if Main got the extra set to false.
        assertFalse(Ui.follow(MainActivity.class).getIntent().getBooleanExtra("EXTRA_FIRST_LAUNCHER", true));
    }

    @Test
    public void incompleteProfileOpensGenderSetting() {
        Flows.startFromLauncher();
        Flows.registerUntilGenderSetting("71000002", "secret2");
        Ui.finishAll();
        Flows.startFromLauncher();
        // The default is false, so the extra must be present and true: Splash routes the
        // half-registered account to gender setting.
        assertTrue(Ui.follow(GenderSettingActivity.class).getIntent().getBooleanExtra("EXTRA_REGISTER_FROM_SPLASH", false));
    }

    @Test
    public void serverRefusalsSendTheUserToLoginWithTheLogoutType() throws Exception {
        // a phone of its own: the device block below must not reach the other tests' phone
        Settings.Secure.putString(Ui.app().getContentResolver(), Settings.Secure.ANDROID_ID, "refused-phone");
        Flows.registerNewUser("71000003", "secret3", 1);
        long userId = VchatServer.userIdByPhone(Flows.regionCode(), "71000003");

        // token refused (the account logged in elsewhere): the user info is gone, the token stays
        assertEquals(2, relaunchWithStoredTokenOnly(() -> Flows.loginElsewhere(Flows.regionCode(), "71000003", "secret3")));

        // A second account is registered for the account block and the device block.
        Flows.registerNewUser("71000004", "secret4", 1);
        assertEquals(3, relaunchWithStoredTokenOnly(() -> VchatServer.blockAccount(VchatServer.userIdByPhone(Flows.regionCode(), "71000004"))));

        assertEquals(4, relaunchWithStoredTokenOnly(() -> VchatServer.blockDevice(AppConfigHelper.getInstance().getUUID())));
        // A positive id shows the first phone's lookup found its account.
        assertTrue(userId > 0);
    }

    /**
     * A custom interface so the lambdas can throw checked exceptions, which Runnable does not
     * allow.
     */
    private interface Refusal {
        void happen() throws Exception;
    }

    /**
     * Leaves the app, lets the server refuse the session while the app is closed, then starts the app
     * again with the session's token kept but no user info, and returns the logout type Login gets.
     */
    private static int relaunchWithStoredTokenOnly(Refusal refusal) throws Exception {
        // The app is closed first so the refusal happens while nothing is running.
        Ui.finishAll();
        refusal.happen();
        // Both the saved user info and the in-memory field are cleared, so only the token survives
        // for Splash to check.
        SPHelper.remove("SP_USER_INFO");
        com.sy.common.account.UserAccountManager.getInstance().userInfo = null;
        Flows.startFromLauncher();
        // The default is 0, so 0 means Login got no logout type.
        return Ui.follow(LoginActivity.class).getIntent().getIntExtra("EXTRA_LOGOUT_TYPE", 0);
    }

    @Test
    public void anEmptyConfigListKeepsTheSavedConfig() {
        Flows.startFromLauncher();
        Ui.follow(LoginActivity.class);
        // The server's configs are taken out, so the second start gets an empty config list.
        Map<String, String> configs = VchatServer.takeConfigs();
        try {
            Ui.finishAll();
            Flows.startFromLauncher();
            Ui.follow(LoginActivity.class);
            // The client id saved on the first start is still there after the empty list.
            assertEquals("local-client.apps.googleusercontent.com", SPHelper.get("SP_GOOGLE_LOGIN_CLIENT_ID", ""));
        } finally {
            // The configs go back even if the assertion fails, so other tests still get them.
            VchatServer.putConfigs(configs);
        }
    }
}
