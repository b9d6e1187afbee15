package com.sy.testing;

import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sy.common.net.socket.VideoActionEnum;
import com.sy.common.net.socket.VideoSourceEnum;
import com.sy.common.net.socket.VideoTerminateEnum;
import com.sy.common.net.socket.model.JSONMessage;
import com.sy.common.net.socket.request.ChatRequest;
import com.sy.common.net.socket.request.LoginRequest;
import com.sy.common.net.socket.request.RewardRequest;
import com.sy.common.net.socket.request.VideoRequest;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;
import java.util.function.Supplier;

import cn.sooying.im.netty.MessageBase;
import io.netty.bootstrap.Bootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelOption;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioSocketChannel;
import io.netty.handler.codec.protobuf.ProtobufDecoder;
import io.netty.handler.codec.protobuf.ProtobufEncoder;
import io.netty.handler.codec.protobuf.ProtobufVarint32FrameDecoder;
import io.netty.handler.codec.protobuf.ProtobufVarint32LengthFieldPrepender;
import io.netty.handler.timeout.IdleStateEvent;
import io.netty.handler.timeout.IdleStateHandler;
import stubs.server.VchatServer;

/**
 * The other phone: a second user who talks to the backend replacement as a second device would, over plain
 * HTTP (envelope {code, error, data}, header MODULETOKEN) and its own IM socket (varint32-framed
 * MessageBase.Message frames with JSON {biz, data} content, requests built with the app's own beans).
 * IM answers and pushes are returned as the envelope's inner object {code, error, data}; HTTP calls return
 * the envelope's data and throw on a non-zero code. Waiting on the main thread keeps the app's looper going.
 */
public final class Peer implements AutoCloseable {

    public static final String MOBILE_CODE = "62";
    public static final String NATION = "Indonesia";
    public static final String PASSWORD = "peer123456";

    public final long id;
    public final String phone;
    public final String token;
    public final String nickname;
    public final int gender;
    private final List<JsonObject> pushes = new ArrayList<>();
    private final Map<String, JsonObject> replies = new LinkedHashMap<>();
    private NioEventLoopGroup group;
    private Channel channel;

    private Peer(long id, String phone, String token, String nickname, int gender) {
        this.id = id;
        this.phone = phone;
        this.token = token;
        this.nickname = nickname;
        this.gender = gender;
    }

    /** A new user with a complete profile (gender 1 male, 2 female host), logged in over HTTP. */
    public static Peer register(String phone, int gender) {
        http("POST", null, "lr/sms/code", Map.of("mobile", phone, "mobileCode", MOBILE_CODE, "type", "0"), null);
        String code = VchatServer.lastSmsCode(MOBILE_CODE, phone);
        long id = http("POST", null, "lr/register", Map.of("code", code, "mobile", phone, "mobileCode", MOBILE_CODE,
                "nation", NATION, "pwd", md5(PASSWORD)), null).getAsLong();
        String nickname = "Peer" + id;
        JsonObject profile = new JsonObject();
        profile.addProperty("id", id);
        profile.addProperty("gender", gender);
        profile.addProperty("birthday", "1996-05-20");
        profile.addProperty("nickname", nickname);
        profile.addProperty("avatar", System.getProperty("vchat.server.url") + "static/avatar-" + id + ".png");
        profile.addProperty("nation", NATION);
        JsonObject login = http("POST", null, "lr/login", Map.of("mobile", phone, "mobileCode", MOBILE_CODE,
                "pwd", md5(PASSWORD)), null).getAsJsonObject();
        String token = login.get("token").getAsString();
        http("POST", token, "mine/save", Map.of(), profile.toString());
        if (gender == 2) {
            VchatServer.setGender(id, 2);
        }
        return new Peer(id, phone, token, nickname, gender);
    }

    /**
     * This phone buys the diamond pack with this price id with Google Play, as the app does: it orders
     * the pack, the Play store records the purchase paid, and the phone has the server check it.
     */
    public void buysDiamonds(int priceId) {
        String sku = null;
        for (JsonElement price : get("system/charges", Map.of()).getAsJsonArray()) {
            if (price.getAsJsonObject().get("id").getAsInt() == priceId) {
                sku = price.getAsJsonObject().get("attach").getAsString();
            }
        }
        String order = post("pay/charge", Map.of("id", String.valueOf(priceId), "addFreeTimes", "false"))
                .getAsJsonObject().get("id").getAsString();
        String token = UUID.randomUUID().toString();
        VchatServer.setPlayPurchasePaid(token, sku);
        get("pay/google/valid", Map.of("userChargeId", order, "productId", sku, "purchaseToken", token));
    }

    public JsonElement get(String path, Map<String, String> params) {
        return http("GET", token, path, params, null);
    }

    public JsonElement post(String path, Map<String, String> params) {
        return http("POST", token, path, params, null);
    }

    /** A call the app makes with a raw body (sent as JSON, as its @Body calls are), with this phone's token. */
    public JsonElement postBody(String path, String body) {
        return http("POST", token, path, Map.of(), body);
    }

    /** Opens the IM socket and logs in; returns the offline messages the login reply carries. */
    public JsonArray connectIm() throws InterruptedException {
        JsonObject server = get("system/im/servers", Map.of()).getAsJsonArray().get(0).getAsJsonObject();
        group = new NioEventLoopGroup(1);
        channel = new Bootstrap().group(group).channel(NioSocketChannel.class)
                .option(ChannelOption.TCP_NODELAY, true)
                .handler(new ChannelInitializer<SocketChannel>() {
                    @Override
                    protected void initChannel(SocketChannel ch) {
                        ch.pipeline().addLast(new IdleStateHandler(0, 10, 0))
                                .addLast(new ProtobufVarint32FrameDecoder())
                                .addLast(new ProtobufDecoder(MessageBase.Message.DEFAULT_INSTANCE))
                                .addLast(new ProtobufVarint32LengthFieldPrepender())
                                .addLast(new ProtobufEncoder())
                                .addLast(new Inbound());
                    }
                })
                .connect(server.get("ip").getAsString(), server.get("port").getAsInt()).sync().channel();
        LoginRequest login = new LoginRequest();
        login.setUserId(id);
        login.setLocation(server.get("location").getAsString());
        login.setGender(gender);
        return send("login", login).getAsJsonArray("data");
    }

    /** A text message (chat type 0) with the JSONMessage content the app's chat page builds. */
    public JsonObject sendText(long toUserId, String text) {
        JSONMessage message = senderCard();
        message.setChatContent(text);
        ChatRequest request = new ChatRequest();
        request.setSender(id);
        request.setReceiver(toUserId);
        request.setType(0);
        request.setContent(JSON.toJSONString(message));
        request.setSendTime(System.currentTimeMillis());
        return send("chat", request);
    }

    /** A photo (chat type 1) or voice (type 2, with its seconds) message: the content is the file's URL, as the chat page sends it. */
    public JsonObject sendMedia(long toUserId, int type, String url, int voiceSeconds) {
        JSONMessage message = senderCard();
        message.setChatContent(url);
        message.setVoiceDuration(voiceSeconds);
        ChatRequest request = new ChatRequest();
        request.setSender(id);
        request.setReceiver(toUserId);
        request.setType(type);
        request.setContent(JSON.toJSONString(message));
        request.setSendTime(System.currentTimeMillis());
        return send("chat", request);
    }

    /** Sends count of a gift from system/gifts as the chat page does (source 0); the reply tells if it was paid. */
    public JsonObject sendGift(long toUserId, int giftId, int count) {
        JsonObject gift = null;
        for (JsonElement g : get("system/gifts", Map.of()).getAsJsonArray()) {
            if (g.getAsJsonObject().get("id").getAsInt() == giftId) {
                gift = g.getAsJsonObject();
            }
        }
        JSONMessage message = senderCard();
        message.setGiftName(gift.get("name").getAsString());
        message.setGiftUrl(gift.get("icon").getAsString());
        message.setChatContent(message.getGiftName() + " x" + count);
        RewardRequest request = new RewardRequest();
        request.setSender(id);
        request.setReceiver(toUserId);
        request.setGift(giftId);
        request.setContent(JSON.toJSONString(message));
        request.setAmount(count);
        request.setSendTime(System.currentTimeMillis());
        return send("reward", request);
    }

    /** Calls a user (ASK, source ACTION); the reply's data is the call (roomId) when code is 0. */
    public JsonObject call(long toUserId) {
        VideoRequest request = video(VideoSourceEnum.ACTION, toUserId, VideoActionEnum.ASK);
        return send("video", request);
    }

    /** Waits for an incoming ASK and accepts it as the incoming-call screen does; returns the ASK's call. */
    public JsonObject answerNextCall() {
        JsonObject ask = nextAsk();
        VideoRequest request = video(VideoSourceEnum.valueOf(ask.get("source").getAsString()),
                ask.get("sender").getAsLong(), VideoActionEnum.ACCEPT);
        request.setMatchId(ask.get("matchId").getAsLong());
        request.setRoomId(ask.get("roomId").getAsLong());
        send("video", request);
        return ask;
    }

    /** Waits for an incoming ASK and refuses it (DENY); returns the ASK's call. */
    public JsonObject denyNextCall() {
        JsonObject ask = nextAsk();
        VideoRequest request = video(VideoSourceEnum.valueOf(ask.get("source").getAsString()),
                ask.get("sender").getAsLong(), VideoActionEnum.DENY);
        request.setRoomId(ask.get("roomId").getAsLong());
        request.setTerminate(VideoTerminateEnum.DENY);
        send("video", request);
        return ask;
    }

    /** Hangs up an answered call (the call as an ASK push or reply holds it) as the call screen does. */
    public JsonObject terminate(JsonObject call, long durationSeconds, int cost) {
        VideoRequest request = video(VideoSourceEnum.valueOf(call.get("source").getAsString()), other(call),
                VideoActionEnum.TERMINATE);
        request.setRoomId(call.get("roomId").getAsLong());
        request.setTerminate(VideoTerminateEnum.TERMINATE);
        request.setDuration(durationSeconds);
        request.setAmount(cost);
        return send("video", request);
    }

    /** The caller gives up a call that is still ringing (CANCEL), as the call screen does. */
    public JsonObject cancel(JsonObject call) {
        VideoRequest request = video(VideoSourceEnum.valueOf(call.get("source").getAsString()), other(call),
                VideoActionEnum.CANCEL);
        request.setRoomId(call.get("roomId").getAsLong());
        request.setTerminate(VideoTerminateEnum.CANCEL);
        return send("video", request);
    }

    /** The next push of this biz ({code, error, data}; earlier pushes of other kinds stay queued). */
    public JsonObject nextPush(String biz, long timeoutMs) {
        return next(biz, p -> true, timeoutMs);
    }

    private JsonObject next(String biz, Predicate<JsonObject> inner, long timeoutMs) {
        JsonObject push = await(() -> {
            synchronized (pushes) {
                for (Iterator<JsonObject> it = pushes.iterator(); it.hasNext(); ) {
                    JsonObject p = it.next();
                    if (biz.equals(p.get("biz").getAsString()) && inner.test(p.getAsJsonObject("data"))) {
                        it.remove();
                        return p;
                    }
                }
                return null;
            }
        }, timeoutMs);
        if (push == null) {
            throw new AssertionError(nickname + " got no " + biz + " push in " + timeoutMs + " ms");
        }
        return push.getAsJsonObject("data");
    }

    @Override
    public void close() {
        if (channel != null) {
            channel.close().awaitUninterruptibly();
            group.shutdownGracefully(0, 1, java.util.concurrent.TimeUnit.SECONDS).awaitUninterruptibly();
            channel = null;
        }
    }

    // ---------------------------------------------------------------- plumbing

    private JsonObject nextAsk() {
        return next("video", p -> p.get("data").isJsonObject()
                && "ASK".equals(p.getAsJsonObject("data").get("action").getAsString()), 15000).getAsJsonObject("data");
    }

    private long other(JsonObject call) {
        long sender = call.get("sender").getAsLong();
        return sender == id ? call.get("receiver").getAsLong() : sender;
    }

    private JSONMessage senderCard() {
        JSONMessage message = new JSONMessage();
        message.setHeadUrl(System.getProperty("vchat.server.url") + "static/avatar-" + id + ".png");
        message.setNickname(nickname);
        message.setNation(NATION);
        return message;
    }

    private VideoRequest video(VideoSourceEnum source, long receiver, VideoActionEnum action) {
        VideoRequest request = new VideoRequest();
        request.setSource(source);
        request.setSender(id);
        request.setReceiver(receiver);
        request.setAction(action);
        request.setSendTime(System.currentTimeMillis());
        return request;
    }

    /** Sends {biz, data: JSON string of the request} and waits up to 30 s for the reply with its request id. */
    public JsonObject send(String biz, Object request) {
        com.alibaba.fastjson.JSONObject content = new com.alibaba.fastjson.JSONObject();
        content.put("biz", biz);
        content.put("data", JSON.toJSONString(request));
        String requestId = UUID.randomUUID().toString();
        synchronized (replies) {
            replies.put(requestId, null);
        }
        channel.writeAndFlush(MessageBase.Message.newBuilder().setCmd(MessageBase.Message.CommandType.NORMAL)
                .setContent(content.toJSONString()).setRequestId(requestId).build());
        JsonObject reply = await(() -> {
            synchronized (replies) {
                return replies.get(requestId);
            }
        }, 30_000);
        synchronized (replies) {
            replies.remove(requestId);
        }
        if (reply == null) {
            throw new AssertionError(nickname + " got no reply to " + biz);
        }
        return reply.getAsJsonObject("data");
    }

    private final class Inbound extends SimpleChannelInboundHandler<MessageBase.Message> {
        @Override
        protected void channelRead0(ChannelHandlerContext ctx, MessageBase.Message msg) {
            if (msg.getCmd() != MessageBase.Message.CommandType.NORMAL || "pong".equals(msg.getContent())) {
                return;
            }
            JsonObject content = JsonParser.parseString(msg.getContent()).getAsJsonObject();
            synchronized (replies) {
                if (replies.containsKey(msg.getRequestId())) {
                    replies.put(msg.getRequestId(), content);
                    return;
                }
            }
            synchronized (pushes) {
                pushes.add(content);
            }
        }

        @Override
        public void userEventTriggered(ChannelHandlerContext ctx, Object evt) {
            if (evt instanceof IdleStateEvent) {
                ctx.writeAndFlush(MessageBase.Message.newBuilder().setCmd(MessageBase.Message.CommandType.HEARTBEAT_REQUEST)
                        .setRequestId(UUID.randomUUID().toString()).setContent("heartbeat").build());
            }
        }
    }

    /** Polls until the supplier gives a value; on the main thread the app's looper runs meanwhile. */
    private static <T> T await(Supplier<T> what, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (true) {
            T value = what.get();
            if (value != null || System.currentTimeMillis() >= end) {
                return value;
            }
            if (Looper.myLooper() == Looper.getMainLooper()) {
                Ui.advance(10);
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    private static JsonElement http(String method, String token, String path, Map<String, String> params, String json) {
        StringBuilder query = new StringBuilder("uuid=peer-device&platform=0&appId=com.sooying.vchat");
        for (Map.Entry<String, String> e : params.entrySet()) {
            query.append('&').append(e.getKey()).append('=').append(URLEncoder.encode(e.getValue(), StandardCharsets.UTF_8));
        }
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("vchat.server.url") + "api/" + path
                    + "?" + query).openConnection();
            c.setRequestMethod(method);
            if (token != null) {
                c.setRequestProperty("MODULETOKEN", token);
            }
            if (json != null) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
                try (OutputStream out = c.getOutputStream()) {
                    out.write(json.getBytes(StandardCharsets.UTF_8));
                }
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
                in.transferTo(body);
            }
            JsonObject envelope = JsonParser.parseString(body.toString(StandardCharsets.UTF_8)).getAsJsonObject();
            if (envelope.get("code").getAsInt() != 0) {
                throw new IllegalStateException(path + ": " + envelope.get("code") + " " + envelope.get("error"));
            }
            return envelope.get("data");
        } catch (IOException e) {
            throw new IllegalStateException(path, e);
        }
    }

    private static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
