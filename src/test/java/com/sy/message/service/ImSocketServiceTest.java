/*
 * Exercises the IM socket service against the stub server: starting from the main screen, offline
 * delivery, per-sender notifications for messages and gifts, incoming calls in and out of the app,
 * and a call end kept while the socket is down. Each test logs in a fresh user through
 * BackgroundSteps.onMainWithIm with its own phone suffix and creates peers on that suffix. It then
 * drives the peers' server-side actions and watches the app through notifications, stored chat
 * records and the activities Ui.follow lands on. Most tests close their peers at the end.
 */
package com.sy.message.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;

import com.google.gson.JsonObject;
import com.sy.common.BackgroundSteps;
import com.sy.common.db.bean.ChatRecordBean;
import com.sy.common.net.socket.netty.NettyClient;
import com.sy.helper.SPHelper;
import com.sy.main.view.ui.activity.MainActivity;
import com.sy.message.view.ui.activity.ChatActivity;
import com.sy.testing.AppTestRunner;
import com.sy.testing.Flows;
import com.sy.testing.Peer;
import com.sy.testing.Ui;
import com.sy.zegochat.ui.ChatRoomActivity;
import com.sy.zegochat.ui.ContainerDialogActivity;
import com.sy.zegochat.ui.VideoCallEndActivity;

import java.net.ServerSocket;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;

import stubs.server.VchatServer;

/** The IM socket service and what it does with the server's pushes. */
@RunWith(AppTestRunner.class)
public class ImSocketServiceTest {

    @Test
    public void mainStartsTheForegroundServiceWhichLogsInToTheImServerAndSendsHeartbeats() {
        BackgroundSteps.onMainWithIm(BackgroundSteps.phone("91"), 1);
        assertTrue(IMSocketService.isServiceRunning());
        // The service is reached through the Netty client's listener field, which the cast expects
        // to be the service itself.
        IMSocketService service = (IMSocketService) NettyClient.getInstance().mListener;
        // The foreground notification must carry id 10002 and the IM service channel.
        assertEquals(10002, shadowOf(service).getLastForegroundNotificationId());
        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertEquals("IM_SERVICE_CHANNEL_ID", notification.getChannelId());
        assertTrue(NettyClient.getInstance().isConnected());
        // after 10 s without a write the client sends its heartbeat
        Ui.waitFor("a heartbeat", () -> (Integer) VchatServer.account(BackgroundSteps.myId()).get("imHeartbeats") > 0);
    }

    @Test
    public void messagesSentWhileOfflineArriveAtTheNextImLoginWithoutANotification() throws Exception {
        BackgroundSteps.onMainWithIm(BackgroundSteps.phone("92"), 1);
        long me = BackgroundSteps.myId();
        // After all activities finish, the test waits until the server reports the account's IM
        // disconnected before sending. This way both texts are sent while the user is offline.
        Ui.finishAll();
        Peer host = BackgroundSteps.peer("92", 2);
        Ui.waitFor("IM logout", () -> !(Boolean) VchatServer.account(me).get("imConnected"));
        host.sendText(me, "first while you were away");
        host.sendText(me, "second while you were away");

        Flows.startFromLauncher();
        Ui.follow(MainActivity.class);
        // Exactly two records from the host are expected, in send order, each with the host's
        // nickname copied onto it.
        Ui.waitFor("offline messages stored", () -> BackgroundSteps.storedFrom(host.id).size() == 2);
        List<ChatRecordBean> stored = BackgroundSteps.storedFrom(host.id);
        assertEquals("first while you were away", stored.get(0).getMsgContent());
        assertEquals("second while you were away", stored.get(1).getMsgContent());
        assertEquals(host.nickname, stored.get(0).getNickName());
        // Id 51 is the message notification id seen in the next test; messages delivered at login
        // must not post it.
        assertNull(BackgroundSteps.notification(51));
        host.close();
    }

    @Test
    public void aMessageOutsideTheChatIsStoredAndNotifiedPerSenderAndTheNotificationOpensTheChat() throws Exception {
        BackgroundSteps.onMainWithIm(BackgroundSteps.phone("93"), 1);
        long me = BackgroundSteps.myId();
        Peer host = BackgroundSteps.peer("93", 2);
        // Both peers are created on the same suffix. Each sender gets its own notification: 51 for
        // the first and 52 for the second.
        Peer other = BackgroundSteps.peer("93", 2);
        host.sendText(me, "are you there?");
        Ui.waitFor("the message notification", () -> BackgroundSteps.notification(51) != null);
        other.sendText(me, "hi from another host");
        Ui.waitFor("the other sender's notification", () -> BackgroundSteps.notification(52) != null);
        host.sendText(me, "hello again");
        // The third text reuses the first sender's notification. The wait for two stored records
        // plus 300 ms lets that notification update before it is read.
        Ui.waitFor("the second message stored", () -> BackgroundSteps.storedFrom(host.id).size() == 2);
        Ui.run(300);

        Notification notification = BackgroundSteps.notification(51);
        assertEquals(host.nickname, notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        // The notification shows the latest text from that sender, not the first one.
        assertEquals("hello again", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals("hi from another host",
                BackgroundSteps.notification(52).extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        // Tapping the notification opens the chat with both texts in order and marks the first
        // stored record as clicked.
        BackgroundSteps.tap(notification);
        ChatActivity chat = Ui.follow(ChatActivity.class);
        assertEquals("are you there?", chat.chatRecords.get(0).getMsgContent());
        assertEquals("hello again", chat.chatRecords.get(1).getMsgContent());
        assertTrue(BackgroundSteps.storedFrom(host.id).get(0).getIsChatClicked());
        Ui.screenshot(chat, "im-chat-from-notification");
        host.close();
        other.close();
    }

    @Test
    public void aGiftOutsideTheChatIsStoredAsAGiftRecordAndNotified() throws Exception {
        BackgroundSteps.onMainWithIm(BackgroundSteps.phone("94"), 2);
        long me = BackgroundSteps.myId();
        Peer fan = BackgroundSteps.peer("94", 1);
        BackgroundSteps.buyFirstPack(fan);
        // The arguments 1 and 2 reappear below as the image gift/1.png and the count 2 in the
        // stored text. The fan buys the first pack beforehand, and the send must return code 0.
        assertEquals(0, fan.sendGift(me, 1, 2).get("code").getAsInt());

        Ui.waitFor("the gift notification", () -> BackgroundSteps.notification(51) != null);
        Notification notification = BackgroundSteps.notification(51);
        assertEquals(fan.nickname, notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals(Ui.app().getString(com.sy.message.R.string.str_message_gift),
                notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        ChatRecordBean gift = BackgroundSteps.storedFrom(fan.id).get(0);
        // Gift records are stored with message type 5, and their text comes from the gift format
        // string.
        assertEquals(5, gift.getMsgType());
        assertEquals(Ui.app().getString(com.sy.message.R.string.str_chat_gift_received_format, "Rose", 2), gift.getMsgContent());
        assertTrue(gift.getUrl().endsWith("static/gift/1.png"));
        fan.close();
    }

    @Test
    public void anIncomingCallOpensTheCallScreenACancelMakesItAMissedCallAndInTheBackgroundItIsANotification() throws Exception {
        BackgroundSteps.onMainWithIm(BackgroundSteps.phone("95"), 1);
        long me = BackgroundSteps.myId();
        Peer host = BackgroundSteps.peer("95", 2);
        // The call request returns the server's answer. Its data object is what host.cancel takes
        // to cancel that same call.
        JsonObject ask = host.call(me);
        assertEquals(0, ask.get("code").getAsInt());

        ContainerDialogActivity incoming = Ui.follow(ContainerDialogActivity.class);
        Ui.waitFor("the incoming call", () -> incoming.incomingCallDialog != null && incoming.incomingCallDialog.isShowing());
        host.cancel(ask.getAsJsonObject("data"));
        Ui.waitFor("the missed call notice", () -> incoming.resultDialog != null && incoming.resultDialog.isShowing());
        assertTrue(incoming.resultDialog.message.startsWith(Ui.app().getString(com.sy.zegochat.R.string.str_you_have_a_missed_call)));
        // Finishing the container brings back the main screen, which must be on top before the app
        // goes to the background.
        incoming.finish();
        Ui.follow(MainActivity.class);

        // With the app in the background, the same call posts notification 0 on the FCM channel
        // instead of opening a screen. Tapping that notification opens the incoming-call container
        // again.
        Ui.pressHome();
        assertEquals(0, host.call(me).get("code").getAsInt());
        Ui.waitFor("the call notification", () -> BackgroundSteps.notification(0) != null);
        Notification notification = BackgroundSteps.notification(0);
        assertEquals(Ui.app().getString(com.sy.common.R.string.fcm_notification_channel_id), notification.getChannelId());
        BackgroundSteps.tap(notification);
        ContainerDialogActivity fromNotification = Ui.follow(ContainerDialogActivity.class);
        Ui.waitFor("the incoming call", () -> fromNotification.incomingCallDialog != null
                && fromNotification.incomingCallDialog.isShowing());
        host.close();
    }

    @Test
    public void aCallEndedWhileTheImWasDownIsReportedWhenTheImComesBack() throws Exception {
        BackgroundSteps.onMainWithIm(BackgroundSteps.phone("96"), 2);
        long me = BackgroundSteps.myId();
        Peer fan = BackgroundSteps.peer("96", 1);
        BackgroundSteps.buyFirstPack(fan);
        assertEquals(0, fan.call(me).get("code").getAsInt());
        ContainerDialogActivity incoming = Ui.follow(ContainerDialogActivity.class);
        Ui.waitFor("the incoming call", () -> incoming.incomingCallDialog != null && incoming.incomingCallDialog.isShowing());
        incoming.incomingCallDialog.findViewById(com.sy.common.R.id.iv_pick_up).performClick();
        Ui.idle();
        ChatRoomActivity room = Ui.follow(ChatRoomActivity.class);
        // Picking up must send ACCEPT to the caller as its next video push.
        assertEquals("ACCEPT", fan.nextPush("video", 30_000).getAsJsonObject("data").get("action").getAsString());

        // the network drops and the client's reconnects fail; the call screen keeps the end of the call
        // and gives up after 10 s
        NettyClient client = NettyClient.getInstance();
        // The real port is saved so it can be restored. A server socket bound to port 0 takes a
        // free port and is closed at once, so the client's reconnects go to a port with nothing
        // listening.
        int imPort = client.mImServerPort;
        try (ServerSocket unreachable = new ServerSocket(0)) {
            client.mImServerPort = unreachable.getLocalPort();
        }
        // Closing the channel drops the connection. The call screen then starts its disconnect
        // timer and keeps the call's end, which shows as TERMINATE in the stored caller state.
        client.mSocketChannel.close();
        Ui.waitFor("the disconnect on the call screen", () -> room.imDisconnectTimer != null);
        assertTrue(SPHelper.get("SP_CALLER_STATE", "").contains("TERMINATE"));
        // Moving the clock 10 s forward runs out the timer, so the call screen finishes and is
        // destroyed.
        Ui.advance(10_000);
        assertTrue(room.isFinishing());
        Ui.waitFor("the call screen closed", room::isDestroyed);

        // the network comes back: the kept end goes to the server, whose answer opens the call's end screen
        client.mImServerPort = imPort;
        BackgroundSteps.waitForIm();
        Ui.follow(VideoCallEndActivity.class);
        assertEquals("", SPHelper.get("SP_CALLER_STATE", ""));
        fan.close();
    }
}
