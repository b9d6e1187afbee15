/*
 * Keeps one shared connection from the app to an IM server over Netty and sends the app's login,
 * chat, gift and video-call messages over it. Callers configure the client with init(), optionally
 * attach a listener, then call startConnect(). A successful connection triggers login(), and each
 * failed attempt schedules another startConnect() with a growing backoff until disconnect(false)
 * or destroy() turns reconnection off. Each business call builds a request object, serialises it
 * as a JSON string under a "data" key next to a "biz" tag, and sends that text as the content of a
 * Message carrying a request id. Some video calls wait for a reply through the static futureCache,
 * which ackSyncMsg completes when it is given the matching response.
 */
package com.sy.common.net.socket.netty;

import cn.sooying.im.netty.MessageBase;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.common.cache.CacheBuilder;
import com.google.common.cache.CacheLoader;
import com.google.common.cache.LoadingCache;
import com.google.common.cache.RemovalListener;
import com.google.common.cache.RemovalNotification;
import com.sy.common.account.UserAccountManager;
import com.sy.common.net.socket.VideoActionEnum;
import com.sy.common.net.socket.VideoSourceEnum;
import com.sy.common.net.socket.VideoTerminateEnum;
import com.sy.common.net.socket.request.ChatRequest;
import com.sy.common.net.socket.request.LoginRequest;
import com.sy.common.net.socket.request.RewardRequest;
import com.sy.common.net.socket.request.VideoRequest;
import com.sy.common.utils.RequestIdUtil;
import com.sy.common.utils.VideoActionUtil;
import com.sy.common.utils.VideoSourceUtil;
import com.sy.helper.StringHelper;
import com.sy.utils.KLog;

import io.netty.bootstrap.Bootstrap;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelFutureListener;
import io.netty.channel.ChannelOption;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioSocketChannel;

import java.util.UUID;
import java.util.concurrent.TimeUnit;

import unnamed.StringConcatHelper;

/**
 * Connection flags are written by startConnect's listener, which runs on a Netty event-loop
 * thread, while the send methods read them on the caller's thread.
 */
public class NettyClient {

    /**
     * Host, port and location must all be set, checked by checkImServerConnectionValid, before
     * startConnect will dial; the location is also sent in the login request.
     */
    public String mImServerHost;

    public int mImServerPort;

    public String mImServerLocation;

    /**
     * Set to true by init() and to the argument of disconnect(); startConnect returns early while
     * it is false, and because every retry re-enters startConnect, this also ends a chain of
     * scheduled retries.
     */
    public boolean isNeedReconnect;

    /**
     * True from just before a connect attempt until that attempt's listener finishes, so
     * overlapping calls to startConnect return without dialling.
     */
    public volatile boolean isConnecting;

    /**
     * Set by the connect listener and by setConnectStatus; startConnect dials only while it is
     * false, and every send method requires it to be true.
     */
    public boolean isConnect;

    /**
     * Future of the most recent connect attempt; it is replaced on every attempt.
     */
    public ChannelFuture mChannelFuture;

    /**
     * Channel of the most recent attempt, used by sendMsg and sendSyncMsg; callers check it for
     * null before sending.
     */
    public SocketChannel mSocketChannel;

    /**
     * Receives status changes through onNettyListener and every message passed to ackSyncMsg; both
     * paths skip it when it is null.
     */
    public NettyListener<MessageBase.Message> mListener;

    /**
     * Exponent for the reconnect backoff: incremented on each failed attempt, kept in 1..10, and
     * reset to 0 on success or by resetIntervalTime.
     */
    public int mMathPowTimes;

    /**
     * Created lazily by startConnect and reused across retries; disconnect shuts it down and nulls
     * it so the next startConnect builds a fresh group.
     */
    public EventLoopGroup mEventGroup;

    public long mUserId;

    /**
     * Sent in the login request; login logs the value 2 as female and any other value as male.
     */
    public int mGender;

    /**
     * Set to 10 by init() and to 5 by setGender(); in this class it is only stored and returned by
     * getIntervalDuration.
     */
    public long mIntervalDuration;

    /**
     * Base delay in milliseconds added to every reconnect delay; resetIntervalTime restores it to
     * RECONNECT_INTERVAL_TIME.
     */
    public long reconnectIntervalTime = RECONNECT_INTERVAL_TIME;

    public static final String TAG = "NettyClient";

    /**
     * Unit in milliseconds for both the exponential term and the random jitter of the reconnect
     * delay.
     */
    public static final long MIN_TIME = 100;

    /**
     * Cap on mMathPowTimes: once it reaches 10, the next failure wraps it to 0 and increments it
     * to 1, so the exponential term falls back to 200 ms.
     */
    public static final int POW_MATH_MAX_NUM = 10;

    public static final long RECONNECT_INTERVAL_TIME = 5000;

    /**
     * Volatile so the double-checked locking in getInstance never hands out a reference before the
     * constructor has finished.
     */
    public static volatile NettyClient mInstance;

    /**
     * True only when host and location are non-empty according to StringHelper.isEmpty and the
     * port is positive.
     */
    public boolean checkImServerConnectionValid() {
        return !StringHelper.isEmpty(mImServerHost) && mImServerPort > 0 && !StringHelper.isEmpty(mImServerLocation);
    }

    /**
     * Stops reconnection and shuts down the event loop group. When not connected, it also drops
     * the singleton, so the next getInstance() builds a new client.
     */
    public void destroy() {
        KLog.a(5, TAG, "Destroy and actively disconnect");
        boolean connected = isConnected();
        disconnect(false);
        // disconnect(false) leaves isConnect unchanged, so a client that was connected keeps its
        // singleton slot and its true flag after this call.
        if (!connected) release();
    }

    public void disconnect(boolean isNeedReconnect) {
        // Set before the group is shut down, so a retry that re-enters startConnect afterwards
        // stops at the isNeedReconnect check when false was passed.
        this.isNeedReconnect = isNeedReconnect;
        // Restores the 5000 ms base and the zero exponent, so the next series of retries starts
        // again from the shortest backoff.
        resetIntervalTime();
        if (mEventGroup != null) {
            mEventGroup.shutdownGracefully();
            // Nulled so that startConnect creates a new event loop group instead of reusing a
            // shut-down one.
            mEventGroup = null;
        }
    }

    public static NettyClient getInstance() {
        // The unsynchronised first check avoids taking the class lock once the instance exists;
        // the second check inside the lock stops two threads from both creating one.
        if (mInstance == null) synchronized (NettyClient.class) {
            if (mInstance == null) {
                mInstance = new NettyClient();
            }
        }
        return mInstance;
    }

    public long getIntervalDuration() {
        return mIntervalDuration;
    }

    /**
     * Only stores settings and does not connect; it returns this so it can be chained with
     * nettyListener() and startConnect(). Setting isNeedReconnect to true re-enables reconnection
     * after an earlier disconnect(false).
     */
    public NettyClient init(String imServerHost, int imServerPort, long userId, String imServerLocation, int gender) {
        mImServerHost = imServerHost;
        mImServerPort = imServerPort;
        mUserId = userId;
        mImServerLocation = imServerLocation;
        mGender = gender;
        isNeedReconnect = true;
        mIntervalDuration = 10;
        return this;
    }

    public boolean isConnected() {
        return isConnect;
    }

    public boolean isConnecting() {
        return isConnecting;
    }

    public boolean isNeedReconnect() {
        return isNeedReconnect;
    }

    public NettyClient nettyListener(NettyListener<MessageBase.Message> listener) {
        mListener = listener;
        return this;
    }

    /**
     * Forwards a connection status code to the listener, and does nothing when no listener is
     * attached.
     */
    public void onNettyListener(int status) {
        if (mListener != null) mListener.onServiceStatusConnectChanged(status);
    }

    private void resetIntervalTime() {
        setReconnectIntervalTime(RECONNECT_INTERVAL_TIME);
        mMathPowTimes = 0;
    }

    /**
     * Lets other code update isConnect directly, which changes whether startConnect dials and
     * whether the send methods proceed.
     */
    public void setConnectStatus(boolean status) {
        isConnect = status;
    }

    public void setGender(int gender) {
        // Takes effect at the next login(); it also sets mIntervalDuration to 5, replacing the 10
        // set by init().
        mGender = gender;
        mIntervalDuration = 5;
    }

    public void setReconnectIntervalTime(long intervalTime) {
        reconnectIntervalTime = intervalTime;
    }

    /**
     * Fire-and-forget send: writeAndFlush returns at once, the listener only logs the outcome on
     * the event loop, and nothing is retried or reported back to the caller.
     */
    private void sendMsg(MessageBase.Message message) {
        KLog.e("send message to server");
        mSocketChannel.writeAndFlush(message).addListener((ChannelFutureListener) future -> {
            if (future.isSuccess()) KLog.e("Success");
            else KLog.e("Failed");
        });
    }

    // Sends the message and waits up to 5 seconds for the response registered under its request id
    private String sendSyncMsg(MessageBase.Message message) {
        SyncFuture<String> future = new SyncFuture<>();
        // Registered before the write so that a reply arriving quickly already finds its future in
        // the cache.
        futureCache.put(message.getRequestId(), future);
        // Stays empty when the wait is interrupted; none of the callers in this class use the
        // returned string.
        String syncResult = "";
        try {
            mSocketChannel.writeAndFlush(message).addListener((ChannelFutureListener) f -> {
                if (f.isSuccess()) KLog.e("Success");
                else KLog.e("Failed");
            });
            // The cache entry expires 8 seconds after it is written, which is longer than this
            // 5-second wait, so it normally outlives the wait.
            syncResult = future.get(5, TimeUnit.SECONDS);
            KLog.e("sync result：" + syncResult);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return syncResult;
    }

    /**
     * Completes a pending synchronous send whose request id matches the message and removes its
     * entry; messages with no pending future, such as replies to fire-and-forget sends or replies
     * that arrive after expiry, reach only the listener.
     */
    public void ackSyncMsg(MessageBase.Message msg) {
        String requestId = msg.getRequestId();
        SyncFuture<String> future = futureCache.getIfPresent(requestId);
        if (future != null) {
            future.setResponse(msg.getContent());
            futureCache.invalidate(requestId);
        }
        if (mListener != null) mListener.onMessageResponse(msg);
    }

    /**
     * Static, so it is shared by every NettyClient instance, including ones created after
     * release(). Entries are dropped 8 seconds after being written or when the size passes 10000,
     * and each removal, including ackSyncMsg's invalidate, is logged by the removal listener.
     */
    public static LoadingCache<String, SyncFuture> futureCache = CacheBuilder.newBuilder()
            .initialCapacity(100)
            .maximumSize(10000)
            .concurrencyLevel(20)
            .expireAfterWrite(8, TimeUnit.SECONDS)
            .removalListener(new RemovalListener<Object, Object>() {
                @Override
                public void onRemoval(RemovalNotification<Object, Object> notification) {
                    KLog.e(StringConcatHelper.start("LoadingCache: {} was removed, cause is {}").append(notification.getKey())
                        .append(notification.getCause()).toString());
                }
            })
            .build(new CacheLoader<String, SyncFuture>() {
                // This class only calls put and getIfPresent on the cache, so this loader is not
                // reached from the code here.
                @Override
                public SyncFuture load(String s) {
                    return null;
                }
            });

    //************************Socket Connection***********************************

    public void release() {
        // Only clears the static reference; the old object keeps its fields and event loop group,
        // and the next getInstance() returns a new client that needs init() again.
        mInstance = null;
    }

    /**
     * Synchronized, and checked in this order: no attempt already running, a valid server,
     * reconnection allowed, and an account that is logged in. Each failed check only logs and
     * returns, which also ends any retry chain that led here.
     */
    public synchronized void startConnect() {
        if (isConnecting) {
            KLog.e("Socket is connecting");
            return;
        }
        if (!checkImServerConnectionValid()) {
            KLog.e("IM server is invalid");
            return;
        }
        if (!isNeedReconnect) {
            KLog.e("Actively disconnect and don't reconnect socket");
            return;
        }
        if (!UserAccountManager.InstanceHolder.instance.isLogin()) {
            KLog.e("logout account");
            return;
        }
        // When already connected the call does nothing, so repeated calls do not open a second
        // channel.
        if (!isConnect) {
            // Set before connect() so that a second caller, after this method releases its lock,
            // returns at the first check until the listener clears the flag.
            isConnecting = true;
            if (mEventGroup == null) mEventGroup = new NioEventLoopGroup();
            // Keep-alive and TCP_NODELAY are enabled on the socket; the pipeline comes from
            // ClientHandlerInitializer, which is given this client.
            mChannelFuture = new Bootstrap()
                .group(mEventGroup)
                .channel(NioSocketChannel.class)
                .remoteAddress(mImServerHost, mImServerPort)
                .option(ChannelOption.SO_KEEPALIVE, true)
                .option(ChannelOption.TCP_NODELAY, true)
                .handler(new ClientHandlerInitializer(this))
                .connect();
            // Taken before the listener is added: the attempt may complete, and the listener call
            // login() with this channel, before connect() has returned here.
            mSocketChannel = (SocketChannel) mChannelFuture.channel();
            mChannelFuture.addListener((ChannelFutureListener) future -> {
                if (future.isSuccess()) {
                    KLog.a(5, TAG, "Connect success");
                    // Set before login() because login sends only while isConnected() is true.
                    isConnect = true;
                    login();
                    // A success resets the exponent, so a later failure starts the backoff again
                    // at 2^1.
                    mMathPowTimes = 0;
                } else {
                    KLog.a(5, TAG, "Connect failed");
                    isConnect = false;
                    if (mMathPowTimes >= POW_MATH_MAX_NUM) mMathPowTimes = 0;
                    mMathPowTimes++;
                    // Exponential backoff plus a random jitter of 100..900 ms
                    long delay = reconnectIntervalTime + MIN_TIME * (long) Math.pow(2, mMathPowTimes) + MIN_TIME * (long) (Math.random() * 9 + 1);
                    KLog.e("intervalTime = " + delay);
                    // The retry runs on the failed channel's event loop and goes back through
                    // every check in startConnect, so a disconnect(false) made in the meantime
                    // stops it.
                    future.channel().eventLoop().schedule(() -> startConnect(), delay, TimeUnit.MILLISECONDS);
                }
                // Cleared after both branches; on failure the retry is already scheduled at least
                // 5300 ms later, so it will pass the isConnecting check.
                isConnecting = false;
            });
        }
    }

    /**
     * Sends the login request once the channel is up; it is called from the connect listener on
     * success. The "data" value is the request serialised to a JSON string and nested as a string,
     * not as an object. The random request id is not registered anywhere, so the reply is not
     * awaited.
     */
    public void login() {
        if (mSocketChannel != null && isConnected()) {
            KLog.e(StringConcatHelper.start("Gender is ").append(mGender == 2 ? "female" : "male").toString());
            JSONObject obj = new JSONObject();
            obj.put("biz", "login");
            LoginRequest request = new LoginRequest();
            request.setUserId(mUserId);
            request.setLocation(mImServerLocation);
            request.setGender(mGender);
            obj.put("data", JSON.toJSONString(request));
            MessageBase.Message message = MessageBase.Message.newBuilder()
                .setCmd(MessageBase.Message.CommandType.NORMAL)
                .setContent(obj.toJSONString())
                .setRequestId(UUID.randomUUID().toString())
                .build();
            KLog.e(StringConcatHelper.start("{} login ").append(mUserId).toString());
            sendMsg(message);
        } else {
            KLog.a(5, TAG, "Login failed because of socket disconnected");
        }
    }

    public void chat(boolean isMass, long receiverId, String requestId, String content, int type, long sendTime) {
        // Holds the same class lock as getInstance while it builds and sends the message; the
        // other send methods take no lock.
        if (mSocketChannel != null && isConnected()) synchronized (NettyClient.class) {
            JSONObject data = new JSONObject();
            data.put("biz", "chat");
            ChatRequest request = new ChatRequest();
            request.setMassMessage(isMass);
            request.setSender(mUserId);
            request.setReceiver(receiverId);
            request.setType(type);
            request.setContent(content);
            request.setSendTime(sendTime);
            data.put("data", JSON.toJSONString(request));
            // The caller supplies the request id; it is recorded with RequestIdUtil before the
            // send and is used as the id of the outgoing message.
            RequestIdUtil.getInstance().addRequestId(requestId);
            MessageBase.Message message = MessageBase.Message.newBuilder()
                .setCmd(MessageBase.Message.CommandType.NORMAL)
                .setContent(data.toJSONString())
                .setRequestId(requestId)
                .build();
            sendMsg(message);
        }
        else KLog.a(5, TAG, "Chat failed because of socket disconnected");
    }

    /**
     * Maps its arguments onto the reward request: giftName goes into content, price into amount,
     * duration into sendTime, and roomId into sourceId. Like chat, it uses the caller's request id
     * and sends without waiting.
     */
    public void rewardGift(long receiverId, String requestId, int giftId, String giftName, int price, long duration, int source, long roomId) {
        if (mSocketChannel != null && isConnected()) {
            JSONObject data = new JSONObject();
            data.put("biz", "reward");
            RewardRequest request = new RewardRequest();
            request.setSender(mUserId);
            request.setReceiver(receiverId);
            request.setGift(giftId);
            request.setContent(giftName);
            request.setAmount(price);
            request.setSendTime(duration);
            request.setSource(source);
            request.setSourceId(roomId);
            data.put("data", JSON.toJSONString(request));
            RequestIdUtil.getInstance().addRequestId(requestId);
            MessageBase.Message message = MessageBase.Message.newBuilder()
                    .setCmd(MessageBase.Message.CommandType.NORMAL)
                    .setContent(data.toJSONString())
                    .setRequestId(requestId)
                    .build();
            sendMsg(message);
        }
        else
            KLog.a(5, TAG, "Reward failed because of socket disconnected");
    }

    /**
     * The time argument is sent as the match id. The generated request id is recorded with
     * RequestIdUtil, together with the ACCEPT action in VideoActionUtil and the source in
     * VideoSourceUtil, before the fire-and-forget send.
     */
    public void videoAccept(VideoSourceEnum source, long receiver, long roomID, boolean isPassive, long time) {
        if (mSocketChannel != null && isConnected()) {
            JSONObject obj = new JSONObject();
            obj.put("biz", "video");
            VideoRequest request = new VideoRequest();
            request.setSource(source);
            request.setSender(mUserId);
            request.setReceiver(receiver);
            request.setMatchId(time);
            request.setAction(VideoActionEnum.ACCEPT);
            request.setPassive(isPassive);
            request.setSendTime(System.currentTimeMillis());
            // A room id of zero or less leaves roomId unset on the request, which is also the
            // pattern in the cancel, deny and terminate calls.
            if (roomID > 0) request.setRoomId(roomID);
            obj.put("data", JSON.toJSONString(request));
            String requestId = UUID.randomUUID().toString();
            RequestIdUtil.getInstance().addRequestId(requestId);
            VideoActionUtil.getInstance().addAction(requestId, VideoActionEnum.ACCEPT);
            VideoSourceUtil.getInstance().addVideoSource(requestId, source);
            MessageBase.Message message = MessageBase.Message.newBuilder()
                .setCmd(MessageBase.Message.CommandType.NORMAL)
                .setContent(obj.toJSONString())
                .setRequestId(requestId)
                .build();
            sendMsg(message);
        }
        else KLog.a(5, TAG, "Video cancel failed because of socket disconnected");
    }

    /**
     * Unlike videoAccept, this sends through sendSyncMsg, so the calling thread blocks for up to 5
     * seconds waiting for the reply.
     */
    public void videoAsk(VideoSourceEnum source, long receiver, boolean isPassive) {
        if (mSocketChannel != null && isConnected()) {
            JSONObject obj = new JSONObject();
            obj.put("biz", "video");
            VideoRequest request = new VideoRequest();
            request.setSource(source);
            request.setSender(mUserId);
            request.setReceiver(receiver);
            request.setAction(VideoActionEnum.ASK);
            request.setPassive(isPassive);
            request.setSendTime(System.currentTimeMillis());
            obj.put("data", JSON.toJSONString(request));
            String requestId = UUID.randomUUID().toString();
            RequestIdUtil.getInstance().addRequestId(requestId);
            VideoActionUtil.getInstance().addAction(requestId, VideoActionEnum.ASK);
            VideoSourceUtil.getInstance().addVideoSource(requestId, source);
            MessageBase.Message message = MessageBase.Message.newBuilder()
                    .setCmd(MessageBase.Message.CommandType.NORMAL)
                    .setContent(obj.toJSONString())
                    .setRequestId(requestId)
                    .build();
            sendSyncMsg(message);
        }
        else
            KLog.a(5, TAG, "Video ask failed because of socket disconnected");
    }

    /**
     * isMatchType is sent as needLiveAgain; the action is CANCEL and the terminate reason is
     * CANCEL.
     */
    public void videoCancel(VideoSourceEnum source, long receiver, long roomID, boolean isPassive, boolean isMatchType) {
        if (mSocketChannel != null && isConnected()) {
            JSONObject obj = new JSONObject();
            obj.put("biz", "video");
            VideoRequest request = new VideoRequest();
            request.setSource(source);
            request.setSender(mUserId);
            request.setReceiver(receiver);
            request.setNeedLiveAgain(isMatchType);
            request.setAction(VideoActionEnum.CANCEL);
            request.setPassive(isPassive);
            if (roomID > 0) request.setRoomId(roomID);
            request.setTerminate(VideoTerminateEnum.CANCEL);
            request.setSendTime(System.currentTimeMillis());
            obj.put("data", JSON.toJSONString(request));
            String requestId = UUID.randomUUID().toString();
            RequestIdUtil.getInstance().addRequestId(requestId);
            VideoActionUtil.getInstance().addAction(requestId, VideoActionEnum.CANCEL);
            VideoSourceUtil.getInstance().addVideoSource(requestId, source);
            MessageBase.Message message = MessageBase.Message.newBuilder()
                .setCmd(MessageBase.Message.CommandType.NORMAL)
                .setContent(obj.toJSONString())
                .setRequestId(requestId)
                .build();
            sendMsg(message);
        }
        else KLog.a(5, TAG, "Video cancel failed because of socket disconnected");
    }

    /**
     * Same as videoCancel except that it carries the given match id and does not set
     * needLiveAgain.
     */
    public void videoCancelMatch(VideoSourceEnum source, long receiver, long roomID, boolean isPassive, long matchID) {
        if (mSocketChannel != null && isConnected()) {
            JSONObject obj = new JSONObject();
            obj.put("biz", "video");
            VideoRequest request = new VideoRequest();
            request.setSource(source);
            request.setSender(mUserId);
            request.setReceiver(receiver);
            request.setAction(VideoActionEnum.CANCEL);
            request.setPassive(isPassive);
            request.setMatchId(matchID);
            if (roomID > 0) request.setRoomId(roomID);
            request.setTerminate(VideoTerminateEnum.CANCEL);
            request.setSendTime(System.currentTimeMillis());
            obj.put("data", JSON.toJSONString(request));
            String requestId = UUID.randomUUID().toString();
            RequestIdUtil.getInstance().addRequestId(requestId);
            VideoActionUtil.getInstance().addAction(requestId, VideoActionEnum.CANCEL);
            VideoSourceUtil.getInstance().addVideoSource(requestId, source);
            MessageBase.Message message = MessageBase.Message.newBuilder()
                    .setCmd(MessageBase.Message.CommandType.NORMAL)
                    .setContent(obj.toJSONString())
                    .setRequestId(requestId)
                    .build();
            sendMsg(message);
        }
        else KLog.a(5, TAG, "Video cancel failed because of socket disconnected");
    }

    /**
     * Sends the DENY action with the DENY terminate reason; the room id is set only when it is
     * positive, and the send does not wait for a reply.
     */
    public void videoDeny(VideoSourceEnum source, long receiver, long roomID, boolean isPassive) {
        if (mSocketChannel != null && isConnected()) {
            JSONObject obj = new JSONObject();
            obj.put("biz", "video");
            VideoRequest request = new VideoRequest();
            request.setSource(source);
            request.setSender(mUserId);
            request.setReceiver(receiver);
            request.setAction(VideoActionEnum.DENY);
            request.setPassive(isPassive);
            request.setSendTime(System.currentTimeMillis());
            if (roomID > 0) request.setRoomId(roomID);
            request.setTerminate(VideoTerminateEnum.DENY);
            obj.put("data", JSON.toJSONString(request));
            String requestId = UUID.randomUUID().toString();
            RequestIdUtil.getInstance().addRequestId(requestId);
            VideoActionUtil.getInstance().addAction(requestId, VideoActionEnum.DENY);
            VideoSourceUtil.getInstance().addVideoSource(requestId, source);
            MessageBase.Message message = MessageBase.Message.newBuilder()
                .setCmd(MessageBase.Message.CommandType.NORMAL)
                .setContent(obj.toJSONString())
                .setRequestId(requestId)
                .build();
            sendMsg(message);
        }
        else KLog.a(5, TAG, "Video cancel failed because of socket disconnected");
    }

    /**
     * Ends a call with the TERMINATE reason, carrying the call duration and the expense as amount;
     * isMatchType is sent as needLiveAgain.
     */
    public void videoTerminate(VideoSourceEnum source, long receiver, long roomID, boolean isPassive, long duration, int expense, boolean isMatchType) {
        if (mSocketChannel != null && isConnected()) {
            JSONObject obj = new JSONObject();
            obj.put("biz", "video");
            VideoRequest request = new VideoRequest();
            request.setSource(source);
            request.setSender(mUserId);
            request.setReceiver(receiver);
            request.setNeedLiveAgain(isMatchType);
            request.setAction(VideoActionEnum.TERMINATE);
            if (roomID > 0) request.setRoomId(roomID);
            request.setPassive(isPassive);
            request.setTerminate(VideoTerminateEnum.TERMINATE);
            request.setDuration(duration);
            request.setAmount(expense);
            request.setSendTime(System.currentTimeMillis());
            obj.put("data", JSON.toJSONString(request));
            String requestId = UUID.randomUUID().toString();
            RequestIdUtil.getInstance().addRequestId(requestId);
            VideoActionUtil.getInstance().addAction(requestId, VideoActionEnum.TERMINATE);
            VideoSourceUtil.getInstance().addVideoSource(requestId, source);
            MessageBase.Message message = MessageBase.Message.newBuilder()
                .setCmd(MessageBase.Message.CommandType.NORMAL)
                .setContent(obj.toJSONString())
                .setRequestId(requestId)
                .build();
            sendMsg(message);
        }
        else KLog.a(5, TAG, "Video cancel failed because of socket disconnected");
    }

    /**
     * Identical to videoTerminate except that the terminate reason is TERMINATE_BALANCE.
     */
    public void videoTerminateBalance(VideoSourceEnum source, long receiver, long roomID, boolean isPassive, long duration, int expense, boolean isMatchType) {
        if (mSocketChannel != null && isConnected()) {
            JSONObject obj = new JSONObject();
            obj.put("biz", "video");
            VideoRequest request = new VideoRequest();
            request.setSource(source);
            request.setSender(mUserId);
            request.setReceiver(receiver);
            request.setNeedLiveAgain(isMatchType);
            request.setAction(VideoActionEnum.TERMINATE);
            if (roomID > 0) request.setRoomId(roomID);
            request.setPassive(isPassive);
            request.setTerminate(VideoTerminateEnum.TERMINATE_BALANCE);
            request.setDuration(duration);
            request.setAmount(expense);
            request.setSendTime(System.currentTimeMillis());
            obj.put("data", JSON.toJSONString(request));
            String requestId = UUID.randomUUID().toString();
            RequestIdUtil.getInstance().addRequestId(requestId);
            VideoActionUtil.getInstance().addAction(requestId, VideoActionEnum.TERMINATE);
            VideoSourceUtil.getInstance().addVideoSource(requestId, source);
            MessageBase.Message message = MessageBase.Message.newBuilder()
                    .setCmd(MessageBase.Message.CommandType.NORMAL)
                    .setContent(obj.toJSONString())
                    .setRequestId(requestId)
                    .build();
            sendMsg(message);
        }
        else
            KLog.a(5, TAG, "Video cancel failed because of socket disconnected");
    }

    /**
     * The caller chooses the terminate reason; roomId is set even when it is zero or negative, no
     * duration or amount is sent, and the send blocks for up to 5 seconds.
     */
    public void videoTerminateByTerminateEnum(VideoSourceEnum source, long receiver, boolean isPassive, long roomID, VideoTerminateEnum typeEnum, boolean needLiveAgain) {
        if (mSocketChannel != null && isConnected()) {
            JSONObject obj = new JSONObject();
            obj.put("biz", "video");
            VideoRequest request = new VideoRequest();
            request.setSource(source);
            request.setSender(mUserId);
            request.setReceiver(receiver);
            request.setNeedLiveAgain(needLiveAgain);
            request.setAction(VideoActionEnum.TERMINATE);
            request.setRoomId(roomID);
            request.setPassive(isPassive);
            request.setTerminate(typeEnum);
            request.setSendTime(System.currentTimeMillis());
            obj.put("data", JSON.toJSONString(request));
            String requestId = UUID.randomUUID().toString();
            RequestIdUtil.getInstance().addRequestId(requestId);
            VideoActionUtil.getInstance().addAction(requestId, VideoActionEnum.TERMINATE);
            VideoSourceUtil.getInstance().addVideoSource(requestId, source);
            MessageBase.Message message = MessageBase.Message.newBuilder()
                    .setCmd(MessageBase.Message.CommandType.NORMAL)
                    .setContent(obj.toJSONString())
                    .setRequestId(requestId)
                    .build();
            sendSyncMsg(message);
        }
        else KLog.a(5, TAG, "Video ask failed because of socket disconnected");
    }

    /**
     * Identical to videoTerminate except that the terminate reason is TERMINATE_EROTIC.
     */
    public void videoTerminateErotic(VideoSourceEnum source, long receiver, long roomID, boolean isPassive, long duration, int expense, boolean isMatchType) {
        if (mSocketChannel != null && isConnected()) {
            JSONObject obj = new JSONObject();
            obj.put("biz", "video");
            VideoRequest request = new VideoRequest();
            request.setSource(source);
            request.setSender(mUserId);
            request.setReceiver(receiver);
            request.setNeedLiveAgain(isMatchType);
            request.setAction(VideoActionEnum.TERMINATE);
            if (roomID > 0) request.setRoomId(roomID);
            request.setPassive(isPassive);
            request.setTerminate(VideoTerminateEnum.TERMINATE_EROTIC);
            request.setDuration(duration);
            request.setAmount(expense);
            request.setSendTime(System.currentTimeMillis());
            obj.put("data", JSON.toJSONString(request));
            String requestId = UUID.randomUUID().toString();
            RequestIdUtil.getInstance().addRequestId(requestId);
            VideoActionUtil.getInstance().addAction(requestId, VideoActionEnum.TERMINATE);
            VideoSourceUtil.getInstance().addVideoSource(requestId, source);
            MessageBase.Message message = MessageBase.Message.newBuilder()
                    .setCmd(MessageBase.Message.CommandType.NORMAL)
                    .setContent(obj.toJSONString())
                    .setRequestId(requestId)
                    .build();
            sendMsg(message);
        }
        else
            KLog.a(5, TAG, "Video cancel failed because of socket disconnected");
    }

    /**
     * Both the action and the terminate reason come from the caller, and the caller's action is
     * what gets recorded in VideoActionUtil; the send blocks for up to 5 seconds.
     */
    public void videoTimout(VideoSourceEnum source, long receiver, boolean isPassive, long roomID, VideoActionEnum actionEnum, VideoTerminateEnum videoTerminateEnum, boolean needLiveAgain) {
        if (mSocketChannel != null && isConnected()) {
            JSONObject obj = new JSONObject();
            obj.put("biz", "video");
            VideoRequest request = new VideoRequest();
            request.setSource(source);
            request.setSender(mUserId);
            request.setReceiver(receiver);
            request.setAction(actionEnum);
            request.setNeedLiveAgain(needLiveAgain);
            request.setRoomId(roomID);
            request.setPassive(isPassive);
            request.setTerminate(videoTerminateEnum);
            request.setSendTime(System.currentTimeMillis());
            obj.put("data", JSON.toJSONString(request));
            String requestId = UUID.randomUUID().toString();
            RequestIdUtil.getInstance().addRequestId(requestId);
            VideoActionUtil.getInstance().addAction(requestId, actionEnum);
            VideoSourceUtil.getInstance().addVideoSource(requestId, source);
            MessageBase.Message message = MessageBase.Message.newBuilder()
                    .setCmd(MessageBase.Message.CommandType.NORMAL)
                    .setContent(obj.toJSONString())
                    .setRequestId(requestId)
                    .build();
            sendSyncMsg(message);
        }
        else KLog.a(5, TAG, "Video ask failed because of socket disconnected");
    }

    /**
     * Sends the TIP action without a terminate reason, always setting roomId, and blocks for up to
     * 5 seconds for the reply.
     */
    public void videoYellowish(VideoSourceEnum source, long receiver, boolean isPassive, long roomID, boolean needLiveAgain) {
        if (mSocketChannel != null && isConnected()) {
            JSONObject obj = new JSONObject();
            obj.put("biz", "video");
            VideoRequest request = new VideoRequest();
            request.setSource(source);
            request.setSender(mUserId);
            request.setReceiver(receiver);
            request.setNeedLiveAgain(needLiveAgain);
            request.setAction(VideoActionEnum.TIP);
            request.setRoomId(roomID);
            request.setPassive(isPassive);
            request.setSendTime(System.currentTimeMillis());
            obj.put("data", JSON.toJSONString(request));
            String requestId = UUID.randomUUID().toString();
            RequestIdUtil.getInstance().addRequestId(requestId);
            VideoActionUtil.getInstance().addAction(requestId, VideoActionEnum.TIP);
            VideoSourceUtil.getInstance().addVideoSource(requestId, source);
            MessageBase.Message message = MessageBase.Message.newBuilder()
                    .setCmd(MessageBase.Message.CommandType.NORMAL)
                    .setContent(obj.toJSONString())
                    .setRequestId(requestId)
                    .build();
            sendSyncMsg(message);
        }
        else
            KLog.a(5, TAG, "Video ask failed because of socket disconnected");
    }

    /**
     * Overload of videoAsk that also sends the given match type; it likewise waits up to 5 seconds
     * through sendSyncMsg.
     */
    public void videoAsk(VideoSourceEnum source, int type, long receiver, boolean isPassive) {
        if (mSocketChannel != null && isConnected()) {
            JSONObject obj = new JSONObject();
            obj.put("biz", "video");
            VideoRequest request = new VideoRequest();
            request.setSource(source);
            request.setSender(mUserId);
            request.setReceiver(receiver);
            request.setMatchType(type);
            request.setAction(VideoActionEnum.ASK);
            request.setPassive(isPassive);
            request.setSendTime(System.currentTimeMillis());
            obj.put("data", JSON.toJSONString(request));
            String requestId = UUID.randomUUID().toString();
            RequestIdUtil.getInstance().addRequestId(requestId);
            VideoActionUtil.getInstance().addAction(requestId, VideoActionEnum.ASK);
            VideoSourceUtil.getInstance().addVideoSource(requestId, source);
            MessageBase.Message message = MessageBase.Message.newBuilder()
                .setCmd(MessageBase.Message.CommandType.NORMAL)
                .setContent(obj.toJSONString())
                .setRequestId(requestId)
                .build();
            sendSyncMsg(message);
        }
        else KLog.a(5, TAG, "Video ask failed because of socket disconnected");
    }
}
