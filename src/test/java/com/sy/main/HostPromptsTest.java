/*
 * Checks the dialogs that a host meets on the main screen, in the order they appear. The greeting
 * reminder comes first. In the go-live tests it is dismissed so the live prompt can show, and that
 * prompt's button leads either to the profile checks or, for a host with a nickname and a reviewed
 * cover, to the free-lives notice, the live tips and the beauty camera screen. Tests that shorten
 * new_female_match_tip_interval set it back to 60 in finally, so later tests see the usual value.
 */
package com.sy.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import com.sy.common.view.dialog.LiveDetectionDialog;
import com.sy.account.view.ui.activity.LoginActivity;
import com.google.gson.JsonObject;
import com.sy.common.view.dialog.LivePromptDialog;
import com.sy.common.view.dialog.ModifyChatPricePromptDialog;
import com.sy.common.view.dialog.TipHostLeftFreeDialog;
import com.sy.main.view.ui.activity.MainActivity;
import com.sy.mine.view.ui.activity.GreetingWordsActivity;
import com.sy.testing.AppTestRunner;
import com.sy.testing.Flows;
import com.sy.testing.Peer;
import com.sy.testing.Ui;
import com.sy.view.dialog.SimpleMessageDialog;
import com.sy.zegochat.ui.FuBeautyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;

import stubs.server.VchatServer;

/** The greeting reminder, the host's go-live prompts and limits, the chat-price prompt. */
@RunWith(AppTestRunner.class)
public class HostPromptsTest {

    @Test
    public void greetingReminderOpensTheGreetingEditor() throws Exception {
        // Registering with 2 makes the new user a host, and the reminder then shows without any
        // other setup.
        MainActivity main = Flows.registerNewUser(Home.phone("761"), "secret1", 2);
        Ui.waitFor("greeting reminder", () -> Ui.dialog() instanceof SimpleMessageDialog && Ui.dialog().isShowing());
        assertEquals(Ui.app().getString(R.string.str_update_greeting_words_tips),
                ((TextView) Ui.dialog().findViewById(R.id.tv_message)).getText().toString());
        // Confirming leads to the greeting editor.
        Ui.clickInDialog(R.id.btn_confirm);
        Ui.follow(GreetingWordsActivity.class);
    }

    @Test
    public void livePromptLeadsToTheLiveChecks() throws Exception {
        // Lowers the interval from 60, the value restored in finally, to 2 so that the live prompt
        // follows the reminder within the test's waits.
        VchatServer.setConfig("new_female_match_tip_interval", "2");
        try {
            MainActivity main = Flows.registerNewUser(Home.phone("762"), "secret1", 2);
            Ui.waitFor("greeting reminder", () -> Ui.dialog() instanceof SimpleMessageDialog && Ui.dialog().isShowing());
            // The reminder must be dismissed first; the live prompt is awaited only after that.
            Ui.dialog().dismiss();
            Ui.waitFor("live prompt", () -> Ui.dialog() instanceof LivePromptDialog && Ui.dialog().isShowing());
            Ui.clickInDialog(R.id.iv_button);
            Ui.waitFor("live checks", () -> Ui.dialog() instanceof LiveDetectionDialog && Ui.dialog().isShowing());
            Dialog checks = Ui.dialog();
            // A newly registered host has set nothing, so the poster and avatar checks offer
            // upload and the nickname check offers modify.
            assertEquals(Ui.app().getString(R.string.str_upload), text(checks, R.id.tv_poster_status));
            assertEquals(Ui.app().getString(R.string.str_upload), text(checks, R.id.tv_avatar_status));
            assertEquals(Ui.app().getString(R.string.str_modify), text(checks, R.id.tv_nickname_status));
        } finally {
            VchatServer.setConfig("new_female_match_tip_interval", "60");
        }
    }

    @Test
    public void readyHostSeesHerFreeLivesLeftAndGoesLive() throws Exception {
        VchatServer.setConfig("new_female_match_tip_interval", "2");
        // The host is registered through Peer, given a nickname and a cover approved on the stub
        // server, then logged in through the launcher, so that the live checks pass and the
        // free-lives dialog appears instead.
        try (Peer host = Peer.register(Home.phone("763"), 2)) {
            // nanoTime modulo 100000 appends up to five digits, so the nickname differs between
            // runs.
            Home.saveProfile(host, "nickname", "Rosa" + System.nanoTime() % 100000);
            host.postBody("mine/cover", System.getProperty("vchat.server.url") + "static/cover-" + host.id + ".png");
            VchatServer.reviewCover(host.id, true);
            Flows.startFromLauncher();
            Flows.loginWithPhone(Ui.follow(LoginActivity.class), host.phone, Peer.PASSWORD);
            MainActivity main = Ui.follow(MainActivity.class);
            Ui.waitFor("greeting reminder", () -> Ui.dialog() instanceof SimpleMessageDialog && Ui.dialog().isShowing());
            Ui.dialog().dismiss();
            Ui.waitFor("live prompt", () -> Ui.dialog() instanceof LivePromptDialog && Ui.dialog().isShowing());
            Ui.clickInDialog(R.id.iv_button);
            Ui.waitFor("free lives left", () -> Ui.dialog() instanceof TipHostLeftFreeDialog && Ui.dialog().isShowing());
            // The message is str_host_free_tip filled with 3, the number of free lives this new
            // host has left.
            assertEquals(Ui.app().getString(R.string.str_host_free_tip, "3"), text(Ui.dialog(), R.id.tv_message));
            Ui.clickInDialog(R.id.tv_ok);
            Ui.waitFor("live tips", () -> Ui.dialog() instanceof SimpleMessageDialog && Ui.dialog().isShowing());
            assertEquals(Ui.app().getString(R.string.str_live_tips), text(Ui.dialog(), R.id.tv_message));
            Ui.clickInDialog(R.id.btn_confirm);
            Ui.follow(FuBeautyActivity.class); // camera and microphone were granted at the first start
        } finally {
            VchatServer.setConfig("new_female_match_tip_interval", "60");
        }
    }

    @Test
    public void wellEarningHostIsOfferedAHigherChatPrice() throws Exception {
        try (Peer host = Peer.register(Home.phone("764"), 2); Peer fan = Peer.register(Home.phone("765"), 1)) {
            // Buys enough diamonds for the 34 gifts sent below.
            Home.buyDiamonds(fan, 48);
            fan.connectIm();
            fan.sendGift(host.id, 6, 34);   // castles worth 170000: she earns 102000
            JsonObject greeting = new JsonObject();
            greeting.addProperty("content", "Hello, nice to meet you");
            host.postBody("mine/greeting/update", greeting.toString());
            Flows.startFromLauncher();
            Flows.loginWithPhone(Ui.follow(LoginActivity.class), host.phone, Peer.PASSWORD);
            MainActivity main = Ui.follow(MainActivity.class);
            Ui.waitFor("price prompt", () -> Ui.dialog() instanceof ModifyChatPricePromptDialog && Ui.dialog().isShowing());
            ModifyChatPricePromptDialog prompt = (ModifyChatPricePromptDialog) Ui.dialog();
            // Waits for all five prices and for row 1 to be bound, because its view holder is null
            // until it is laid out.
            Ui.waitFor("the five prices", () -> prompt.priceList.getAdapter().getItemCount() == 5
                    && prompt.priceList.findViewHolderForAdapterPosition(1) != null);
            // Picks row 1; after submitting, both the server and the app hold 90.
            prompt.priceList.findViewHolderForAdapterPosition(1).itemView.performClick();
            Ui.clickInDialog(R.id.btn_submit);
            Ui.waitFor("price changed", () -> Ui.app().getString(R.string.str_success).equals(Home.toast()));
            // The server's account record and main.userInfo are both checked, so the app's own
            // copy of the price must have been refreshed as well.
            assertEquals(90, VchatServer.account(host.id).get("chatPrice"));
            assertEquals(90, main.userInfo.getChatPrice());
        }
    }

    /**
     * Reads the text of a view inside a dialog; the id must name a TextView, or the cast fails.
     */
    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }
}
