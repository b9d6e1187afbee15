package com.sy.common;

import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sy.common.account.UserAccountManager;
import com.sy.common.db.bean.ChatRecordBean;
import com.sy.common.db.greendao.ChatRecordBeanDao;
import com.sy.common.db.helper.DbHelper;
import com.sy.main.view.ui.activity.MainActivity;
import com.sy.testing.Flows;
import com.sy.testing.Peer;
import com.sy.testing.Ui;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

import stubs.server.VchatServer;

/** Steps the background-job tests share. */
public final class BackgroundSteps {

    private static int counter;

    private BackgroundSteps() {
    }

    /** A phone number no other test uses: the prefix, then digits from a counter and the clock. */
    public static String phone(String prefix) {
        return prefix + String.format("%06d", (System.currentTimeMillis() / 10 + ++counter) % 1000000);
    }

    public static long myId() {
        return UserAccountManager.getInstance().getUserId();
    }

    /** A new user registered through the app (gender 1 male, 2 female) on Main, once its IM socket is logged in. */
    public static MainActivity onMainWithIm(String phone, int gender) {
        MainActivity main = Flows.registerNewUser(phone, "secret1", gender);
        waitForIm();
        return main;
    }

    public static void waitForIm() {
        long id = myId();
        Ui.waitFor("IM login", () -> (Boolean) VchatServer.account(id).get("imConnected"));
    }

    /** The other phone: a user with a profile (gender 2 a host), logged in to the IM server. */
    public static Peer peer(String prefix, int gender) throws InterruptedException {
        Peer peer = Peer.register(phone(prefix), gender);
        peer.connectIm();
        return peer;
    }

    /**
     * The other phone buys the first diamond pack with Play billing.
     */
    public static void buyFirstPack(Peer peer) {
        peer.buysDiamonds(peer.get("system/charges", Map.of()).getAsJsonArray().get(0).getAsJsonObject().get("id").getAsInt());
    }

    /** What the server answers this phone's user for a GET of the API path (the envelope's data). */
    public static JsonElement appGet(String path) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(System.getProperty("vchat.server.url") + "api/" + path).openConnection();
        connection.setRequestProperty("MODULETOKEN", UserAccountManager.getInstance().getToken());
        try (InputStreamReader body = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(body).getAsJsonObject().get("data");
        }
    }

    /** The records this phone keeps from the other user. */
    public static List<ChatRecordBean> storedFrom(long otherId) {
        return DbHelper.getDaoSession().getChatRecordBeanDao().queryBuilder()
                .where(ChatRecordBeanDao.Properties.FromUserId.eq(otherId)).list();
    }

    /** The notification showing with this id, or null. */
    public static Notification notification(int id) {
        NotificationManager manager = (NotificationManager) Ui.app().getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(manager).getNotification(id);
    }

    /** The user taps the notification. */
    public static void tap(Notification notification) throws Exception {
        notification.contentIntent.send();
        Ui.idle();
    }
}
