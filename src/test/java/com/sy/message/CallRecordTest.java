/*
 * Checks that a call and gifts from another phone are recorded in the chat this user has open, and
 * are counted on the messages tab when the chat is closed. A male peer with diamonds texts this
 * new female user, and she opens the chat through the strangers list. He then calls, she picks up,
 * and he hangs up. The test finds the call record in the chat's records and compares it with the
 * server's duration. Gifts are sent once with the chat open and once after backing out to the main
 * screen, and the test reads the tab badge, the stored records and the strangers row.
 */
package com.sy.message;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;
import com.sy.common.db.bean.ChatRecordBean;
import com.sy.common.view.dialog.IncomingCallNotificationDialog;
import com.sy.main.view.ui.activity.MainActivity;
import com.sy.message.view.ui.activity.ChatActivity;
import com.sy.message.view.ui.activity.StrangersMessageListActivity;
import com.sy.testing.AppTestRunner;
import com.sy.testing.OtherPhoneVideo;
import com.sy.testing.Peer;
import com.sy.testing.Ui;
import com.sy.zegochat.ui.ChatRoomActivity;
import com.sy.zegochat.ui.ContainerDialogActivity;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.Map;

/** Call records and unread counts follow the IM, in the open chat and on the messages tab. */
@RunWith(AppTestRunner.class)
public class CallRecordTest {

    @Test
    public void aCallAndGiftsShowInTheOpenChatAndCountOnTheTabOtherwise() throws Exception {
        // Gender 2 makes this phone's user female, the same value Chats.host passes for a host.
        MainActivity main = Chats.newUser("71", 2);
        long me = Chats.myId();
        Peer male = Chats.maleWithDiamonds("71");
        male.sendText(me, "Hi, are you free for a call?");
        // The first text must reach the tab before the chat is opened, so the later badge checks
        // start from a known count.
        Ui.waitFor("the text counted on the tab", () -> "1".equals(Chats.tabBadge(main)));
        ChatActivity chat = PhotoMessageTest.openChat(main, male);

        // He calls while she is in the chat; she picks up, he hangs up: the call's length (as the
        // server measured it) shows in the chat.
        JsonObject call = male.call(me).getAsJsonObject("data");
        ContainerDialogActivity screen = Ui.follow(ContainerDialogActivity.class);
        // The dialog field is filled in asynchronously, so both the null check and isShowing are
        // polled.
        Ui.waitFor("the incoming call", () -> screen.incomingCallDialog != null && screen.incomingCallDialog.isShowing());
        IncomingCallNotificationDialog incoming = screen.incomingCallDialog;
        incoming.pickUpView.performClick();
        ChatRoomActivity room = Ui.follow(ChatRoomActivity.class);
        // The other phone's video stream is open only inside this block, so closing it follows his
        // terminate call.
        try (OtherPhoneVideo video = new OtherPhoneVideo(male.id, male.nickname, room.roomId)) {
            Ui.waitFor("call connected", () -> room.callStarted);
            Ui.run(2000);
            male.terminate(call, 2, 0);
        }
        Ui.waitFor("back in the chat", () -> {
            // Leaving the call can stack other screens on top; back is pressed on any top screen
            // that is not a chat, not the call room and not already finishing, until this chat is
            // on top again.
            if (!(Ui.top() instanceof ChatActivity) && Ui.top() != room && !Ui.top().isFinishing()) {
                Ui.top().onBackPressed();
            }
            return Ui.top() == chat;
        });
        // The duration is asked of the server with the male as userId and this user as liveId, so
        // the record is checked against the server's measurement rather than a local clock.
        long seconds = male.get("index/getDuration", Map.of("userId", String.valueOf(male.id), "liveId", String.valueOf(me))).getAsLong();
        Ui.waitFor("the call record", () -> callRecord(chat) != null);
        assertEquals(seconds, callRecord(chat).getMCallDuration());
        // Chats.bubble fails the test unless some row shows exactly the formatted duration text.
        Chats.bubble(chat, R.id.tv_video_call_content, Ui.app().getString(R.string.str_chat_duration_format,
                com.sy.helper.DateHelper.getCallDuration(seconds)));
        Ui.screenshot(chat, "chat-call-record");

        // A gift while the chat is open shows there at once.
        male.sendGift(me, 1, 1);
        Ui.waitFor("the gift in the chat", () -> giftRecord(chat) != null);
        Chats.back(chat);
        StrangersMessageListActivity strangers = Ui.follow(StrangersMessageListActivity.class);
        Chats.back(strangers);
        Ui.follow(MainActivity.class);
        // An empty badge means the tab's count view is hidden; a gift already seen in the open
        // chat leaves nothing unread.
        Ui.waitFor("nothing unread", () -> "".equals(Chats.tabBadge(main)));
        // Exactly one stored record has msgType 4, so the call's record is stored once and is not
        // duplicated by the chat screen.
        assertEquals(1, Chats.stored(male.id).stream().filter(r -> r.getMsgType() == 4).count());

        // A gift while she is elsewhere is stored and counted on the tab.
        male.sendGift(me, 1, 1);
        Ui.waitFor("the gift counted on the tab", () -> "1".equals(Chats.tabBadge(main)));
        Ui.waitFor("the gift on the strangers row", () -> main.messageFragment.strangersMessageTextView.getText().toString()
                .contains(Ui.app().getString(R.string.str_message_gift)));
    }

    /**
     * Returns the first msgType 4 entry of the chat's in-memory list, or null; the waits above
     * poll until it is non-null.
     */
    static ChatRecordBean callRecord(ChatActivity chat) {
        for (ChatRecordBean record : chat.chatRecords) {
            if (record.getMsgType() == 4) {
                return record;
            }
        }
        return null;
    }

    /**
     * Picks chatType 2 with msgType 5, the gift that came from the peer; ChatGiftTest's helper
     * picks chatType 1 for a gift this phone sends.
     */
    static ChatRecordBean giftRecord(ChatActivity chat) {
        for (ChatRecordBean record : chat.chatRecords) {
            if (record.getChatType() == 2 && record.getMsgType() == 5) {
                return record;
            }
        }
        return null;
    }
}
