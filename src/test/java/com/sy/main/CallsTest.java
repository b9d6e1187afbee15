/*
 * End-to-end tests of random matching and of answering a host's invite. The other side of each
 * call is a Peer, a user registered over HTTP that answers or waits for IM pushes. The app's user
 * is registered or logged in through Flows. Tests that change server settings with
 * VchatServer.setConfig put them back in a finally block, resetting register_free_times to "1" and
 * new_male_match_tip_interval to "60", so later tests see the same values.
 */
package com.sy.main;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;
import com.sy.account.view.ui.activity.LoginActivity;
import com.sy.main.view.ui.activity.FastMatchActivity;
import com.sy.main.view.ui.activity.InviteCallActivity;
import com.sy.main.view.ui.activity.MainActivity;
import com.sy.main.view.ui.fragment.LiverListFragment;
import com.sy.mine.view.ui.activity.VipPrivilegesDialogActivity;
import com.sy.testing.AppTestRunner;
import com.sy.testing.Flows;
import com.sy.testing.Peer;
import com.sy.testing.Ui;
import com.sy.zegochat.ui.ChatRoomActivity;

import org.junit.Test;
import org.junit.runner.RunWith;

import stubs.server.VchatServer;

/** Random match, accepting a host's invite. */
@RunWith(AppTestRunner.class)
public class CallsTest {

    @Test
    public void freeRandomMatchReachesTheCallRoom() throws Exception {
        // The host must be online on IM before the match starts so she can receive and answer the
        // call. try-with-resources closes her connection afterwards.
        try (Peer host = Peer.register(Home.phone("771"), 2)) {
            host.connectIm();
            String phone = Home.phone("772");
            MainActivity main = Flows.registerNewUser(phone, "secret1", 1);
            // The user's server id is looked up by region code and phone number, so it can be
            // compared with the call's sender.
            long me = VchatServer.userIdByPhone(Flows.regionCode(), phone);
            LiverListFragment popular = popular(main);
            // The button's text switches to the free-match string once the app knows the user has
            // a free match left.
            Ui.waitFor("free match", () -> Ui.app().getString(R.string.str_free_match).equals(popular.randomMatchText.getText().toString()));
            // Tapping before the IM socket is logged in could start the match before the call can
            // be delivered.
            Ui.waitFor("IM login", () -> (Boolean) VchatServer.account(me).get("imConnected"));
            popular.randomMatchView.performClick();
            Ui.follow(FastMatchActivity.class);
            // answerNextCall returns the call request. Its source field tells a random match from
            // a direct call.
            JsonObject ask = host.answerNextCall();
            assertEquals("MATCH", ask.get("source").getAsString());
            assertEquals(me, ask.get("sender").getAsLong());
            ChatRoomActivity room = Ui.follow(ChatRoomActivity.class);
            // The free match is used up by this call, so the account's count is 0 afterwards.
            assertEquals(0, VchatServer.account(me).get("freeTimes"));
        }
    }

    @Test
    public void randomMatchWithoutFreeMatchesIsAVipPrivilege() throws Exception {
        // With zero free matches at registration, the button shows the get-free-matches text, and
        // tapping it leads to the VIP offer instead of a match.
        VchatServer.setConfig("register_free_times", "0");
        try {
            MainActivity main = Flows.registerNewUser(Home.phone("773"), "secret1", 1);
            LiverListFragment popular = popular(main);
            Ui.waitFor("no free match", () -> Ui.app().getString(R.string.str_get_free_matches).equals(popular.randomMatchText.getText().toString()));
            popular.randomMatchView.performClick();
            VipPrivilegesDialogActivity vip = Ui.follow(VipPrivilegesDialogActivity.class);
            // The default of -1 makes a missing extra fail the check. Index 0 is the privilege
            // page the dialog is expected to open on.
            assertEquals(0, vip.getIntent().getIntExtra("EXTRA_PRIVILEGES_INDEX", -1));
        } finally {
            VchatServer.setConfig("register_free_times", "1");
        }
    }

    @Test
    public void acceptingAHostsInviteCallsHer() throws Exception {
        // The tip interval is lowered so the invite screen, followed right after login below, can
        // appear during the test.
        VchatServer.setConfig("new_male_match_tip_interval", "2");
        try (Peer host = Peer.register(Home.phone("774"), 2); Peer man = Peer.register(Home.phone("775"), 1)) {
            host.connectIm();
            // The man buys the largest diamond pack once before logging in, so his account has a
            // balance for the call.
            Home.buyDiamonds(man, 1);
            Flows.startFromLauncher();
            Flows.loginWithPhone(Ui.follow(LoginActivity.class), man.phone, Peer.PASSWORD);
            Ui.follow(MainActivity.class);
            InviteCallActivity invite = Ui.follow(InviteCallActivity.class);
            assertEquals(host.nickname, Ui.text(invite, R.id.tv_nickname));
            Ui.waitFor("IM login", () -> (Boolean) VchatServer.account(man.id).get("imConnected"));
            Ui.click(invite, R.id.iv_confirm);
            // The host waits up to 15000 for a video push. Accepting the invite must reach her as
            // an ASK from the man.
            JsonObject ask = host.nextPush("video", 15000).getAsJsonObject("data");
            assertEquals("ASK", ask.get("action").getAsString());
            assertEquals(man.id, ask.get("sender").getAsLong());
            Ui.follow(ChatRoomActivity.class);
        } finally {
            VchatServer.setConfig("new_male_match_tip_interval", "60");
        }
    }

    private static LiverListFragment popular(MainActivity main) {
        // Both the home fragment and its first list fragment are created after Main starts, so the
        // test waits for both before use.
        Ui.waitFor("home", () -> main.homeFragment != null && main.homeFragment.firstLiverFragment != null);
        return main.homeFragment.firstLiverFragment;
    }
}
