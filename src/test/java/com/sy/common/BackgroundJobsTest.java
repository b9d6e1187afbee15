/*
 * End-to-end Robolectric tests of background behaviour against the stub server: FCM token upload
 * and push notifications, install-referrer channel attribution, timed statistics uploads, and how
 * chat messages reach an open chat or a notification. Each test registers a fresh user through
 * Flows with a unique phone number from BackgroundSteps and drives the app through Ui. It then
 * checks the result on VchatServer, in the shown notifications, or in the local greenDAO database.
 * Peers act as other phones sending IM messages. The statistics test swaps RxJava's computation
 * scheduler for a TestScheduler so ten minutes pass only when the test advances it.
 */
package com.sy.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Notification;
import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;
import com.sy.common.db.greendao.ChatRecordBeanDao;
import com.sy.common.db.helper.DbHelper;
import com.sy.common.push.service.FireBaseOfflineMsgService;
import com.sy.common.net.socket.netty.NettyClient;
import com.sy.main.view.ui.activity.MainActivity;
import com.sy.message.view.ui.activity.ChatActivity;
import com.sy.testing.AppTestRunner;
import com.sy.testing.Flows;
import com.sy.testing.Peer;
import com.sy.testing.Ui;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import stubs.server.VchatServer;

/** The FCM push, the install referrer, the statistics upload, the front/back tracking. */
@RunWith(AppTestRunner.class)
public class BackgroundJobsTest {

    @Test
    public void theFcmTokenIsKeptAndUploadedAndAPushInTheBackgroundIsNotifiedAndOpensMain() throws Exception {
        // The token reaches the service before any user is registered, so the wait below checks
        // that it is kept and sent to the server once the account exists.
        FireBaseOfflineMsgService fcm = Robolectric.buildService(FireBaseOfflineMsgService.class).create().get();
        fcm.onNewToken("fcm-token-of-this-phone");
        String phone = BackgroundSteps.phone("81");
        MainActivity main = Flows.registerNewUser(phone, "secret1", 1);
        long me = BackgroundSteps.myId();
        Ui.waitFor("the token on the server", () -> "fcm-token-of-this-phone".equals(VchatServer.account(me).get("fcmToken")));

        // With the app in the background, the push below is expected to become a system
        // notification with id 0.
        Ui.pressHome();
        Bundle data = new Bundle();
        data.putString("title", "A host is online");
        data.putString("body", "Come and say hello");
        fcm.onMessageReceived(new RemoteMessage(data));
        Notification notification = BackgroundSteps.notification(0);
        assertEquals("A host is online", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Come and say hello", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        BackgroundSteps.tap(notification);
        // assertSame checks that the tap brings back the MainActivity instance that already
        // exists, not a new one.
        assertSame(main, Ui.follow(MainActivity.class));
    }

    @Test
    public void theInstallReferrerChannelGoesWithTheRegistration() {
        // The broadcast is limited to the app's own package and carries a referrer whose
        // utm_source, partner7, is expected to end up as the account's channelId.
        Ui.app().sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER").setPackage(Ui.app().getPackageName())
                .putExtra("referrer", "utm_source=partner7&utm_medium=cpc"));
        // Idling lets the receiver handle the referrer before registration, which is where the
        // channel is sent.
        Ui.idle();
        Flows.registerNewUser(BackgroundSteps.phone("82"), "secret1", 1);
        assertEquals("partner7", VchatServer.account(BackgroundSteps.myId()).get("channelId"));
    }

    @Test
    public void theStatisticsAreUploadedEveryTenMinutesInTheBackground() {
        TestScheduler clock = new TestScheduler();
        // The handler must be installed before registration so that any interval the app starts on
        // the computation scheduler runs on this clock.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        Flows.registerNewUser(BackgroundSteps.phone("83"), "secret1", 1);
        Ui.run(1000);
        // The baseline is taken after a second of idle time, so uploads made at login are not
        // counted as timed ones.
        int before = VchatServer.collectedLogCount();
        clock.advanceTimeBy(10, TimeUnit.MINUTES);
        Ui.run(1000);
        assertEquals("no upload while the app is in front", before, VchatServer.collectedLogCount());

        Ui.pressHome();
        clock.advanceTimeBy(10, TimeUnit.MINUTES);

        // Ten minutes in the background must add at least two collected logs to the baseline.
        Ui.waitFor("the upload", () -> VchatServer.collectedLogCount() >= before + 2);
        // Once uploaded, the rows are expected to be deleted from the local log table.
        Ui.waitFor("the uploaded rows removed", () -> DbHelper.getDaoSession().getLogRoDataDao().count() == 0);
    }

    @Test
    public void anOpenChatTakesItsMessagesWithoutNotificationsAndComingBackToTheAppReconnectsTheImAtOnce() throws Exception {
        BackgroundSteps.onMainWithIm(BackgroundSteps.phone("84"), 1);
        long me = BackgroundSteps.myId();
        Peer host = BackgroundSteps.peer("84", 2);
        host.sendText(me, "hello");
        // Chat messages arriving while no chat is open are shown as notification id 51.
        Ui.waitFor("the message notification", () -> BackgroundSteps.notification(51) != null);
        BackgroundSteps.tap(BackgroundSteps.notification(51));
        ChatActivity chat = Ui.follow(ChatActivity.class);
        // Opening the chat from the notification clears it.
        assertNull(BackgroundSteps.notification(51));
        host.sendText(me, "are you reading?");
        Ui.waitFor("the message in the open chat", () -> chat.chatRecords.stream()
                .anyMatch(record -> "are you reading?".equals(record.getMsgContent())));
        // A message for the open chat is shown there and raises no notification.
        assertNull(BackgroundSteps.notification(51));

        Ui.pressHome();
        // the retry after a drop is put off, so only coming back can reconnect
        NettyClient client = NettyClient.getInstance();
        // The interval is saved so it can be restored, because NettyClient is a shared singleton.
        long retrySeconds = client.mIntervalDuration;
        client.mIntervalDuration = 3600;
        // Closing the channel simulates a dropped connection. The server then reports the user as
        // no longer IM-connected.
        client.mSocketChannel.close();
        Ui.waitFor("IM logout", () -> !(Boolean) VchatServer.account(me).get("imConnected"));
        // what came while away reaches the open chat at the IM login; each is stored under its sender
        Peer other = BackgroundSteps.peer("84", 2);
        other.sendText(me, "from another host");
        host.sendText(me, "one");
        host.sendText(me, "two");
        Ui.returnToApp();
        BackgroundSteps.waitForIm();
        client.mIntervalDuration = retrySeconds;
        Ui.waitFor("the batch in the open chat", () -> chat.chatRecords.stream()
                .anyMatch(record -> "two".equals(record.getMsgContent())));
        // Exactly one record is stored under the other host's chat id, so the batch was split by
        // sender and not all filed under the open chat.
        assertEquals(1, DbHelper.getDaoSession().getChatRecordBeanDao().queryBuilder()
                .where(ChatRecordBeanDao.Properties.ChatId.eq(other.id)).count());
        other.close();

        // After the chat is closed, a new message raises notification 51 again.
        chat.finish();
        Ui.follow(MainActivity.class);
        host.sendText(me, "bye");
        Ui.waitFor("a notification again", () -> BackgroundSteps.notification(51) != null);
        host.close();
    }
}
