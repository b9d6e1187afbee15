/*
 * Checks how the messages tab lists conversations. Two hosts text this new user, and with nobody
 * followed both chats are folded under one strangers row with a combined unread count of 2.
 * Following one host from the profile opened by that host's avatar moves the chat out of the
 * strangers list and into the main list. A swipe menu then deletes the friend's chat from both the
 * list and the phone's database, while the stranger's records stay.
 */
package com.sy.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.sy.main.view.ui.activity.MainActivity;
import com.sy.main.view.ui.activity.PersonalDetailsActivity;
import com.sy.message.view.ui.activity.StrangersMessageListActivity;
import com.sy.message.view.ui.fragment.MessageFragment;
import com.sy.testing.AppTestRunner;
import com.sy.testing.Peer;
import com.sy.testing.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;

/** The conversation list on the messages tab. */
@RunWith(AppTestRunner.class)
public class MessageListTest {

    @Test
    public void friendsAreListedStrangersFoldedAndASwipeDeletes() throws Exception {
        // Both peers are plain hosts; only the follow below makes one of them a friend.
        Peer friend = Chats.host("61");
        Peer stranger = Chats.host("61");
        MainActivity main = Chats.newUser("61", 1);
        long me = Chats.myId();
        friend.sendText(me, "Hello, I am your friend");
        stranger.sendText(me, "Hello from a stranger");

        // Nobody is followed yet: both conversations are folded under the strangers row.
        MessageFragment messages = Chats.messagesTab(main);
        // The count of 2 is one unread text from each host, summed on the single strangers row.
        Ui.waitFor("both in the strangers row", () -> messages.hasStrangersHeader
                && messages.strangersUnreadTextView.getText().toString().contains("2"));
        Ui.screenshot(main, "chat-strangers-folded");

        // Following one of them from the profile (strangers list -> avatar) makes a friend.
        messages.strangersHeaderView.performClick();
        StrangersMessageListActivity strangers = Ui.follow(StrangersMessageListActivity.class);
        // The avatar (iv_header), not the row body, opens the profile instead of the chat.
        Chats.waitForRow(strangers.messageListView, friend.nickname).findViewById(R.id.iv_header).performClick();
        PersonalDetailsActivity profile = Ui.follow(PersonalDetailsActivity.class);
        View follow = Ui.view(profile, R.id.ll_follow);
        Ui.waitFor("the profile", () -> follow.getVisibility() == View.VISIBLE);
        follow.performClick();
        // The follow view's selected state is what marks the follow as done.
        Ui.waitFor("followed", follow::isSelected);
        Chats.back(profile);
        // The strangers list must refresh once the profile closes, so the friend's row is polled
        // until it is gone.
        Ui.waitFor("the friend leaves the strangers list", () -> Chats.row(strangers.messageListView, friend.nickname) == null);
        Chats.back(strangers);
        Ui.follow(MainActivity.class);

        View row = Chats.waitForRow(messages.messageListView, friend.nickname);
        assertEquals("Hello, I am your friend", Chats.text(row, R.id.tv_message));
        // The friend's text is still unread, since it was never opened in a chat, so the moved row
        // shows 1.
        assertEquals("1", Chats.text(row, R.id.tv_message_num));
        assertNull(Chats.row(messages.messageListView, stranger.nickname));
        // The stranger has no row of its own; its last text is shown on the strangers row instead.
        assertTrue(messages.strangersMessageTextView.getText().toString().contains("Hello from a stranger"));
        Ui.screenshot(main, "chat-friend-listed");

        // A swipe opens the delete menu; its button removes the conversation from the list and the phone.
        View delete = Chats.swipeOpenMenu(messages.messageListView, row);
        Ui.screenshot(main, "chat-swiped");
        delete.performClick();
        Ui.idle();
        assertNull(Chats.row(messages.messageListView, friend.nickname));
        // Deletion reaches the database: no stored records are left between this user and the
        // friend, while the stranger's conversation is kept.
        assertTrue(Chats.stored(friend.id).isEmpty());
        assertFalse(Chats.stored(stranger.id).isEmpty());
    }
}
