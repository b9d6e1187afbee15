/*
 * Drives the Mine tab end to end against the stub server and compares what it shows with the
 * account the server holds. Each test creates a new account, opens the tab and reads the
 * fragment's views. With the second registration argument set to 1 the VIP row shows and the
 * earnings row is hidden; with 2 the reverse holds. The menu tests click one row at a time, follow
 * the screen it launches, and return to MainActivity before the next click, so every click starts
 * from the tab. Values that load later are awaited with Ui.waitFor, and plain asserts come only
 * after such a wait.
 */
package com.sy.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.sy.main.view.ui.activity.MainActivity;
import com.sy.mine.view.ui.activity.GreetingWordsActivity;
import com.sy.mine.view.ui.activity.ModifyChatPriceActivity;
import com.sy.mine.view.ui.activity.MyBalanceActivity;
import com.sy.mine.view.ui.activity.MyEarningsActivity;
import com.sy.mine.view.ui.activity.MyLevelFeMaleActivity;
import com.sy.mine.view.ui.activity.MyPosterActivity;
import com.sy.mine.view.ui.activity.MyLevelMaleActivity;
import com.sy.mine.view.ui.activity.MyVipPrivilegeActivity;
import com.sy.mine.view.ui.activity.SettingsActivity;
import com.sy.mine.view.ui.fragment.MineFragment;
import com.sy.mine.view.ui.fragment.MineListMenuFragment;
import com.sy.testing.AppTestRunner;
import com.sy.testing.Flows;
import com.sy.testing.Peer;
import com.sy.testing.Ui;
import com.sy.web.AgentWebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.Map;

import stubs.server.VchatServer;

/** The mine tab and its menu rows. */
@RunWith(AppTestRunner.class)
public class MineTabTest {

    /** Avatar, nickname, id and follow counts as the server holds them. */
    @Test
    public void mineTabShowsHeaderAndFollowCounts() throws Exception {
        String phone = MineSteps.phone("71");
        Peer fan = Peer.register(MineSteps.phone("72"), 2);
        Peer star = Peer.register(MineSteps.phone("72"), 2);
        // The user signs up through the app's own flow, which leaves MainActivity on top; myId and
        // myToken are read only after this.
        MainActivity main = Flows.registerNewUser(phone, "secret1", 1);
        long me = MineSteps.myId();
        // The follow graph is built on the server before the tab opens: the fan follows this user
        // (followers 1), and this user follows both peers (following 2), which is what the counts
        // below expect.
        fan.post("index/follow", Map.of("targetId", String.valueOf(me)));
        MineSteps.call(MineSteps.myToken(), "index/follow", "targetId", String.valueOf(star.id));
        MineSteps.call(MineSteps.myToken(), "index/follow", "targetId", String.valueOf(fan.id));

        MineFragment mine = MineSteps.openMineTab(main);
        // The followers count is asserted only after the following count has arrived, so both are
        // read from a loaded header.
        Ui.waitFor("follow counts", () -> "2".equals(mine.followingNumText.getText().toString()));
        assertEquals("1", mine.followersNumText.getText().toString());
        Map<String, Object> account = VchatServer.account(me);
        assertEquals(account.get("nickname"), mine.nicknameText.getText().toString());
        // Only containment is checked, so any text around the id number still passes.
        assertTrue(mine.userIdText.getText().toString().contains(String.valueOf(me)));
        // For the portrait, only a set drawable is checked, not which image it holds.
        assertTrue(mine.portraitView.getDrawable() != null);
        Ui.screenshot(main, "mine-tab");
    }

    /** Balance and free times from the account, and each male row opens its screen. */
    @Test
    public void menuRowsShowBalanceAndOpenTheirScreens() throws Exception {
        // openMine registers with kind 1 and opens the tab in one call, unlike the step-by-step
        // setup of the first test.
        MineFragment mine = MineSteps.openMine(MineSteps.phone("73"), 1);
        MineListMenuFragment menu = mine.menuFragment;
        Map<String, Object> account = VchatServer.account(MineSteps.myId());
        // The shown balance must equal the server's "charge" exactly as a string, so no grouping
        // separator is expected here.
        Ui.waitFor("balance", () -> menu.tv_my_balance_amount.getText().toString().equals(String.valueOf(account.get("charge"))));
        assertTrue(menu.tv_free_times.getText().toString().contains(String.valueOf(account.get("freeTimes"))));
        assertEquals(View.VISIBLE, menu.tv_my_vip.getVisibility());
        assertEquals(View.GONE, menu.tv_my_earnings.getVisibility());

        menu.tv_my_vip.performClick();
        // This screen is left with a direct back press plus the dialog's cancel button, not with
        // MineSteps.back as the other rows are.
        Ui.follow(MyVipPrivilegeActivity.class).onBackPressed();
        Ui.clickInDialog(R.id.btn_cancel); // the retention notice: "back" leaves
        Ui.follow(MainActivity.class);
        menu.tv_my_balance.performClick();
        Ui.follow(MyBalanceActivity.class);
        MineSteps.back(MainActivity.class);
        menu.tv_my_level.performClick();
        Ui.follow(MyLevelMaleActivity.class);
        MineSteps.back(MainActivity.class);
        menu.tv_feedback.performClick();
        AgentWebActivity web = Ui.follow(AgentWebActivity.class);
        // The feedback page URL must end with the user's token.
        assertTrue(web.getIntent().getStringExtra("EXTRA_URL").endsWith(MineSteps.myToken()));
        MineSteps.back(MainActivity.class);
        menu.tv_settings.performClick();
        Ui.follow(SettingsActivity.class);
        // Once the settings screen is up, the Mine fragment is still not hidden.
        assertFalse(mine.isHidden());
    }

    /** For a host: the earning rows replace the VIP and free-times rows, and each opens its screen. */
    @Test
    public void hostMenuRowsOpenTheirScreens() throws Exception {
        // Kind 2 gives the host layout checked below.
        MineFragment mine = MineSteps.openMine(MineSteps.phone("74"), 2);
        MineListMenuFragment menu = mine.menuFragment;
        assertEquals(View.GONE, menu.tv_my_vip.getVisibility());
        assertEquals(View.GONE, menu.tv_free_times.getVisibility());
        Ui.waitFor("chat price", () -> menu.tv_chat_price.getText().toString()
                .equals(String.valueOf(VchatServer.account(MineSteps.myId()).get("chatPrice"))));

        // Each row is clicked, its screen is followed, and MineSteps.back returns to MainActivity
        // before the next row.
        menu.tv_my_earnings.performClick();
        Ui.follow(MyEarningsActivity.class);
        MineSteps.back(MainActivity.class);
        menu.tv_my_poster.performClick();
        Ui.follow(MyPosterActivity.class);
        MineSteps.back(MainActivity.class);
        menu.tv_greeting_words.performClick();
        Ui.follow(GreetingWordsActivity.class);
        MineSteps.back(MainActivity.class);
        menu.tv_my_level.performClick();
        // The level row opens MyLevelFeMaleActivity for this account, where the kind-1 test
        // expects MyLevelMaleActivity.
        Ui.follow(MyLevelFeMaleActivity.class);
        MineSteps.back(MainActivity.class);
        menu.tv_my_chat_price.performClick();
        // The chat price screen is the last one and is left open.
        Ui.follow(ModifyChatPriceActivity.class);
    }
}
