/*
 * Follows a host's text to a new user through the messages tab's strangers row, into the strangers
 * list, the VIP banner and the chat. The list row must show the text and an unread count of 1.
 * After the chat is opened and left, the same row's count must read empty. Each step relies on
 * Ui.follow landing on the expected activity.
 */
package com.sy.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.sy.main.view.ui.activity.MainActivity;
import com.sy.message.view.ui.activity.ChatActivity;
import com.sy.message.view.ui.activity.StrangersMessageListActivity;
import com.sy.message.view.ui.fragment.MessageFragment;
import com.sy.mine.view.ui.activity.MyVipPrivilegeActivity;
import com.sy.testing.AppTestRunner;
import com.sy.testing.Peer;
import com.sy.testing.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;

/** Reading the conversations with strangers (people the user does not follow). */
@RunWith(AppTestRunner.class)
public class StrangersMessageTest {

    @Test
    public void aMaleNonVipReadsStrangersUnderTheVipBanner() throws Exception {
        Peer host = Chats.host("63");
        MainActivity main = Chats.newUser("63", 1);
        host.sendText(Chats.myId(), "Are you there?");

        MessageFragment messages = Chats.messagesTab(main);
        // The click waits on the flag because the strangers header only exists once the incoming
        // message has been handled.
        Ui.waitFor("the strangers row", () -> messages.hasStrangersHeader);
        messages.strangersHeaderView.performClick();
        StrangersMessageListActivity strangers = Ui.follow(StrangersMessageListActivity.class);
        View row = Chats.waitForRow(strangers.messageListView, host.nickname);
        assertEquals("Are you there?", Chats.text(row, R.id.tv_message));
        assertEquals("1", Chats.text(row, R.id.tv_message_num));
        assertEquals(View.VISIBLE, Ui.view(strangers, R.id.tv_vip_chat).getVisibility());
        Ui.screenshot(strangers, "chat-strangers");

        // The banner offers VIP (privileges page, index 2).
        Ui.click(strangers, R.id.tv_vip_chat);
        MyVipPrivilegeActivity vip = Ui.follow(MyVipPrivilegeActivity.class);
        // The -1 default makes a missing extra fail the check.
        assertEquals(2, vip.getIntent().getIntExtra("EXTRA_PRIVILEGES_INDEX", -1));
        vip.onBackPressed();
        // Leaving the privilege page brings up a dialog; cancelling it returns to the strangers
        // list, which the next line checks.
        Ui.clickInDialog(com.sy.base.R.id.btn_cancel);
        Ui.follow(StrangersMessageListActivity.class);

        // The row opens the chat; having read it, the row's count is gone.
        Chats.waitForRow(strangers.messageListView, host.nickname).findViewById(R.id.rl_message).performClick();
        ChatActivity chat = Ui.follow(ChatActivity.class);
        // The opened chat must be with the sender, matched by id.
        assertEquals(host.id, chat.targetId);
        Ui.screenshot(chat, "chat-with-stranger");
        assertTrue(Chats.bubble(chat, R.id.tv_chat_content, "Are you there?") != null);
        Chats.back(chat);
        Ui.follow(StrangersMessageListActivity.class);
        // The row is found again by nickname rather than reusing the earlier view. An empty count
        // text means the message now counts as read.
        Ui.waitFor("the count cleared", () -> "".equals(Chats.text(Chats.row(strangers.messageListView, host.nickname), R.id.tv_message_num)));
    }
}
