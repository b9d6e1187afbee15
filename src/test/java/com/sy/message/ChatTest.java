package com.sy.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.google.gson.JsonObject;
import com.sy.common.db.bean.ChatRecordBean;
import com.sy.main.view.ui.activity.MainActivity;
import com.sy.message.view.ui.activity.ChatActivity;
import com.sy.message.view.ui.activity.StrangersMessageListActivity;
import com.sy.message.view.ui.fragment.MessageFragment;
import com.sy.mine.view.ui.activity.VipPrivilegesDialogActivity;
import com.sy.testing.AppTestRunner;
import com.sy.testing.Peer;
import com.sy.testing.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;

/** A chat over the IM server between this phone and a host's phone. */
@RunWith(AppTestRunner.class)
public class ChatTest {

    @Test
    public void textGoesOutOverTheImAndTheReplyComesBack() throws Exception {
        Peer host = Chats.host("64");
        MainActivity main = Chats.newUser("64", 1);
        long me = Chats.myId();
        host.sendText(me, "Hi, nice to meet you");

        StrangersMessageListActivity strangers = openStrangers(main);
        ChatActivity chat = openChat(strangers, host);
        Chats.bubble(chat, R.id.tv_chat_content, "Hi, nice to meet you");

        // Sent over the IM: the server's receipt marks it sent and the host's phone gets it.
        Chats.send(chat, "Hello from this phone");
        ChatRecordBean sent = Chats.waitForStatus(chat, "Hello from this phone", 0);
        assertEquals(host.id, sent.getToUserId());
        assertEquals(View.GONE, Chats.bubble(chat, R.id.tv_chat_content, "Hello from this phone").findViewById(R.id.pb_loading).getVisibility());
        assertTrue(chatText(host.nextPush("chat", 30_000)).contains("Hello from this phone"));

        // The reply shows up in the open chat and is stored.
        host.sendText(me, "Nice to hear from you");
        Ui.waitFor("the reply", () -> Chats.record(chat, "Nice to hear from you") != null);
        Chats.bubble(chat, R.id.tv_chat_content, "Nice to hear from you");
        Ui.screenshot(chat, "chat-with-host");
        Chats.back(chat);
        Chats.back(Ui.follow(StrangersMessageListActivity.class));
        Ui.follow(MainActivity.class);
        assertEquals(3, Chats.stored(host.id).size());

        // With the chat closed, a new message counts as unread: on the tab, the strangers row and the list row.
        host.sendText(me, "Still there?");
        Ui.waitFor("the unread count on the tab", () -> "1".equals(Chats.tabBadge(main)));
        MessageFragment messages = main.messageFragment;
        assertTrue(messages.strangersUnreadTextView.getText().toString().contains("1"));
        strangers = openStrangers(main);
        assertEquals("1", Chats.text(Chats.waitForRow(strangers.messageListView, host.nickname), R.id.tv_message_num));

        // Opened again, the chat shows the whole history from the phone's database.
        ChatActivity again = openChat(strangers, host);
        for (String text : new String[]{"Hi, nice to meet you", "Hello from this phone", "Nice to hear from you", "Still there?"}) {
            Chats.bubble(again, R.id.tv_chat_content, text);
        }
        assertEquals(0, Chats.record(again, "Hello from this phone").getMSendStatus());
    }

    @Test
    public void aMaleNonVipSendsFivePrivateMessagesAndNoTextsWithNumbers() throws Exception {
        Peer host = Chats.host("64");
        MainActivity main = Chats.newUser("64", 1);
        host.sendText(Chats.myId(), "Hi");
        ChatActivity chat = openChat(openStrangers(main), host);

        // A text with more than four digits stays on this phone, marked as not sent.
        Chats.send(chat, "call me at 55501234");
        assertEquals(2, Chats.record(chat, "call me at 55501234").getMSendStatus());

        for (int i = 1; i <= 5; i++) {
            Ui.run(1600);  // the send button ignores a second tap within 1.5 s
            Chats.send(chat, "message " + i);
            Chats.waitForStatus(chat, "message " + i, 0);
            assertTrue(chatText(host.nextPush("chat", 30_000)).contains("message " + i));
        }

        // The sixth is refused: the VIP offer (index 2) opens instead and the text stays in the box.
        Ui.run(1600);
        Chats.send(chat, "message 6");
        VipPrivilegesDialogActivity vip = Ui.follow(VipPrivilegesDialogActivity.class);
        assertEquals(2, vip.getIntent().getIntExtra("EXTRA_PRIVILEGES_INDEX", -1));
        assertNull(Chats.record(chat, "message 6"));
        assertEquals("message 6", Ui.text(chat, R.id.et_message));
    }

    @Test
    public void textsWithBannedWordsOrToABlockedUserStayOnThisPhone() throws Exception {
        Peer host = Chats.host("64");
        MainActivity main = Chats.newUser("64", 1);
        host.sendText(Chats.myId(), "Hi");
        ChatActivity chat = openChat(openStrangers(main), host);

        // A word on the server's sensitive list: the text is marked not sent.
        Ui.waitFor("the sensitive words", () -> chat.sensitiveWords != null);
        Chats.send(chat, "add me on WhatsApp");
        assertEquals(2, Chats.record(chat, "add me on WhatsApp").getMSendStatus());

        // Blocked from the title bar's "more" sheet: later texts are only kept here.
        chat.titleBar.getmRightLayout().getChildAt(0).performClick();
        Ui.waitFor("the more sheet", () -> chat.moreDetailsDialog != null && chat.moreDetailsDialog.isShowing());
        chat.moreDetailsDialog.tvBlacklist.performClick();
        Ui.waitFor("blocked", () -> chat.inBlacklist);
        Ui.run(1600);
        Chats.send(chat, "are you still there");
        assertEquals(2, Chats.record(chat, "are you still there").getMSendStatus());
        boolean received = true;
        try {
            host.nextPush("chat", 2000);
        } catch (AssertionError nothing) {
            received = false;
        }
        assertFalse(received);
    }

    private static StrangersMessageListActivity openStrangers(MainActivity main) {
        MessageFragment messages = Chats.messagesTab(main);
        Ui.waitFor("the strangers row", () -> messages.hasStrangersHeader);
        Ui.run(1600);  // the row ignores a second tap within 1.5 s; a user takes longer
        messages.strangersHeaderView.performClick();
        return Ui.follow(StrangersMessageListActivity.class);
    }

    private static ChatActivity openChat(StrangersMessageListActivity strangers, Peer host) {
        Chats.waitForRow(strangers.messageListView, host.nickname).findViewById(R.id.rl_message).performClick();
        ChatActivity chat = Ui.follow(ChatActivity.class);
        assertEquals(host.id, chat.targetId);
        return chat;
    }

    /** The text inside a chat push ({code, data: {content: JSONMessage}}). */
    private static String chatText(JsonObject push) {
        return push.getAsJsonObject("data").get("content").getAsString();
    }
}
