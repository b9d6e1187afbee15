package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import cn.sooying.im.netty.MessageBase;
import io.netty.bootstrap.ServerBootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelOption;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioServerSocketChannel;
import io.netty.handler.codec.protobuf.ProtobufDecoder;
import io.netty.handler.codec.protobuf.ProtobufEncoder;
import io.netty.handler.codec.protobuf.ProtobufVarint32FrameDecoder;
import io.netty.handler.codec.protobuf.ProtobufVarint32LengthFieldPrepender;
import io.netty.handler.timeout.IdleStateEvent;
import io.netty.handler.timeout.IdleStateHandler;
import io.netty.util.AttributeKey;
import stubs.server.Store.ApiError;
import stubs.server.Store.Call;
import stubs.server.Store.User;

/**
 * The IM socket: varint32-framed MessageBase.Message frames whose content is JSON {biz, data}. Binds sockets
 * to users, forwards chat and gifts, keeps offline messages, and drives video calls and random matches.
 */
final class ImServer {

    /** A video request as the client sends it (field names as in the app's VideoRequest). */
    static final class Video {
        long matchId, sender, receiver, roomId, duration, sendTime;
        boolean caller, passive, needLiveAgain;
        String source, action, terminate;
        int amount, earning, giftEarning, matchType;
        List<Long> matched;
    }

    static final class Match {
        long id, male;
        int matchType;
        final Set<Long> tried = new LinkedHashSet<>();
        Call call;
    }

    private static final AttributeKey<Long> USER = AttributeKey.valueOf("vchat.user");

    private final Store s;
    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final Map<Long, Channel> sessions = new ConcurrentHashMap<>();
    /** Heartbeats each user's client has sent. */
    final Map<Long, Integer> heartbeats = new ConcurrentHashMap<>();
    private final Map<Long, List<Object>> offline = new HashMap<>();
    private final Map<Long, Match> matches = new HashMap<>();
    private NioEventLoopGroup boss;
    private NioEventLoopGroup workers;
    private Channel serverChannel;

    ImServer(Store s) {
        this.s = s;
    }

    int start(int port) throws InterruptedException {
        boss = new NioEventLoopGroup(1);
        workers = new NioEventLoopGroup(2);
        ServerBootstrap b = new ServerBootstrap()
                .group(boss, workers)
                .channel(NioServerSocketChannel.class)
                .childOption(ChannelOption.TCP_NODELAY, true)
                .childOption(ChannelOption.SO_KEEPALIVE, true)
                .childHandler(new ChannelInitializer<SocketChannel>() {
                    @Override
                    protected void initChannel(SocketChannel ch) {
                        ch.pipeline()
                                .addLast(new IdleStateHandler(90, 0, 0))
                                .addLast(new ProtobufVarint32FrameDecoder())
                                .addLast(new ProtobufDecoder(MessageBase.Message.DEFAULT_INSTANCE))
                                .addLast(new ProtobufVarint32LengthFieldPrepender())
                                .addLast(new ProtobufEncoder())
                                .addLast(new Handler());
                    }
                });
        serverChannel = b.bind(new InetSocketAddress("127.0.0.1", port)).sync().channel();
        return ((InetSocketAddress) serverChannel.localAddress()).getPort();
    }

    void stop() {
        if (serverChannel != null) {
            serverChannel.close().awaitUninterruptibly();
        }
        for (Channel ch : sessions.values()) {
            ch.close().awaitUninterruptibly();
        }
        if (boss != null) {
            boss.shutdownGracefully(0, 1, java.util.concurrent.TimeUnit.SECONDS).awaitUninterruptibly();
            workers.shutdownGracefully(0, 1, java.util.concurrent.TimeUnit.SECONDS).awaitUninterruptibly();
        }
    }

    boolean isConnected(long userId) {
        return sessions.containsKey(userId);
    }

    private final class Handler extends SimpleChannelInboundHandler<MessageBase.Message> {
        @Override
        protected void channelRead0(ChannelHandlerContext ctx, MessageBase.Message msg) {
            Channel ch = ctx.channel();
            if (msg.getCmd() == MessageBase.Message.CommandType.HEARTBEAT_REQUEST) {
                Long uid = ch.attr(USER).get();
                if (uid != null) {
                    heartbeats.merge(uid, 1, Integer::sum);
                }
                ch.writeAndFlush(MessageBase.Message.newBuilder().setRequestId(msg.getRequestId())
                        .setCmd(MessageBase.Message.CommandType.HEARTBEAT_RESPONSE).setContent("pong").build());
                return;
            }
            String biz;
            JsonObject data;
            try {
                JsonObject content = JsonParser.parseString(msg.getContent()).getAsJsonObject();
                biz = content.get("biz").getAsString();
                JsonElement d = content.get("data");
                data = d.isJsonPrimitive() ? JsonParser.parseString(d.getAsString()).getAsJsonObject() : d.getAsJsonObject();
            } catch (RuntimeException e) {
                System.out.println("[vchat-server] IM: unreadable message " + msg.getContent());
                return;
            }
            synchronized (s) {
                String rid = msg.getRequestId();
                try {
                    if ("login".equals(biz)) {
                        login(ch, rid, data);
                        return;
                    }
                    Long uid = ch.attr(USER).get();
                    if (uid == null) {
                        throw new ApiError(499, "Please log in first");
                    }
                    if ("chat".equals(biz)) {
                        chat(ch, rid, uid, data);
                    } else if ("reward".equals(biz)) {
                        reward(ch, rid, uid, data);
                    } else if ("video".equals(biz)) {
                        video(ch, rid, uid, gson.fromJson(data, Video.class));
                    }
                } catch (ApiError e) {
                    send(ch, rid, biz, e.code, e.getMessage(), null);
                }
            }
        }

        @Override
        public void userEventTriggered(ChannelHandlerContext ctx, Object evt) {
            if (evt instanceof IdleStateEvent) {
                ctx.close();
            }
        }

        @Override
        public void channelInactive(ChannelHandlerContext ctx) {
            Long uid = ctx.channel().attr(USER).get();
            if (uid != null && sessions.remove(uid, ctx.channel())) {
                synchronized (s) {
                    disconnected(uid);
                }
            }
        }

        @Override
        public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) {
            ctx.close();
        }
    }

    // ---------------------------------------------------------------- sending

    private void send(Channel ch, String requestId, String biz, int code, String error, Object data) {
        Map<String, Object> inner = new LinkedHashMap<>();
        inner.put("code", code);
        inner.put("error", error);
        inner.put("data", data);
        Map<String, Object> outer = new LinkedHashMap<>();
        outer.put("biz", biz);
        outer.put("data", inner);
        ch.writeAndFlush(MessageBase.Message.newBuilder().setRequestId(requestId)
                .setCmd(MessageBase.Message.CommandType.NORMAL).setContent(gson.toJson(outer)).build());
    }

    /** A push to a user, with a fresh request id; false when the user has no socket. */
    private boolean push(long userId, String biz, int code, String error, Object data) {
        Channel ch = sessions.get(userId);
        if (ch == null) {
            return false;
        }
        send(ch, UUID.randomUUID().toString(), biz, code, error, data);
        return true;
    }

    // ---------------------------------------------------------------- login, chat, gifts

    private void login(Channel ch, String rid, JsonObject data) {
        long userId = data.has("userId") ? data.get("userId").getAsLong() : 0;
        User u = s.users.get(userId);
        if (u == null || u.token == null || u.blocked) {
            throw new ApiError(499, "Please log in first");
        }
        Channel old = sessions.put(userId, ch);
        if (old != null && old != ch) {
            old.attr(USER).set(null);
            old.close();
        }
        ch.attr(USER).set(userId);
        s.setOnline(u, true);
        List<Object> waiting = offline.remove(userId);
        send(ch, rid, "login", 0, null, waiting == null ? new ArrayList<>() : waiting);
    }

    private void chat(Channel ch, String rid, long uid, JsonObject data) {
        User from = s.user(uid);
        User to = s.user(data.has("receiver") ? data.get("receiver").getAsLong() : 0);
        checkSender(uid, data);
        if (s.blockedEitherWay(from, to)) {
            throw new ApiError(from.blocks.contains(to.id) ? 2006 : 2005,
                    from.blocks.contains(to.id) ? "Move to the blacklist" : "You've been blacklisted by the other party");
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("sender", uid);
        m.put("receiver", to.id);
        m.put("type", data.has("type") ? data.get("type").getAsInt() : 0);
        m.put("content", data.has("content") && !data.get("content").isJsonNull() ? data.get("content").getAsString() : "");
        m.put("sendTime", data.has("sendTime") ? data.get("sendTime").getAsLong() : s.now());
        m.put("massMessage", data.has("massMessage") && data.get("massMessage").getAsBoolean());
        deliver(to.id, "chat", m, m);
        send(ch, rid, "chat", 0, null, m);
    }

    private void reward(Channel ch, String rid, long uid, JsonObject data) {
        checkSender(uid, data);
        User from = s.user(uid);
        User to = s.user(data.get("receiver").getAsLong());
        int count = data.has("amount") ? data.get("amount").getAsInt() : 1;
        long sourceId = data.has("sourceId") ? data.get("sourceId").getAsLong() : 0;
        s.sendGift(from, to, s.gift(data.get("gift").getAsInt()), count, sourceId);
        String content = data.has("content") && !data.get("content").isJsonNull() ? data.get("content").getAsString() : "";
        long sendTime = data.has("sendTime") ? data.get("sendTime").getAsLong() : s.now();
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("sender", uid);
        m.put("receiver", to.id);
        m.put("gift", data.get("gift").getAsInt());
        m.put("amount", count);
        m.put("content", content);
        m.put("sendTime", sendTime);
        m.put("source", data.has("source") ? data.get("source").getAsInt() : 0);
        m.put("sourceId", sourceId);
        Map<String, Object> asChat = new LinkedHashMap<>();
        asChat.put("sender", uid);
        asChat.put("receiver", to.id);
        asChat.put("type", 5);
        asChat.put("content", content);
        asChat.put("sendTime", sendTime);
        asChat.put("massMessage", false);
        deliver(to.id, "reward", m, asChat);
        send(ch, rid, "reward", 0, null, m);
    }

    /** Pushes to an online user; an offline one gets the chat form in the reply to their next login. */
    private void deliver(long userId, String biz, Object online, Map<String, Object> offlineForm) {
        if (!push(userId, biz, 0, null, online)) {
            List<Object> box = offline.computeIfAbsent(userId, k -> new ArrayList<>());
            box.add(offlineForm);
            box.sort(Comparator.comparingLong(o -> ((Number) ((Map<?, ?>) o).get("sendTime")).longValue()));
        }
    }

    private static void checkSender(long uid, JsonObject data) {
        if (data.has("sender") && !data.get("sender").isJsonNull() && data.get("sender").getAsLong() != uid) {
            throw new ApiError(1, "The sender is not the logged-in user");
        }
    }

    // ---------------------------------------------------------------- video

    private void video(Channel ch, String rid, long uid, Video v) {
        if (v.sender != 0 && v.sender != uid) {
            throw new ApiError(1, "The sender is not the logged-in user");
        }
        String action = v.action == null ? "" : v.action;
        boolean match = "MATCH".equals(v.source);
        switch (action) {
            case "ASK":
                if (match) {
                    askMatch(ch, rid, uid, v);
                } else {
                    ask(ch, rid, uid, v);
                }
                break;
            case "ACCEPT":
                accept(ch, rid, uid, v);
                break;
            case "DENY":
                deny(ch, rid, uid, v);
                break;
            case "CANCEL":
                if (match && v.matchId > 0 && v.receiver == 0) {
                    cancelMatch(ch, rid, uid, v);
                } else {
                    cancel(ch, rid, uid, v);
                }
                break;
            case "TERMINATE":
                terminate(ch, rid, uid, v);
                break;
            case "TIP":
                Call c = find(uid, v);
                if (c == null || c.state != 1) {
                    throw new ApiError(1, "No call in progress");
                }
                Video tip = out("TIP", c, uid);
                tip.needLiveAgain = v.needLiveAgain;
                push(peer(c, uid), "video", 0, null, tip);
                send(ch, rid, "video", 0, null, tip);
                break;
            default:
                throw new ApiError(1, "Unknown video action " + action);
        }
    }

    private void ask(Channel ch, String rid, long uid, Video v) {
        User a = s.user(uid);
        User b = s.users.get(v.receiver);
        if (b == null || b == a || !b.online || !sessions.containsKey(b.id)) {
            throw new ApiError(1103, "The host is offline");
        }
        if (s.blockedEitherWay(a, b)) {
            throw new ApiError(a.blocks.contains(b.id) ? 2006 : 2005,
                    a.blocks.contains(b.id) ? "Move to the blacklist" : "You've been blacklisted by the other party");
        }
        endStale(uid);
        if (s.currentCall(b.id) != null) {
            throw new ApiError(1101, "The host is on a call");
        }
        Call c = newCall("ACTION", a, b);
        User payer = s.user(c.payer);
        if (payer == a && a.charge < c.price) {
            s.calls.remove(c.roomId);
            throw new ApiError(1105, "Not enough Money");
        }
        Video out = out("ASK", c, uid);
        send(ch, rid, "video", 0, null, out);
        push(b.id, "video", 0, null, out);
    }

    private Call newCall(String source, User caller, User callee) {
        Call c = new Call();
        c.roomId = ++s.roomSeq;
        c.source = source;
        c.caller = caller.id;
        c.callee = callee.id;
        boolean callerPays = !caller.host() || callee.host();
        c.payer = callerPays ? caller.id : callee.id;
        c.earner = callerPays ? callee.id : caller.id;
        User earner = callerPays ? callee : caller;
        c.price = earner.host() ? earner.chatPrice : 0;
        c.askTime = s.now();
        s.calls.put(c.roomId, c);
        return c;
    }

    private void accept(Channel ch, String rid, long uid, Video v) {
        Call c = find(uid, v);
        if (c == null || c.callee != uid || c.state != 0) {
            throw new ApiError(1109, "The call has been canceled");
        }
        c.state = 1;
        c.answered = true;
        c.acceptTime = s.now();
        if ("MATCH".equals(c.source)) {
            matches.remove(c.matchId);
            User male = s.user(c.caller);
            if (c.free) {
                male.freeTimes--;
                if (s.isVip(male)) {
                    String today = s.day(s.now());
                    male.vipDayUsed = today.equals(male.vipDay) ? male.vipDayUsed + 1 : 1;
                    male.vipDay = today;
                }
            }
        }
        Video out = out("ACCEPT", c, uid);
        push(c.caller, "video", 0, null, out);
        send(ch, rid, "video", 0, null, out);
    }

    private void deny(Channel ch, String rid, long uid, Video v) {
        Call c = find(uid, v);
        if (c == null || c.callee != uid || c.state != 0) {
            throw new ApiError(1109, "The call has been canceled");
        }
        String term = v.terminate == null ? "DENY" : v.terminate;
        s.settle(c, term);
        Video out = out("DENY", c, uid);
        out.terminate = term;
        send(ch, rid, "video", 0, null, out);
        Match m = matches.get(c.matchId);
        if ("MATCH".equals(c.source) && m != null) {
            offer(m);
        } else {
            push(c.caller, "video", 0, null, out);
        }
    }

    private void cancel(Channel ch, String rid, long uid, Video v) {
        Call c = find(uid, v);
        if (c == null || c.state == 2) {
            send(ch, rid, "video", 0, null, c == null ? v : out("CANCEL", c, uid));
            return;
        }
        if (c.state == 1) {
            terminate(ch, rid, uid, v);
            return;
        }
        String term = v.terminate == null ? "CANCEL" : v.terminate;
        s.settle(c, term);
        matches.remove(c.matchId);
        Video out = out("CANCEL", c, uid);
        out.terminate = term;
        push(peer(c, uid), "video", 0, null, out);
        send(ch, rid, "video", 0, null, out);
    }

    private void terminate(Channel ch, String rid, long uid, Video v) {
        Call c = find(uid, v);
        if (c == null) {
            throw new ApiError(1, "No such call");
        }
        if (c.state == 2) {
            Video done = out("TERMINATE", c, uid);
            done.needLiveAgain = v.needLiveAgain;
            send(ch, rid, "video", 0, null, done);
            return;
        }
        s.settle(c, v.terminate == null ? "TERMINATE" : v.terminate);
        matches.remove(c.matchId);
        Video out = out("TERMINATE", c, uid);
        out.needLiveAgain = v.needLiveAgain;
        push(peer(c, uid), "video", 0, null, out);
        send(ch, rid, "video", 0, null, out);
    }

    // ---------------------------------------------------------------- random match

    private void askMatch(Channel ch, String rid, long uid, Video v) {
        endStale(uid);
        cancelMatchesOf(uid);
        Match m = new Match();
        m.id = s.nextId();
        m.male = uid;
        m.matchType = v.matchType;
        matches.put(m.id, m);
        Video out = new Video();
        out.action = "ASK";
        out.source = "MATCH";
        out.sender = uid;
        out.matchId = m.id;
        out.matchType = v.matchType;
        out.sendTime = s.now();
        send(ch, rid, "video", 0, null, out);
        offer(m);
    }

    /** Asks the next free host; when none is left the match fails with 1106 or 1107. */
    private void offer(Match m) {
        User male = s.user(m.male);
        List<User> free = new ArrayList<>();
        boolean anyOnline = false;
        for (User u : s.users.values()) {
            if (u.host() && u.id != male.id && u.online && sessions.containsKey(u.id) && !s.blockedEitherWay(u, male)) {
                anyOnline = true;
                if (!m.tried.contains(u.id) && s.currentCall(u.id) == null) {
                    free.add(u);
                }
            }
        }
        if (free.isEmpty()) {
            matches.remove(m.id);
            if (anyOnline) {
                push(male.id, "video", 1107, "all matched", null);
            } else {
                push(male.id, "video", 1106, "No female users online", null);
            }
            return;
        }
        User host = free.get(s.random.nextInt(free.size()));
        m.tried.add(host.id);
        Call c = newCall("MATCH", male, host);
        c.matchId = m.id;
        c.matchType = m.matchType;
        c.free = (m.matchType == 0 || m.matchType == 1) && male.freeTimes > 0 && (!s.isVip(male) || s.vipDayLeft(male) > 0);
        m.call = c;
        push(host.id, "video", 0, null, out("ASK", c, male.id));
    }

    private void cancelMatch(Channel ch, String rid, long uid, Video v) {
        Match m = matches.get(v.matchId);
        if (m != null && m.male == uid) {
            matches.remove(m.id);
        }
        Call c = null;
        for (Call x : s.calls.values()) {
            if (x.matchId == v.matchId && x.caller == uid && x.state < 2) {
                c = x;
            }
        }
        if (c != null && c.state < 2) {
            boolean ringing = c.state == 0;
            s.settle(c, ringing ? "CANCEL" : "TERMINATE_CANCEL");
            Video out = out(ringing ? "CANCEL" : "TERMINATE", c, uid);
            push(c.callee, "video", 0, null, out);
        }
        Video out = new Video();
        out.action = "CANCEL";
        out.source = "MATCH";
        out.sender = uid;
        out.matchId = v.matchId;
        out.terminate = "CANCEL";
        send(ch, rid, "video", 0, null, out);
    }

    private void cancelMatchesOf(long male) {
        for (Match m : new ArrayList<>(matches.values())) {
            if (m.male == male) {
                matches.remove(m.id);
                if (m.call != null && m.call.state == 0) {
                    s.settle(m.call, "CANCEL");
                    push(m.call.callee, "video", 0, null, out("CANCEL", m.call, male));
                }
            }
        }
    }

    // ---------------------------------------------------------------- call ends outside the normal flow

    /** A user starting a new call is no longer in the old one: it ends as if they had hung up. */
    private void endStale(long uid) {
        Call c = s.currentCall(uid);
        if (c != null) {
            hangUp(c, uid, false);
        }
    }

    private void disconnected(long uid) {
        User u = s.users.get(uid);
        s.setOnline(u, false);
        cancelMatchesOf(uid);
        Call c = s.currentCall(uid);
        if (c == null) {
            return;
        }
        Match m = matches.get(c.matchId);
        if (c.state == 0 && m != null && c.callee == uid) {
            s.settle(c, "DENY_KILL");
            offer(m);
            return;
        }
        hangUp(c, uid, true);
    }

    private void hangUp(Call c, long uid, boolean killed) {
        boolean ringing = c.state == 0;
        String term = ringing ? (c.caller == uid ? (killed ? "CANCEL_KILL" : "CANCEL") : (killed ? "DENY_KILL" : "DENY"))
                : "TERMINATE";
        s.settle(c, term);
        matches.remove(c.matchId);
        String action = killed ? "KILL" : ringing ? (c.caller == uid ? "CANCEL" : "DENY") : "TERMINATE";
        push(peer(c, uid), "video", 0, null, out(action, c, uid));
    }

    // ---------------------------------------------------------------- helpers

    private Call find(long uid, Video v) {
        if (v.roomId > 0) {
            Call c = s.calls.get(v.roomId);
            return c != null && (c.caller == uid || c.callee == uid) ? c : null;
        }
        Call current = s.currentCall(uid);
        if (current != null) {
            return current;
        }
        Call last = null;
        for (Call c : s.calls.values()) {
            if ((c.caller == uid || c.callee == uid) && (last == null || c.endTime > last.endTime)) {
                last = c;
            }
        }
        return last;
    }

    private static long peer(Call c, long uid) {
        return c.caller == uid ? c.callee : c.caller;
    }

    /** The VideoRequest the clients read: from the acting user to the other side, with the call's figures. */
    private Video out(String action, Call c, long from) {
        Video v = new Video();
        v.action = action;
        v.source = c.source;
        v.sender = from;
        v.receiver = peer(c, from);
        v.roomId = c.roomId;
        v.matchId = c.matchId;
        v.matchType = c.matchType;
        v.sendTime = s.now();
        v.terminate = c.terminate;
        v.duration = c.duration;
        v.amount = c.amount;
        v.earning = c.earning;
        v.giftEarning = c.giftEarning;
        return v;
    }
}
