/*
 * Tests a host's greetings to men: a single greeting sent from a man's profile, and a mass
 * greeting to all men online, which needs level three. The host and the men are Peers. The host's
 * greeting picture is uploaded over HTTP and approved with VchatServer.reviewGreetings before the
 * app logs her in. The app is then driven through the online tab, the profile and the greeting
 * editor. The men's received chat pushes are checked for both the greeting text and the picture
 * URL.
 */
package com.sy.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sy.account.view.ui.activity.LoginActivity;
import com.sy.common.view.dialog.SendGreetWordDialog;
import com.sy.main.view.ui.activity.MainActivity;
import com.sy.main.view.ui.activity.PersonalDetailsActivity;
import com.sy.main.view.ui.fragment.OnlineListFragment;
import com.sy.message.view.ui.activity.ChatActivity;
import com.sy.mine.view.ui.activity.GreetingWordsActivity;
import com.sy.mine.view.ui.activity.MyLevelFeMaleActivity;
import com.sy.testing.AppTestRunner;
import com.sy.testing.Flows;
import com.sy.testing.Peer;
import com.sy.testing.Ui;
import com.sy.view.dialog.SimpleMessageDialog;

import org.junit.Test;
import org.junit.runner.RunWith;

/** A host greets a man with her reviewed greeting, a host greets all men online. */
@RunWith(AppTestRunner.class)
public class GreetingsTest {

    @Test
    public void hostGreetsAManWithHerReviewedGreeting() throws Exception {
        try (Peer host = Peer.register(Home.phone("781"), 2); Peer man = Peer.register(Home.phone("782"), 1)) {
            // The picture is uploaded and approved before login, so the editor can show it and the
            // greeting can carry it.
            String picture = greetingPicture(host);
            // Connecting the man to IM puts him in the host's online list and lets him receive the
            // greeting pushes.
            man.connectIm();
            MainActivity main = loginAs(host);
            OnlineListFragment online = tab(main, 3);
            Ui.waitFor("the man online", () -> online.userList.stream().anyMatch(u -> u.getId() == man.id));
            // The loop always stops because the wait above guarantees the man is in the list.
            int position = 0;
            while (online.userList.get(position).getId() != man.id) {
                position++;
            }
            // This list has no header rows, so the adapter position equals the index in userList.
            Home.row(online.liverListView, position).performClick();
            PersonalDetailsActivity profile = Ui.follow(PersonalDetailsActivity.class);
            // no greeting chosen yet: the greeting editor
            Ui.click(profile, R.id.ll_message);
            Ui.waitFor("greeting tip", () -> Ui.dialog() instanceof SimpleMessageDialog && Ui.dialog().isShowing());
            assertEquals(Ui.app().getString(R.string.str_setting_greeting_tip),
                    ((TextView) Ui.dialog().findViewById(R.id.tv_message)).getText().toString());
            // Confirming the tip opens the greeting editor, which saveGreeting expects to follow.
            Ui.clickInDialog(R.id.btn_confirm);
            saveGreeting("Hi, shall we talk?");
            Ui.follow(PersonalDetailsActivity.class);
            Ui.run(1600);
            Ui.click(profile, R.id.ll_message);
            // With a greeting saved, the same tap now opens the send dialog showing the saved
            // text.
            Ui.waitFor("greeting to send", () -> Ui.dialog() instanceof SendGreetWordDialog && Ui.dialog().isShowing());
            assertEquals("Hi, shall we talk?", ((TextView) Ui.dialog().findViewById(R.id.tv_greet_word)).getText().toString());
            Ui.clickInDialog(R.id.btn_confirm);
            ChatActivity chat = Ui.follow(ChatActivity.class);
            Ui.waitFor("greeting in the chat", () -> chat.chatRecords != null && chat.chatRecords.stream()
                    .anyMatch(r -> r.getMsgContent() != null && r.getMsgContent().contains("Hi, shall we talk?")));
            // Two chat pushes are read and joined, so the checks hold whichever push carries the
            // text and whichever carries the picture.
            String received = man.nextPush("chat", 15000).toString() + man.nextPush("chat", 15000);
            assertTrue(received, received.contains("Hi, shall we talk?"));
            assertTrue(received, received.contains(picture));
        }
    }

    @Test
    public void greetingAllMenOnlineNeedsLevelThree() throws Exception {
        MainActivity main = Flows.registerNewUser(Home.phone("783"), "secret1", 2);
        // A newly registered host is shown a greeting reminder, which must be dismissed before the
        // online tab can be used.
        Ui.waitFor("greeting reminder", () -> Ui.dialog() instanceof SimpleMessageDialog && Ui.dialog().isShowing());
        Ui.dialog().dismiss();
        OnlineListFragment online = tab(main, 3);
        // A new host is below level three, so the mass-greeting button shows the level limit
        // instead of sending.
        online.operateShaderView.performClick();
        Ui.waitFor("level limit", () -> Ui.dialog() instanceof SimpleMessageDialog && Ui.dialog().isShowing());
        assertEquals(Ui.app().getString(R.string.str_send_mass_message_level_limit_tips),
                ((TextView) Ui.dialog().findViewById(R.id.tv_message)).getText().toString());
        Ui.clickInDialog(R.id.btn_confirm);
        // Confirming the limit opens her level page.
        Ui.follow(MyLevelFeMaleActivity.class);
    }

    @Test
    public void levelThreeHostGreetsAllMenOnline() throws Exception {
        try (Peer host = Peer.register(Home.phone("784"), 2); Peer fan = Peer.register(Home.phone("785"), 1);
             Peer man = Peer.register(Home.phone("786"), 1)) {
            // Five purchases of the largest pack give the fan enough diamonds for the gifts below.
            Home.buyDiamonds(fan, 5);
            fan.connectIm();
            fan.sendGift(host.id, 6, 3);    // 15000 and
            fan.sendGift(host.id, 5, 2);    // 2000: she earns 10200 this month, level 3
            String picture = greetingPicture(host);
            man.connectIm();
            MainActivity main = loginAs(host);
            OnlineListFragment online = tab(main, 3);
            Ui.waitFor("the man online", () -> online.userList.stream().anyMatch(u -> u.getId() == man.id));
            // With no greeting saved yet, the first tap opens the greeting editor.
            online.operateShaderView.performClick();
            saveGreeting("Hello everyone");
            Ui.follow(MainActivity.class);
            Ui.run(1600);
            // The second tap, now with a reviewed greeting, sends it to every man online and shows
            // the success toast.
            online.operateShaderView.performClick();
            Ui.waitFor("greeting sent", () -> Ui.app().getString(R.string.str_online_send_mass_message_success).equals(Home.toast()));
            String received = man.nextPush("chat", 15000).toString() + man.nextPush("chat", 15000);
            assertTrue(received, received.contains("Hello everyone"));
            assertTrue(received, received.contains(picture));
        }
    }

    /** The host's greeting picture, uploaded from her phone and passed by the reviewer. */
    private static String greetingPicture(Peer host) throws Exception {
        // The URL is unique per host id, so a received push can be matched to this host's picture.
        String url = System.getProperty("vchat.server.url") + "static/greeting-" + host.id + ".png";
        JsonObject attachment = new JsonObject();
        attachment.addProperty("url", url);
        JsonArray attachments = new JsonArray();
        attachments.add(attachment);
        JsonObject greeting = new JsonObject();
        greeting.add("attachment", attachments);
        host.postBody("mine/greeting/update", greeting.toString());
        stubs.server.VchatServer.reviewGreetings(host.id, true);
        return url;
    }

    private static MainActivity loginAs(Peer host) {
        Flows.startFromLauncher();
        Flows.loginWithPhone(Ui.follow(LoginActivity.class), host.phone, Peer.PASSWORD);
        return Ui.follow(MainActivity.class);
    }

    private static OnlineListFragment tab(MainActivity main, int index) {
        Ui.waitFor("home", () -> main.homeFragment != null);
        Home.homeTab(main, index);
        // The cast holds only for tabs whose fragment is an OnlineListFragment, as tab 3 is in
        // these tests.
        OnlineListFragment list = (OnlineListFragment) main.homeFragment.fragments.get(index);
        // A non-null adapter is taken as the sign that the list is ready.
        Ui.waitFor("list", () -> list.adapter != null);
        return list;
    }

    /** On the greeting editor: the text, with her reviewed picture, then save. */
    private static void saveGreeting(String text) {
        GreetingWordsActivity editor = Ui.follow(GreetingWordsActivity.class);
        RecyclerView pictures = Ui.view(editor, R.id.rv_gallery);
        // The test waits until the gallery has more than one item before typing and saving.
        Ui.waitFor("her pictures", () -> pictures.getAdapter() != null && pictures.getAdapter().getItemCount() > 1);
        Ui.type(editor, R.id.et_greetword, text);
        Ui.click(editor, R.id.btn_save);
    }
}
