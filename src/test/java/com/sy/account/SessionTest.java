/*
 * Checks the session lifecycle against the stub VchatServer: first-launch activation with the
 * install-referrer channel, logging out from settings, and posting the push token after login.
 * Server-side effects arrive after the action, so the tests poll for them with Ui.waitFor.
 * Activation checks find this install's row by the UUID the app reports.
 */
package com.sy.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.sy.account.view.ui.activity.LoginActivity;
import com.sy.common.account.UserAccountManager;
import com.sy.common.push.service.FireBaseOfflineMsgService;
import com.sy.helper.AppConfigHelper;
import com.sy.main.view.ui.activity.MainActivity;
import com.sy.mine.view.ui.activity.SettingsActivity;
import com.sy.testing.AppTestRunner;
import com.sy.testing.Flows;
import com.sy.testing.Peer;
import com.sy.testing.Ui;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import stubs.server.VchatServer;

/** Activation and install referrer, log out, the push token. */
@RunWith(AppTestRunner.class)
public class SessionTest {

    @Test
    public void firstLaunchActivatesTheAppAndTheReferrersChannelIsKept() {
        Flows.startFromLauncher();
        Ui.follow(LoginActivity.class);
        String uuid = AppConfigHelper.getInstance().getUUID();
        // no Play Store here: the install-referrer service is unavailable and the app activates without a channel
        Ui.waitFor("the activation", () -> activation(uuid) != null);
        // The activation row is matched by this install's UUID, so rows from other installs are
        // ignored.
        assertEquals(true, activation(uuid).get("activate"));
        assertEquals("", activation(uuid).get("channelId"));

        // Delivers the referrer as the store's install-referrer broadcast would, addressed to this
        // package; its utm_source value becomes the channel id.
        Ui.app().sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER").setPackage(Ui.app().getPackageName())
                .putExtra("referrer", "utm_source=promo7&utm_medium=cpc"));
        Ui.idle();
        assertEquals("promo7", AppConfigHelper.getInstance().getChannelId());

        // The locally kept channel is sent with registration and stored on the new account.
        Flows.registerUntilGenderSetting("62000001", "secret1");
        assertEquals("promo7", VchatServer.account(UserAccountManager.getInstance().getUserId()).get("channelId"));
    }

    @Test
    public void logOutFromTheSettingsReturnsToLogin() {
        MainActivity main = Flows.registerNewUser("62000002", "secret2", 1);
        // Records the collected log count first, so any increase below comes after this point.
        int logs = VchatServer.collectedLogCount();
        AccountSteps.openMineTab(main);
        main.mineFragment.menuFragment.tv_settings.performClick();
        SettingsActivity settings = Ui.follow(SettingsActivity.class);
        Ui.click(settings, com.sy.mine.R.id.tv_log_out);
        Ui.clickInDialog(R.id.btn_confirm);
        Ui.follow(LoginActivity.class);
        assertEquals(Ui.app().getString(R.string.str_log_out), Ui.toast());
        // The main screen is finishing and the stored token is emptied, so no session is left
        // locally.
        assertTrue(main.isFinishing());
        assertEquals("", UserAccountManager.getInstance().getToken());
        // the inactive statistic went up before the logout
        Ui.waitFor("the inactive statistic", () -> VchatServer.collectedLogCount() > logs);
    }

    @Test
    public void thePushTokenFcmIssuedIsPostedAfterLogin() {
        // The account exists before the token arrives, so the token has to be held until a login
        // can post it.
        Peer peer = Peer.register("62000006", 1);
        // FCM hands the app a new token
        Robolectric.buildService(FireBaseOfflineMsgService.class).create().get().onNewToken("fcm-token-62000006");
        Flows.startFromLauncher();
        LoginActivity login = Ui.follow(LoginActivity.class);
        Flows.loginWithPhone(login, peer.phone, Peer.PASSWORD);
        Ui.follow(MainActivity.class);
        // The token reaches the server only after login, and not at once, so the test polls the
        // server account.
        Ui.waitFor("the push token on the server", () -> "fcm-token-62000006".equals(VchatServer.account(peer.id).get("fcmToken")));
    }

    /**
     * Scans the server's activation rows for the one with this UUID. It returns null until that
     * row exists, which is what the waiting condition polls on.
     */
    private static Map<String, Object> activation(String uuid) {
        for (Map<String, Object> row : VchatServer.activations()) {
            if (uuid.equals(row.get("uuid"))) {
                return row;
            }
        }
        return null;
    }
}
