/*
 * Creates two system messages on the server before the app starts: a registered account uploads a
 * cover twice, and the stub server rejects the first review and approves the second. The account
 * then logs in through the launcher and phone login. The test reads the system row on the messages
 * tab, opens the list, and checks that reading it clears both the shown count and the count kept
 * in SPHelper.
 */
package com.sy.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.sy.account.view.ui.activity.LoginActivity;
import com.sy.helper.SPHelper;
import com.sy.main.view.ui.activity.MainActivity;
import com.sy.message.view.ui.activity.SystemMessageListActivity;
import com.sy.message.view.ui.fragment.MessageFragment;
import com.sy.testing.AppTestRunner;
import com.sy.testing.Flows;
import com.sy.testing.Peer;
import com.sy.testing.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;

import stubs.server.VchatServer;

/** Reading the system messages (mine/messages). */
@RunWith(AppTestRunner.class)
public class SystemMessageTest {

    @Test
    public void theSystemRowShowsNewMessagesAndOpensThem() throws Exception {
        // A host account whose cover the reviewer rejected, then approved, has two system messages waiting.
        Peer account = Peer.register(Chats.phone("62"), 2);
        // Each upload is followed by its own review, so reject then approve yields two messages,
        // with the approval last.
        account.postBody("mine/cover", VchatServer.rootUrl() + "static/cover-" + account.id + ".png");
        VchatServer.reviewCover(account.id, false);
        account.postBody("mine/cover", VchatServer.rootUrl() + "static/cover-" + account.id + ".png");
        VchatServer.reviewCover(account.id, true);

        // She logs in on this phone and opens the messages tab.
        Flows.startFromLauncher();
        Flows.loginWithPhone(Ui.follow(LoginActivity.class), account.phone, Peer.PASSWORD);
        MainActivity main = Ui.follow(MainActivity.class);
        MessageFragment messages = Chats.messagesTab(main);
        // The row shows the approval text, the latest message. Waiting on it also lets the count
        // asserted next arrive.
        Ui.waitFor("the system message", () -> "Your cover photo was approved.".equals(messages.systemMessageTextView.getText().toString()));
        assertEquals("2", messages.systemMessageNumView.getText().toString());
        assertEquals(View.VISIBLE, messages.systemMessageNumView.getVisibility());
        Ui.screenshot(main, "chat-system-row");

        messages.systemHeaderView.performClick();
        SystemMessageListActivity list = Ui.follow(SystemMessageListActivity.class);
        RecyclerView rows = list.messageListView;
        // Position 0 holds the approval, so the list shows the newest message first.
        Ui.waitFor("the list", () -> rows.findViewHolderForAdapterPosition(0) != null);
        View row = rows.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Cover review", Chats.text(row, R.id.tv_title));
        assertEquals("Your cover photo was approved.", Chats.text(row, R.id.tv_description));
        Ui.screenshot(list, "chat-system-list");

        // Read: back on the tab the count is gone, here and in the stored count behind the tab badge.
        Chats.back(list);
        Ui.follow(MainActivity.class);
        assertEquals(View.GONE, messages.systemMessageNumView.getVisibility());
        // The -1 default makes a missing key fail the check. The stored list, in contrast, must
        // still be present after reading.
        assertEquals(0, SPHelper.getInt("SP_SYSTEM_MESSAGE_NUM", -1));
        assertNotNull(SPHelper.get("SP_SYSTEM_MESSAGE_LIST", null));
    }
}
