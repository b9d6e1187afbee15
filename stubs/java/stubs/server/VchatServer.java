package stubs.server;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import stubs.server.Store.User;

/**
 * Local replacement for the app's backend: HTTP API, file store, translator and Coda page stand-ins, and the
 * IM socket, all on 127.0.0.1 with state in memory. The app is pointed at it with the system property
 * {@code vchat.server.url} set to {@link #rootUrl()}.
 *
 * <p>Run on its own: {@code java stubs.server.VchatServer [httpPort] [imPort]} (0 or nothing = any free port).
 * System properties: {@code vchat.server.imHost} (address handed to clients for the IM socket, default
 * 127.0.0.1), {@code vchat.server.autoApprove=true} (covers and greetings pass review at once).
 *
 * <p>The static hooks stand in for the outside parties (SMS gateway, store billing, reviewers, operators).
 * None of them adds money: balances change only through orders whose payment was verified, gifts and calls.
 */
public final class VchatServer {

    private static VchatServer instance;

    private final Store store = new Store();
    private HttpServer http;
    private ExecutorService executor;
    private ImServer im;
    private HttpApi api;
    private int httpPort;
    private int imPort;
    private String imHost = System.getProperty("vchat.server.imHost", "127.0.0.1");

    /** Starts on free ports; returns the root URL (the value for the system property vchat.server.url). */
    public static synchronized String start() throws IOException {
        return start(0, 0);
    }

    public static synchronized String start(int httpPort, int imPort) throws IOException {
        if (instance != null) {
            throw new IllegalStateException("already started");
        }
        VchatServer s = new VchatServer();
        s.store.autoApprove = Boolean.getBoolean("vchat.server.autoApprove");
        s.api = new HttpApi(s.store, s);
        s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", httpPort), 0);
        s.http.createContext("/", s.api);
        s.executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "vchat-http");
            t.setDaemon(true);
            return t;
        });
        s.http.setExecutor(s.executor);
        s.http.start();
        s.httpPort = s.http.getAddress().getPort();
        s.im = new ImServer(s.store);
        try {
            s.imPort = s.im.start(imPort);
        } catch (InterruptedException e) {
            s.http.stop(0);
            Thread.currentThread().interrupt();
            throw new IOException(e);
        }
        instance = s;
        return s.root();
    }

    public static synchronized void stop() {
        if (instance != null) {
            instance.im.stop();
            instance.http.stop(0);
            instance.executor.shutdownNow();
            instance = null;
        }
    }

    /** Root URL, ending in "/": the API is under api/, the translator under translator/, the Coda page under coda/. */
    public static String rootUrl() {
        return get().root();
    }

    /** Base URL of the Retrofit API (root + "api/"). */
    public static String apiUrl() {
        return get().root() + "api/";
    }

    public static int httpPort() {
        return get().httpPort;
    }

    public static int imPort() {
        return get().imPort;
    }

    // ---------------------------------------------------------------- hooks for tests

    /** The SMS gateway's log: the last code sent to this phone, or null. */
    public static String lastSmsCode(String mobileCode, String mobile) {
        Store s = get().store;
        synchronized (s) {
            String[] sent = s.smsCodes.get(mobileCode + "|" + mobile);
            return sent == null ? null : sent[0];
        }
    }

    /** Sets a user's gender as an operator would; gender 2 makes the user a host (with the lowest chat price). */
    public static void setGender(long userId, int gender) {
        Store s = get().store;
        synchronized (s) {
            get().api.setGender(s.user(userId), gender);
        }
    }

    /** The store's record that a purchase with this token was paid for this SKU (checked by pay/google/valid). */
    public static void setPlayPurchasePaid(String purchaseToken, String sku) {
        Store s = get().store;
        synchronized (s) {
            s.paidPurchases.put(purchaseToken, sku);
        }
    }

    /** Coda's record that this transaction was paid (checked by pay/coda/inquiry). */
    public static void setCodaPaid(String txnId) {
        Store s = get().store;
        synchronized (s) {
            s.paidCodaTxns.add(txnId);
        }
    }

    /** The reviewer's decision on a user's pending cover. */
    public static void reviewCover(long userId, boolean pass) {
        Store s = get().store;
        synchronized (s) {
            s.reviewCover(s.user(userId), pass);
        }
    }

    /** The reviewer's decision on a user's pending greeting pictures. */
    public static void reviewGreetings(long userId, boolean pass) {
        Store s = get().store;
        synchronized (s) {
            s.reviewGreetings(s.user(userId), pass);
        }
    }

    public static void setAutoApprove(boolean autoApprove) {
        Store s = get().store;
        synchronized (s) {
            s.autoApprove = autoApprove;
        }
    }

    /**
     * The image moderation service will report this uploaded URL as nudity (detect result 2); a URL
     * prefix, such as rootUrl() + "files/", flags every upload under it.
     */
    public static void flagImage(String url) {
        Store s = get().store;
        synchronized (s) {
            s.flaggedImages.add(url);
        }
    }

    /** The face detector will find no face in this URL. */
    public static void markFaceless(String url) {
        Store s = get().store;
        synchronized (s) {
            s.faceless.add(url);
        }
    }

    /** Operator actions: block an account (HTTP 403 from then on) or a device uuid (HTTP 405). */
    public static void blockAccount(long userId) {
        Store s = get().store;
        synchronized (s) {
            s.user(userId).blocked = true;
        }
    }

    public static void blockDevice(String uuid) {
        Store s = get().store;
        synchronized (s) {
            s.blockedDevices.add(uuid);
        }
    }

    /** Publishes a newer app release (system/version offers it when its version code is higher). */
    public static void publishRelease(int versionCode, String versionName, boolean forced, String intro) {
        Store s = get().store;
        synchronized (s) {
            s.releases.put("latest", new Object[]{versionCode, versionName, forced ? 1 : 0, intro});
        }
    }

    /** Changes one entry of system/configs (the server reads the same values). */
    public static void setConfig(String key, String value) {
        Store s = get().store;
        synchronized (s) {
            s.configs.put(key, value);
        }
    }

    /** Takes every entry out of system/configs (an operator emptying them); putConfigs puts them back. */
    public static Map<String, String> takeConfigs() {
        Store s = get().store;
        synchronized (s) {
            Map<String, String> taken = new LinkedHashMap<>(s.configs);
            s.configs.clear();
            return taken;
        }
    }

    public static void putConfigs(Map<String, String> configs) {
        Store s = get().store;
        synchronized (s) {
            s.configs.putAll(configs);
        }
    }

    /** Moves the server clock forward (call durations, SMS expiry, daily limits). */
    public static void advanceClock(long millis) {
        Store s = get().store;
        synchronized (s) {
            s.clockOffset += millis;
        }
    }

    /** Read-only view of a user's account and profile state. */
    public static Map<String, Object> account(long userId) {
        Store s = get().store;
        synchronized (s) {
            User u = s.user(userId);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", u.id);
            m.put("gender", u.gender);
            m.put("nickname", u.nickname);
            m.put("birthday", u.birthday);
            m.put("channelId", u.channelId);
            m.put("charge", u.charge);
            m.put("earnings", u.earnings);
            m.put("freeTimes", u.freeTimes);
            m.put("vip", s.isVip(u));
            m.put("chatPrice", u.chatPrice);
            m.put("online", u.online);
            m.put("imConnected", get().im.isConnected(userId));
            m.put("imHeartbeats", get().im.heartbeats.getOrDefault(userId, 0));
            m.put("statusType", s.statusType(u));
            m.put("fcmToken", u.fcmToken);
            m.put("channelId", u.channelId);
            return m;
        }
    }

    /** The id of the user registered with this phone, or 0. */
    public static long userIdByPhone(String mobileCode, String mobile) {
        Store s = get().store;
        synchronized (s) {
            User u = s.byPhone(mobileCode, mobile);
            return u == null ? 0 : u.id;
        }
    }

    /** The rows log/load received (uuid, userId, accessType, activate, channelId, time), oldest first. */
    public static java.util.List<Map<String, Object>> activations() {
        Store s = get().store;
        synchronized (s) {
            return new java.util.ArrayList<>(s.activations);
        }
    }

    /** Number of statistics rows received through log/collect. */
    public static int collectedLogCount() {
        Store s = get().store;
        synchronized (s) {
            return s.collectedLogs.size();
        }
    }

    // ---------------------------------------------------------------- internals

    private static synchronized VchatServer get() {
        if (instance == null) {
            throw new IllegalStateException("server not started");
        }
        return instance;
    }

    String root() {
        return "http://127.0.0.1:" + httpPort + "/";
    }

    String imHost() {
        return imHost;
    }

    int imPortNumber() {
        return imPort;
    }

    public static void main(String[] args) throws Exception {
        int httpPort = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        int imPort = args.length > 1 ? Integer.parseInt(args[1]) : 0;
        String root = start(httpPort, imPort);
        System.out.println("[vchat-server] HTTP " + root + " (API " + apiUrl() + "), IM 127.0.0.1:" + imPort());
        System.out.println("[vchat-server] run the app with -Dvchat.server.url=" + root);
        Runtime.getRuntime().addShutdownHook(new Thread(VchatServer::stop));
        Thread.currentThread().join();
    }
}
