/*
 * Keeps all server state in memory and applies the rules that move diamonds and earnings. Paid
 * orders reach balances only through completeOrder, which credits an order once per proof of
 * payment and records that proof in usedPurchases. sendGift and settle take diamonds off the
 * payer's charge, append an Entry to the ledger and add the ratio-derived earning to the earner.
 * sumEarned reads the ledger back, so a host's level comes from those entries, and withdraw takes
 * converted earnings off the same balance. Config values stay strings and are parsed on every
 * read, so a changed entry applies on the next call, while an absent key makes intConfig and
 * doubleConfig fail.
 */
package stubs.server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;

/**
 * All server state, in memory, and the rules that move money. Every access holds the lock of the
 * Store instance (HTTP and IM threads share it).
 */
final class Store {

    static final long DAY = 24L * 3600 * 1000;
    /** Level i (0-9) reaches up to LEVEL_RULES[i] inclusive; above the last one is level 10 (as the level screens read them). */
    static final int[] LEVEL_RULES = {0, 2000, 10000, 50000, 200000, 500000, 1000000, 2000000, 5000000, 10000000};

    /** An error answered in the envelope (HTTP 200), or with an HTTP status when status != 200. */
    static final class ApiError extends RuntimeException {
        final int code;
        final int status;

        ApiError(int code, String message) {
            this(code, message, 200);
        }

        ApiError(int code, String message, int status) {
            super(message);
            this.code = code;
            this.status = status;
        }
    }

    static final class User {
        long id;
        String mobile = "", mobileCode = "", nation = "", pwd = "";
        String nickname = "", avatar = "", birthday = "", introduction = "", label = "", cover = "";
        int gender;
        int chatPrice;
        String appearanceLevel = "";
        String googleId, facebookId, fcmToken = "", channelId = "", uuid = "";
        String token;
        boolean blocked;
        long createTime, lastSeen;
        int charge, earnings, freeTimes;
        String vipDay = "";
        int vipDayUsed;
        long vipExpires, totalCharge;
        final Set<Long> following = new LinkedHashSet<>();
        final Set<Long> blocks = new LinkedHashSet<>();
        final List<Map<String, Object>> gallery = new ArrayList<>();
        final List<Map<String, Object>> labels = new ArrayList<>();
        final List<Map<String, Object>> greetings = new ArrayList<>();
        String greetingText = "";
        long greetingTime;
        String pendingCover = "";
        int coverAudit = -1;
        final List<Map<String, Object>> messages = new ArrayList<>();
        boolean online;
        long onlineSince;
        final List<long[]> onlineSpans = new ArrayList<>();
        long liveId;
        long massMessageTime;
        long dispatchedHost;

        boolean host() {
            return gender == 2;
        }
    }

    static final class Gift {
        int id, amount;
        String name, icon, clickConfig;
    }

    static final class Price {
        int id, amount, extraAmount, pay, givingFreeTimes;
        String attach;
        boolean vip;
    }

    static final class Order {
        long id, userId, payTime, createTime;
        Price price;
        boolean addFreeTimes;
        int payway, status;
        String paywayId = "";
    }

    /** One money movement: type 0 call, 1 gift. */
    static final class Entry {
        long id, payer, earner, time, duration, roomId;
        int type, amount, earning, freeEarning, giftId, giftNum;
    }

    static final class Withdraw {
        long id, userId, createTime;
        int amount, earning, before, after, status;
        String mobile, mobileCode, account, orderId;
    }

    static final class Call {
        long roomId, matchId, caller, callee, payer, earner;
        String source;
        int matchType, price, state; // state 0 ringing, 1 active, 2 ended
        boolean free, answered;
        long askTime, acceptTime, endTime, duration;
        int amount, earning, giftEarning;
        String terminate;
    }

    final Random random = new Random();
    long clockOffset;
    final Map<String, String> configs = new LinkedHashMap<>();
    final List<Gift> gifts = new ArrayList<>();
    final List<Price> prices = new ArrayList<>();
    final List<Map<String, Object>> videoLabels = new ArrayList<>();
    final List<String> sensitiveWords = new ArrayList<>();
    final Map<Long, User> users = new LinkedHashMap<>();
    final Map<String, Long> tokens = new HashMap<>();
    final Set<String> replacedTokens = new HashSet<>();
    final Set<String> blockedDevices = new HashSet<>();
    final Map<String, String[]> smsCodes = new HashMap<>(); // phone -> {code, type, time}
    final Map<Long, Order> orders = new LinkedHashMap<>();
    final Map<String, String> paidPurchases = new HashMap<>(); // Play purchase token -> SKU
    final Map<String, Long> usedPurchases = new HashMap<>();   // purchase token / txn -> order
    final Set<String> paidCodaTxns = new HashSet<>();
    final Map<String, Long> codaTxns = new HashMap<>();       // Coda txn id -> order
    final List<Entry> ledger = new ArrayList<>();
    final List<Withdraw> withdraws = new ArrayList<>();
    final Map<Long, Call> calls = new HashMap<>();
    final Map<Long, long[]> lives = new HashMap<>(); // live id -> {userId, start, end}
    final List<Map<String, Object>> comments = new ArrayList<>();
    final List<Map<String, Object>> reports = new ArrayList<>();
    final List<Map<String, Object>> activations = new ArrayList<>();
    final List<Map<String, Object>> collectedLogs = new ArrayList<>();
    final Map<Long, Map<String, Object>> detections = new HashMap<>();
    final Set<String> flaggedImages = new HashSet<>();
    final Set<String> faceless = new HashSet<>();
    final Map<String, Object[]> releases = new HashMap<>();
    boolean autoApprove;
    long seq = 1000, userSeq = 100000, roomSeq = 5000000;

    Store() {
        String[][] cfg = {
                {"google_client_id", "local-client.apps.googleusercontent.com"},
                {"translate_secret_key", "local-translator-key"},
                {"cash_ratio", "0.2"}, {"sex_limit", "3"}, {"live_detect_sec", "30"}, {"video_detect_sec", "30"},
                {"sex_off_when", "0"}, {"gift_detect_sec", "1"},
                {"new_male_match_tip_times", "3"}, {"new_male_match_tip_interval", "60"},
                {"other_male_match_tip_times", "3"}, {"other_male_match_tip_interval", "120"},
                {"new_female_match_tip_times", "3"}, {"new_female_match_tip_interval", "60"},
                {"other_female_match_tip_times", "3"}, {"other_female_match_tip_interval", "120"},
                {"withdraw_ratio", "0.01"}, {"withdraw_limit_min", "10"}, {"withdraw_limit_max", "500"},
                {"free_match_period", "60"}, {"match_free_for_recharge", "1"}, {"match_free_for_continue", "1"},
                {"video_chat_not_enough_sec", "60"}, {"chat_price_level", "60,90,120,150,200"}, {"chat_price", "60"},
                {"earning_ratio", "0.6"}, {"free_earning_ratio", "0.3"},
                {"live_close_icon_invisible", "0"}, {"back_auto_live", "0"}, {"submit_auto_live", "0"},
                {"modify_price_prompt_times", "3"}, {"vip_free_matches_every_day", "3"},
                {"register_free_times", "1"}, {"live_check_times_every_day", "3"}, {"mass_message_interval_sec", "3600"}};
        for (String[] kv : cfg) {
            configs.put(kv[0], kv[1]);
        }
        String[][] giftRows = {{"Rose", "10", "1,10,99"}, {"Kiss", "50", "1,5,10"}, {"Teddy", "100", "1,5,10"},
                {"Ring", "500", "1,3"}, {"Crown", "1000", "1"}, {"Castle", "5000", "1"}};
        for (int i = 0; i < giftRows.length; i++) {
            Gift g = new Gift();
            g.id = i + 1;
            g.name = giftRows[i][0];
            g.amount = Integer.parseInt(giftRows[i][1]);
            g.clickConfig = giftRows[i][2];
            g.icon = "static/gift/" + g.id + ".png";
            gifts.add(g);
        }
        int[][] priceRows = {{100, 0, 99, 0}, {500, 50, 499, 1}, {1000, 150, 999, 2}, {3000, 600, 2999, 5}};
        for (int[] row : priceRows) {
            addPrice(row[0], row[1], row[2], row[3], false);
        }
        addPrice(300, 0, 999, 3, true);
        addPrice(1200, 0, 2999, 10, true);
        addPrice(3000, 0, 5999, 25, true);
        String[] maleRated = {"Handsome", "Funny", "Polite", "Generous", "Boring", "Rude"};
        String[] femaleRated = {"Beautiful", "Sweet", "Talkative", "Good figure", "Cold", "Inattentive"};
        for (int i = 0; i < 6; i++) {
            addVideoLabel(maleRated[i], 1);
            addVideoLabel(femaleRated[i], 2);
        }
        sensitiveWords.add("whatsapp");
        sensitiveWords.add("telegram");
        sensitiveWords.add("wechat");
    }

    private void addPrice(int amount, int extra, int pay, int freeTimes, boolean vip) {
        Price p = new Price();
        p.id = prices.size() + 1;
        p.amount = amount;
        p.extraAmount = extra;
        p.pay = pay;
        p.givingFreeTimes = freeTimes;
        p.vip = vip;
        p.attach = (vip ? "vchat_vip_" : "vchat_diamond_") + amount;
        prices.add(p);
    }

    private void addVideoLabel(String content, int gender) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", videoLabels.size() + 1);
        m.put("content", content);
        m.put("gender", gender);
        videoLabels.add(m);
    }

    // ---------------------------------------------------------------- basics

    long now() {
        // Unlike a real server clock, this time can be moved by clockOffset, so SMS expiry, VIP
        // days, online spans and call durations all follow that offset.
        return System.currentTimeMillis() + clockOffset;
    }

    long nextId() {
        return ++seq;
    }

    int intConfig(String key) {
        return Integer.parseInt(configs.get(key).trim());
    }

    double doubleConfig(String key) {
        return Double.parseDouble(configs.get(key).trim());
    }

    String time(long t) {
        return t <= 0 ? "" : format("yyyy-MM-dd HH:mm:ss", t);
    }

    String day(long t) {
        return format("yyyy-MM-dd", t);
    }

    String month(long t) {
        return format("yyyy-MM", t);
    }

    static String format(String pattern, long t) {
        SimpleDateFormat f = new SimpleDateFormat(pattern);
        f.setTimeZone(TimeZone.getDefault());
        return f.format(new Date(t));
    }

    long startOfDay(long t) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(t);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    /** Start of the period: 0 today, 1 this week (Monday), 2 this month. */
    long periodStart(int period) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(startOfDay(now()));
        if (period == 1) {
            int back = (c.get(Calendar.DAY_OF_WEEK) + 5) % 7;
            c.add(Calendar.DAY_OF_MONTH, -back);
        } else if (period == 2) {
            c.set(Calendar.DAY_OF_MONTH, 1);
        }
        return c.getTimeInMillis();
    }

    User user(long id) {
        User u = users.get(id);
        if (u == null) {
            throw new ApiError(1103, "User does not exist");
        }
        return u;
    }

    User newUser() {
        User u = new User();
        u.id = ++userSeq;
        u.createTime = now();
        u.freeTimes = intConfig("register_free_times");
        users.put(u.id, u);
        return u;
    }

    String issueToken(User u) {
        if (u.token != null) {
            tokens.remove(u.token);
            replacedTokens.add(u.token);
        }
        u.token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(u.token, u.id);
        return u.token;
    }

    boolean isVip(User u) {
        return u.vipExpires > now();
    }

    int vipDayLeft(User u) {
        if (!isVip(u)) {
            return 0;
        }
        int used = day(now()).equals(u.vipDay) ? u.vipDayUsed : 0;
        return Math.max(0, intConfig("vip_free_matches_every_day") - used);
    }

    boolean blockedEitherWay(User a, User b) {
        return a.blocks.contains(b.id) || b.blocks.contains(a.id);
    }

    Call currentCall(long userId) {
        for (Call c : calls.values()) {
            if (c.state < 2 && (c.caller == userId || c.callee == userId)) {
                return c;
            }
        }
        return null;
    }

    /** 1 online, 2 busy, 3 live, 4 active recently, 0 offline. */
    int statusType(User u) {
        if (u.online) {
            if (currentCall(u.id) != null) {
                return 2;
            }
            return u.liveId > 0 ? 3 : 1;
        }
        return now() - u.lastSeen < 10 * 60 * 1000L ? 4 : 0;
    }

    void setOnline(User u, boolean online) {
        if (online == u.online) {
            return;
        }
        u.online = online;
        if (online) {
            u.onlineSince = now();
        } else {
            u.onlineSpans.add(new long[]{u.onlineSince, now()});
            u.lastSeen = now();
            if (u.liveId > 0) {
                lives.get(u.liveId)[2] = now();
                u.liveId = 0;
            }
        }
    }

    int level(User u) {
        long value = u.host() ? sumEarned(u.id, periodStart(2), Long.MAX_VALUE) : u.totalCharge;
        int level = 0;
        for (int rule : LEVEL_RULES) {
            if (value > rule) {
                level++;
            }
        }
        return level;
    }

    void message(User u, String title, String content) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", nextId());
        m.put("title", title);
        m.put("content", content);
        m.put("createTime", time(now()));
        u.messages.add(m);
    }

    // ---------------------------------------------------------------- SMS

    String sendSms(String mobileCode, String mobile, int type) {
        // The code is printed to standard output and kept in smsCodes under "mobileCode|mobile".
        // Nothing is sent to a phone, unlike an SMS gateway, and a newer code for the same phone
        // replaces the older one.
        String code = String.format("%04d", random.nextInt(10000));
        smsCodes.put(mobileCode + "|" + mobile, new String[]{code, String.valueOf(type), String.valueOf(now())});
        System.out.println("[vchat-server] SMS to +" + mobileCode + " " + mobile + ": verification code " + code
                + " (type " + type + ")");
        return code;
    }

    void checkSms(String mobileCode, String mobile, String code, int type) {
        String[] sent = smsCodes.get(mobileCode + "|" + mobile);
        if (sent == null || !sent[0].equals(code) || Integer.parseInt(sent[1]) != type
                || now() - Long.parseLong(sent[2]) > 10 * 60 * 1000L) {
            throw new ApiError(1001, "Verification code is wrong or expired");
        }
        smsCodes.remove(mobileCode + "|" + mobile);
    }

    User byPhone(String mobileCode, String mobile) {
        for (User u : users.values()) {
            if (!u.mobile.isEmpty() && u.mobile.equals(mobile) && u.mobileCode.equals(mobileCode)) {
                return u;
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- money

    Gift gift(int id) {
        for (Gift g : gifts) {
            if (g.id == id) {
                return g;
            }
        }
        throw new ApiError(1, "Gift does not exist");
    }

    Price price(int id) {
        for (Price p : prices) {
            if (p.id == id) {
                return p;
            }
        }
        throw new ApiError(1, "Recharge option does not exist");
    }

    Order newOrder(User u, Price p, boolean addFreeTimes, int payway) {
        Order o = new Order();
        o.id = nextId();
        o.userId = u.id;
        o.price = p;
        o.addFreeTimes = addFreeTimes;
        o.payway = payway;
        o.createTime = now();
        orders.put(o.id, o);
        return o;
    }

    /** Credits a paid order once; the same proof of payment later gives the same answer. */
    void completeOrder(Order o, String proof) {
        Long used = usedPurchases.get(proof);
        if (used != null && used != o.id) {
            throw new ApiError(1, "This payment was already used for another order");
        }
        if (o.status == 1) {
            if (!proof.equals(o.paywayId)) {
                throw new ApiError(1, "Order already paid");
            }
            return;
        }
        User u = user(o.userId);
        int diamonds = o.price.amount + o.price.extraAmount;
        u.charge += diamonds;
        u.totalCharge += diamonds;
        if (o.addFreeTimes) {
            u.freeTimes += o.price.givingFreeTimes;
        }
        if (o.price.vip) {
            u.vipExpires = Math.max(u.vipExpires, now()) + 30 * DAY;
            message(u, "VIP activated", "Your VIP privileges are valid until " + time(u.vipExpires) + ".");
        }
        o.status = 1;
        o.payTime = now();
        o.paywayId = proof;
        usedPurchases.put(proof, o.id);
        message(u, "Recharge succeeded", diamonds + " diamonds were added to your balance.");
    }

    int ratioOf(int amount, String ratioKey) {
        return (int) Math.floor(amount * doubleConfig(ratioKey));
    }

    /** Price x count off the sender's balance, the earning ratio of it to the receiver. */
    Entry sendGift(User from, User to, Gift g, int count, long roomId) {
        if (count <= 0) {
            throw new ApiError(1, "Gift count must be positive");
        }
        if (blockedEitherWay(from, to)) {
            throw new ApiError(from.blocks.contains(to.id) ? 2006 : 2005, "Blocked");
        }
        int total = g.amount * count;
        if (from.charge < total) {
            throw new ApiError(1105, "Not enough Money");
        }
        from.charge -= total;
        Entry e = new Entry();
        e.id = nextId();
        e.type = 1;
        e.payer = from.id;
        e.earner = to.id;
        e.amount = total;
        e.earning = ratioOf(total, "earning_ratio");
        e.giftId = g.id;
        e.giftNum = count;
        e.roomId = roomId;
        e.time = now();
        to.earnings += e.earning;
        ledger.add(e);
        Call c = calls.get(roomId);
        if (c != null && c.earner == to.id) {
            c.giftEarning += e.earning;
        }
        return e;
    }

    /** Ends a call; an answered call is paid per started minute at the earner's price. */
    void settle(Call c, String terminate) {
        if (c.state == 2) {
            return;
        }
        c.endTime = now();
        c.terminate = terminate;
        boolean charged = c.state == 1 && !"TERMINATE_FAIL".equals(terminate) && !"TERMINATE_CANCEL".equals(terminate)
                && !"TERMINATE_TIMEOUT".equals(terminate);
        c.state = 2;
        if (!charged) {
            return;
        }
        c.duration = Math.max(1, (c.endTime - c.acceptTime) / 1000);
        int freePeriod = c.free ? intConfig("free_match_period") : 0;
        long paidSeconds = c.duration - freePeriod;
        int minutes = paidSeconds > 0 ? (int) ((paidSeconds + 59) / 60) : 0;
        User payer = user(c.payer);
        User earner = user(c.earner);
        int cost = Math.min(c.price * minutes, payer.charge);
        payer.charge -= cost;
        int freeMinutes = c.free ? (int) ((Math.min(c.duration, freePeriod) + 59) / 60) : 0;
        Entry e = new Entry();
        e.id = nextId();
        e.type = 0;
        e.payer = payer.id;
        e.earner = earner.id;
        e.amount = cost;
        if (earner.host()) {
            e.earning = ratioOf(cost, "earning_ratio");
            e.freeEarning = ratioOf(freeMinutes * c.price, "free_earning_ratio");
        }
        e.duration = c.duration;
        e.roomId = c.roomId;
        e.time = c.endTime;
        earner.earnings += e.earning + e.freeEarning;
        ledger.add(e);
        c.amount = cost;
        c.earning = e.earning + e.freeEarning;
    }

    int sumEarned(long userId, long from, long to) {
        int sum = 0;
        for (Entry e : ledger) {
            if (e.earner == userId && e.time >= from && e.time < to) {
                sum += e.earning + e.freeEarning;
            }
        }
        return sum;
    }

    Withdraw withdraw(User u, String mobile, String mobileCode, String account, int amountCents) {
        int min = intConfig("withdraw_limit_min") * 100;
        int max = intConfig("withdraw_limit_max") * 100;
        if (amountCents < min || amountCents > max) {
            throw new ApiError(1, "The cashout amount must be between $" + min / 100 + " and $" + max / 100);
        }
        if (amountCents % 1000 != 0) {
            throw new ApiError(1, "The cashout amount must be a multiple of $10");
        }
        if (account == null || account.isEmpty()) {
            throw new ApiError(1, "Payment account is missing");
        }
        int earning = (int) Math.round(amountCents / doubleConfig("withdraw_ratio") / 100d);
        if (u.earnings < earning) {
            throw new ApiError(1, "Not enough earnings");
        }
        Withdraw w = new Withdraw();
        w.id = nextId();
        w.userId = u.id;
        w.orderId = "W" + w.id;
        w.amount = amountCents;
        w.earning = earning;
        w.before = u.earnings;
        u.earnings -= earning;
        w.after = u.earnings;
        w.mobile = mobile;
        w.mobileCode = mobileCode;
        w.account = account;
        w.createTime = now();
        withdraws.add(w);
        message(u, "Cashout submitted", "Your cashout of $" + amountCents / 100 + " is being processed.");
        return w;
    }

    // ---------------------------------------------------------------- reviews

    void submitCover(User u, String url) {
        u.pendingCover = url;
        u.coverAudit = 0;
        if (autoApprove) {
            reviewCover(u, true);
        }
    }

    void reviewCover(User u, boolean pass) {
        if (u.coverAudit != 0) {
            return;
        }
        u.coverAudit = pass ? 1 : 2;
        if (pass) {
            u.cover = u.pendingCover;
        }
        message(u, "Cover review", pass ? "Your cover photo was approved." : "Your cover photo was rejected.");
    }

    void reviewGreetings(User u, boolean pass) {
        for (Map<String, Object> g : u.greetings) {
            if (Integer.valueOf(0).equals(g.get("auditStatus"))) {
                g.put("auditStatus", pass ? 1 : 2);
                g.put("updateTime", time(now()));
            }
        }
    }
}
