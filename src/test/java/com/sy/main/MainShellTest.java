/*
 * Checks what MainActivity does right after sign-in: its start-up calls to the stub server, its
 * bottom tabs with the unread-chat badge, restoring a returning user's block list into
 * SharedPreferences, and offering a store update when the server publishes a newer release. Each
 * test seeds state through Peer or VchatServer before the activity starts, then polls activity
 * fields with Ui.waitFor.
 */
package com.sy.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.sy.account.view.ui.activity.LoginActivity;
import com.sy.common.account.UserAccountManager;
import com.sy.common.manager.GlobalConfigManager;
import com.sy.helper.AppConfigHelper;
import com.sy.helper.SPHelper;
import com.sy.helper.StringHelper;
import com.sy.main.view.ui.activity.MainActivity;
import com.sy.testing.AppTestRunner;
import com.sy.testing.Flows;
import com.sy.testing.Peer;
import com.sy.testing.Ui;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;

import stubs.server.VchatServer;

/** The main shell; the update check. */
@RunWith(AppTestRunner.class)
public class MainShellTest {

    @Test
    public void mainShellSyncsAtStartAndCountsUnreadChats() throws Exception {
        try (Peer host = Peer.register(Home.phone("711"), 2)) {
            host.connectIm();
            String phone = Home.phone("712");
            MainActivity main = Flows.registerNewUser(phone, "secret1", 1);
            // The server-side id of the new user, used to check the IM login and as the target of
            // the host's message.
            long me = VchatServer.userIdByPhone(Flows.regionCode(), phone);
            // start-up: IM servers -> IM login, version -> user info (timer), system configs
            Ui.waitFor("IM login", () -> (Boolean) VchatServer.account(me).get("imConnected"));
            // Start-up is done only when the version check has run and the timer controller exists
            // with its timer not yet disposed.
            Ui.waitFor("version checked and user info", () -> main.versionChecked && main.timerPromptController != null
                    && main.timerPromptController.isTimerDisposable() == false);
            // The account manager must hold the same user that the server registered.
            assertEquals(me, UserAccountManager.getInstance().getUserInfo().getId());
            assertFalse(GlobalConfigManager.getInstance().getSystemConfigs().isEmpty());
            // three tabs, home selected
            assertEquals(3, main.bottomTabView.tabViews.size());
            assertTrue(main.homeFragment.isVisible());
            // a host writes: the messages tab shows an unread badge
            host.sendText(me, "Hello there");
            // Tab 0 is the messages tab, and its badge view shows the unread count.
            TextView badge = main.bottomTabView.tabViews.get(0).findViewById(R.id.tv_tab_num);
            Ui.waitFor("unread badge", () -> badge.getVisibility() == View.VISIBLE);
            // One text message gives a count of 1.
            assertEquals("1", badge.getText().toString());
            // Clicking tab 0 must switch the visible fragment from home to messages; Ui.idle lets
            // the switch finish before it is checked.
            main.bottomTabView.tabViews.get(0).performClick();
            Ui.idle();
            assertTrue(main.messageFragment.isVisible());
            assertFalse(main.homeFragment.isVisible());
            // Tab 2 shows the mine fragment.
            main.bottomTabView.tabViews.get(2).performClick();
            Ui.idle();
            assertTrue(main.mineFragment.isVisible());
            Ui.screenshot(main, "home-mine-tab");
        }
    }

    @Test
    public void returningUserGetsBlacklistAtStart() throws Exception {
        try (Peer host = Peer.register(Home.phone("713"), 2); Peer guy = Peer.register(Home.phone("714"), 1)) {
            // The block is made on the server before the app signs in, so the stored flag can only
            // come from what the app loads at start.
            guy.post("mine/block/add", Map.of("targetUserId", String.valueOf(host.id)));
            Flows.startFromLauncher();
            Flows.loginWithPhone(Ui.follow(LoginActivity.class), guy.phone, Peer.PASSWORD);
            MainActivity main = Ui.follow(MainActivity.class);
            // The key is the str_blacklist_key format filled with the blocker's id and then the
            // blocked host's id.
            String key = StringHelper.ls(R.string.str_blacklist_key, guy.id, host.id);
            Ui.waitFor("blacklist kept", () -> SPHelper.getBoolean(key, false));
            // Logging in with an existing account marks the activity as returningUser.
            assertTrue(main.returningUser);
        }
    }

    @Test
    public void newerReleaseOffersTheStorePage() throws Exception {
        // Publishes a release one version code above the running app, so the app sees it as newer.
        // The Java literal holds a backslash followed by n, and the assertion below expects the
        // app to show it as a line break.
        VchatServer.publishRelease(AppConfigHelper.getInstance().getVersionCode() + 1, "9.9.9", false, "Faster calls\\nNew gifts");
        try {
            MainActivity main = Flows.registerNewUser(Home.phone("715"), "secret1", 1);
            Ui.waitFor("update dialog", () -> main.newVersionDialog != null && main.newVersionDialog.isShowing());
            assertEquals("Faster calls\nNew gifts", ((TextView) main.newVersionDialog.findViewById(R.id.tv_message)).getText().toString());
            assertTrue(GlobalConfigManager.getInstance().isHaveNewVersion());
            Ui.screenshot(main, "home-update");
            main.newVersionDialog.findViewById(R.id.btn_ok).performClick();
            Ui.idle();
            // The last intent sent outside the app is the one fired by the OK button.
            Intent store = Ui.externalIntents().get(Ui.externalIntents().size() - 1);
            assertEquals(Intent.ACTION_VIEW, store.getAction());
            assertEquals("market://details?id=" + Ui.app().getPackageName(), store.getDataString());
            assertEquals("com.android.vending", store.getPackage());
        } finally {
            // Publishing version 0 with empty text afterwards keeps later tests from seeing an
            // update.
            VchatServer.publishRelease(0, "", false, "");
        }
    }
}
