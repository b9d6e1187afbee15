/*
 * Tests the screens reached from the mine tab's menu through openSettings. The first test blocks a
 * user over HTTP, then unblocks them by swiping their blacklist row, and checks the empty view and
 * the server's blockList. The second test works through the settings rows on one SettingsActivity
 * in order and ends by logging out. The version step publishes a newer release on the stub server
 * and restores the current one in a finally block, so a failure there still resets it. Store links
 * are read from the recorded external intents through lastExternal.
 */
package com.sy.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.sy.account.view.ui.activity.LoginActivity;
import com.sy.common.account.UserAccountManager;
import com.sy.common.constant.IH5UrlConstant;
import com.sy.helper.AppConfigHelper;
import com.sy.mine.view.ui.activity.AboutMeActivity;
import com.sy.mine.view.ui.activity.BlackListActivity;
import com.sy.mine.view.ui.activity.SettingsActivity;
import com.sy.mine.view.ui.fragment.MineFragment;
import com.sy.testing.AppTestRunner;
import com.sy.testing.Peer;
import com.sy.testing.Ui;
import com.sy.web.AgentWebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import stubs.server.VchatServer;

/** The blacklist, settings and about. */
@RunWith(AppTestRunner.class)
public class MineSettingsTest {

    /**
     * Both tests enter settings the same way: through the menu fragment's settings row on the mine
     * tab.
     */
    private static SettingsActivity openSettings(MineFragment mine) {
        mine.menuFragment.tv_settings.performClick();
        return Ui.follow(SettingsActivity.class);
    }

    /** Settings' blacklist row lists the users I blocked; swiping one and tapping delete unblocks it. */
    @Test
    public void blacklistUnblocksBySwipe() throws Exception {
        Peer pest = Peer.register(MineSteps.phone("85"), 2);
        MineFragment mine = MineSteps.openMine(MineSteps.phone("86"), 1);
        String token = MineSteps.myToken();
        // The block is made through the API before settings opens, so the blacklist loads with one
        // user.
        MineSteps.call(token, "mine/block/add", "targetUserId", String.valueOf(pest.id));

        Ui.click(openSettings(mine), R.id.tv_blacklist_area);
        BlackListActivity blacklist = Ui.follow(BlackListActivity.class);
        Ui.waitFor("blocked user listed", () -> blacklist.userList.size() == 1);
        assertEquals(pest.id, blacklist.userList.get(0).getId());
        MineSteps.swipeAndTapMenu(blacklist.recyclerView, 0);
        // The empty view may not exist until the list becomes empty, hence the null check before
        // its visibility.
        Ui.waitFor("empty blacklist shown", () -> blacklist.stubView != null && blacklist.stubView.getVisibility() == View.VISIBLE);
        assertEquals(0, MineSteps.call(token, "mine/user/list").getAsJsonObject().getAsJsonArray("blockList").size());
    }

    /** Clear cache, version check and update, rate, privacy page, about, then log out. */
    @Test
    public void settingsRowsAndLogOut() throws Exception {
        MineFragment mine = MineSteps.openMine(MineSteps.phone("87"), 1);
        // A file placed in the app's cache directory, so clearing the cache has something to
        // delete.
        File cached = new File(Ui.app().getCacheDir(), "image_manager_disk_cache/photo.0");
        cached.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(cached)) {
            // 300 × 1024 = 307200 zero bytes, enough that the displayed cache size changes once
            // the file is removed.
            out.write(new byte[300 * 1024]);
        }
        SettingsActivity settings = openSettings(mine);
        assertEquals(AppConfigHelper.getInstance().getVersionName(), Ui.text(settings, R.id.tv_current_version));

        // clear cache
        String before = Ui.text(settings, R.id.tv_cache_num);
        Ui.click(settings, R.id.rl_clear_cache);
        assertFalse(cached.exists());
        assertNotEquals(before, Ui.text(settings, R.id.tv_cache_num));

        // version: a newer release is offered, its button opens the store
        int current = AppConfigHelper.getInstance().getVersionCode();
        // A release with version code current + 1 is newer than the installed app, so the version
        // row offers an update.
        VchatServer.publishRelease(current + 1, "9.0.0", false, "Faster calls");
        try {
            Ui.click(settings, R.id.rl_version_area);
            Ui.waitFor("update offered", () -> settings.newVersionDialog != null && settings.newVersionDialog.isShowing());
            Ui.clickInDialog(R.id.btn_ok);
            assertTrue(lastExternal().getDataString().startsWith("market://details?id=" + Ui.app().getPackageName()));
        } finally {
            // Republishes the installed version code and name, so later checks do not see an
            // update.
            VchatServer.publishRelease(current, AppConfigHelper.getInstance().getVersionName(), false, "");
        }

        // rate: "yes" opens the store too
        int sent = Ui.externalIntents().size();
        Ui.click(settings, R.id.tv_rate_app);
        Ui.clickInDialog(R.id.tv_yes);
        assertEquals(sent + 1, Ui.externalIntents().size());
        assertTrue(lastExternal().getDataString().startsWith("market://details?id="));

        // privacy page and about
        Ui.click(settings, R.id.tv_privacy_agreement);
        // The privacy row opens the web screen with the privacy URL in EXTRA_URL.
        assertEquals(IH5UrlConstant.PRIVACY_URL, Ui.follow(AgentWebActivity.class).getIntent().getStringExtra("EXTRA_URL"));
        MineSteps.back(SettingsActivity.class);
        Ui.click(settings, R.id.tv_about_me);
        Ui.screenshot(Ui.follow(AboutMeActivity.class), "mine-about");
        MineSteps.back(SettingsActivity.class);

        // log out: confirm, and the app is back on the login screen without a session
        assertEquals("Log out", Ui.text(settings, R.id.tv_log_out));
        Ui.click(settings, R.id.tv_log_out);
        Ui.clickInDialog(R.id.btn_confirm);
        Ui.follow(LoginActivity.class);
        // After confirming logout, the login screen is on top and the account manager reports no
        // session.
        assertFalse(UserAccountManager.getInstance().isLogin());
    }

    /**
     * Returns the most recent intent sent to another app, and fails with a message if none was
     * sent.
     */
    private static Intent lastExternal() {
        List<Intent> sent = Ui.externalIntents();
        assertFalse("an intent to another app", sent.isEmpty());
        return sent.get(sent.size() - 1);
    }
}
