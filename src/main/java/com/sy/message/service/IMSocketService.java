/*
 * Runs the instant-messaging connection as an Android service and turns each server push into
 * EventBus events, local chat records or notifications. actionStartService passes host, port and
 * location extras to onStartCommand, which starts the NettyClient singleton with this service as
 * its listener, so the client's status and message callbacks come back here. onMessageResponse
 * reads the "biz" field of each JSON message and handles video, chat, login and reward messages.
 * It tells replies to this client's own requests apart from server pushes through RequestIdUtil.
 * Two flags, set from EventBus page events, decide whether chat and gifts go to the open page or
 * to the database and the notification bar.
 */
package com.sy.message.service;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import cn.sooying.im.netty.MessageBase;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.AppUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sy.account.view.ui.activity.LoginActivity;
import com.sy.common.account.UserAccountManager;
import com.sy.common.account.UserInfo;
import com.sy.common.db.bean.ChatRecordBean;
import com.sy.common.db.greendao.ChatRecordBeanDao;
import com.sy.common.db.helper.DbHelper;
import com.sy.common.mvp.model.bean.ChatResponse;
import com.sy.common.net.socket.VideoActionEnum;
import com.sy.common.net.socket.VideoSourceEnum;
import com.sy.common.net.socket.VideoTerminateEnum;
import com.sy.common.net.socket.error.IMErrorCode;
import com.sy.common.net.socket.model.JSONMessage;
import com.sy.common.net.socket.netty.HeartbeatHandler;
import com.sy.common.net.socket.netty.NettyClient;
import com.sy.common.net.socket.netty.NettyListener;
import com.sy.common.net.socket.request.ChatRequest;
import com.sy.common.net.socket.request.RewardRequest;
import com.sy.common.net.socket.request.VideoRequest;
import com.sy.common.net.socket.request.VideoRequestBase;
import com.sy.common.net.socket.response.IMRespResult;
import com.sy.common.utils.RequestIdUtil;
import com.sy.common.utils.VideoActionUtil;
import com.sy.common.utils.VideoSourceUtil;
import com.sy.event.EventMessage;
import com.sy.event.IEventConst;
import com.sy.helper.GlobalCtxHelper;
import com.sy.helper.SPHelper;
import com.sy.helper.StringHelper;
import com.sy.helper.SystemHelper;
import com.sy.helper.ToastHelper;
import com.sy.manager.MeNotificationManager;
import com.sy.message.R;
import com.sy.message.view.ui.activity.ChatActivity;
import com.sy.net.bean.RespResult;
import com.sy.net.error.ErrorCode;
import com.sy.utils.KLog;
import com.sy.zegochat.controller.LiveAcceptVideoController;
import com.sy.zegochat.event.FuBeautyEvent;
import com.sy.zegochat.ui.ContainerDialogActivity;
import com.sy.zegochat.ui.FuBeautyService;
import com.sy.zegochat.ui.PushStreamService;
import com.sy.zegochat.ui.VideoCallEndActivity;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.IMRespResultTypeToken;
import unnamed.StringConcatHelper;

/**
 * im即时通信服务
 */
public class IMSocketService extends Service implements NettyListener<MessageBase.Message> {

    /**
     * Fully qualified class name that isServiceRunning compares against each running service's
     * component class name.
     */
    public static final String className = IMSocketService.class.getName();
    /**
     * Host, port and location are read from the start intent in onStartCommand and passed straight
     * to NettyClient.init. The port is 0 when the extra is missing.
     */
    public String serverIp;
    public int serverPort;
    public String serverLocation;
    /**
     * Created in onCreate, which the framework runs before onStartCommand, so it exists before any
     * message arrives. onMessageResponse parses every message with it.
     */
    public Gson gson;
    /**
     * Serves as both the PendingIntent request code and the notify id in createNotification. It
     * starts at 0 and is incremented only when a video notification is actually posted, so each
     * posted one gets a new id.
     */
    public int notificationId = 0;
    public NotificationManager notificationManager;
    public Ringtone ringtone;
    public Vibrator vibrator;
    /**
     * Static, so every instance shares it. isServiceRunning fetches it lazily and onDestroy clears
     * it, and the next check fetches it again.
     */
    public static ActivityManager activityManager;
    /**
     * Snapshot taken in onStartCommand; its id and gender are what the connection is initialised
     * with.
     */
    public UserInfo userInfo;
    /**
     * Created on the first accepted call and then reused for later ones.
     */
    public LiveAcceptVideoController liveAcceptController;
    /**
     * True while the video call page is open, as reported by EVENT_OPEN_OR_CLOSE_VIDEO_CALL_PAGE.
     * It controls the reconnect and disconnect events, how incoming chat and gifts are routed, and
     * it stops saveChatMessage from showing chat notifications.
     */
    public boolean isCallActive;
    /**
     * True while the chat page is open. Incoming chat, offline history and gifts are then posted
     * to the bus for the page instead of being written to the database.
     */
    public boolean isChatActive;
    /**
     * Fetched lazily from DbHelper.daoSession on the first insert in saveChatMessage.
     */
    public ChatRecordBeanDao chatRecordDao;
    //聊天消息通知ID计数器
    public int notificationIdCounter;
    //聊天消息通知ID
    public Map<String, Integer> notificationIds;

    /**
     * Does nothing for a null or finishing activity. On Android O and later it uses
     * startForegroundService, which obliges the service to call startForeground soon afterwards;
     * onCreate does that when it obtains the notification manager.
     */
    public static void actionStartService(Activity activity, String serverIp, int serverPort, String serverLocation) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        Intent messageIntent = new Intent(activity, IMSocketService.class);
        messageIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        messageIntent.putExtra("EXTRA_IM_SERVER_IP", serverIp);
        messageIntent.putExtra("EXTRA_IM_SERVER_PORT", serverPort);
        messageIntent.putExtra("EXTRA_IM_SERVER_LOCATION", serverLocation);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            activity.startForegroundService(messageIntent);
        } else {
            activity.startService(messageIntent);
        }
    }

    /**
     * stopService leads the framework to call onDestroy, which cancels notifications and destroys
     * the connection.
     */
    public static void actionStopService(Activity activity) {
        Intent gpsIntent = new Intent(activity, IMSocketService.class);
        activity.stopService(gpsIntent);
    }

    /**
     * 判断Service是否启动
     *
     * @return
     */
    public static boolean isServiceRunning() {
        // The manager is cached in the static field and obtained from the application context, so
        // this works without a running instance.
        if (null == activityManager) {
            activityManager = (ActivityManager) GlobalCtxHelper.application.getSystemService(Context.ACTIVITY_SERVICE);
        }
        if (activityManager != null) {
            // Integer.MAX_VALUE asks for the whole list. On recent Android versions this call
            // reports only the caller's own services, which covers this class.
            List<ActivityManager.RunningServiceInfo> serviceList = activityManager.getRunningServices(Integer.MAX_VALUE);
            for (int i = 0; i < serviceList.size(); i++) {
                // A match on the class name alone counts as running, whatever state the service is
                // in.
                if (serviceList.get(i).service.getClassName().equals(className)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Returning null means the service can only be started, not bound; all interaction goes
     * through intents, EventBus and NettyClient.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // 设置service为前台服务
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //创建NotificationChannel
            NotificationManager manager = (NotificationManager) GlobalCtxHelper.application.getSystemService(Context.NOTIFICATION_SERVICE);
            if (manager != null) {
                // Low importance with vibration off keeps the ongoing foreground notification
                // quiet. This block runs only on O and later and only when the manager is
                // obtained; below O the service runs without a foreground notification.
                NotificationChannel channel = new NotificationChannel("IM_SERVICE_CHANNEL_ID", "Foreground service for communication",
                        NotificationManager.IMPORTANCE_LOW);
                channel.enableVibration(false);
                manager.createNotificationChannel(channel);
                Notification notification = new Notification.Builder(this, "IM_SERVICE_CHANNEL_ID")
                        .setSmallIcon(R.drawable.ic_notification_small)
                        .setContentText(StringHelper.ls(R.string.str_service_name))
                        .build();
                // Promotes the service to the foreground with this fixed notification id, which
                // satisfies the startForegroundService contract used in actionStartService.
                startForeground(10002, notification);
            }
        }
        //注册EventBus
        if (!EventBus.getDefault().isRegistered(this)) {
            // The isRegistered guard matters because EventBus throws if the same subscriber
            // registers twice.
            EventBus.getDefault().register(this);
        }

        // Must exist before NettyClient delivers anything, which holds because the connection is
        // started only later, in onStartCommand.
        gson = new Gson();
    }

    @Override
    public void onDestroy() {
        // Teardown order is: cancel all notifications through MeNotificationManager, destroy the
        // shared NettyClient, leave EventBus, then drop the cached ActivityManager.
        super.onDestroy();
        //取消所有通知
        MeNotificationManager.getInstance().cancelNotification();
        //连接销毁
        NettyClient.getInstance().destroy();
        //注销EventBus
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (null != activityManager) {
            activityManager = null;
        }
    }

    /**
     * MAIN thread mode means both page flags are written on the main thread, whatever thread
     * posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusListener(EventMessage eventMessage) {
        if (null == eventMessage) {
            return;
        }
        // When the app returns to the foreground, startConnect is called only if
        // checkImServerConnectionValid returns true; otherwise the connection is left as it is.
        if (eventMessage.getTag() == IEventConst.EVENT_APP_SWITCH_FRONT) {
            if (NettyClient.getInstance().checkImServerConnectionValid()) {
                NettyClient.getInstance().startConnect();
            }
        } else if (eventMessage.getTag() == IEventConst.EVENT_OPEN_OR_CLOSE_CHAT_PAGE) {
            // The instanceof check ignores events whose payload is null or not a Boolean, so the
            // flag keeps its previous value in those cases.
            if (eventMessage.getData() instanceof Boolean) {
                //即时聊天功能是否打开
                isChatActive = (boolean) eventMessage.getData();
                //取消聊天通知
                if (isChatActive){
                    // Opening the chat page clears any chat notifications already shown. Closing
                    // it only sets the flag to false, so later messages notify again.
                    cancelChatNotifications();
                }
            }
        } else if (eventMessage.getTag() == IEventConst.EVENT_OPEN_OR_CLOSE_VIDEO_CALL_PAGE) {
            // Same handling as the chat page, applied to the video call page and isCallActive.
            if (eventMessage.getData() instanceof Boolean) {
                //是否在通话中
                isCallActive = (boolean) eventMessage.getData();
                //取消聊天通知
                if (isCallActive){
                    cancelChatNotifications();
                }
            }
        }
    }

    /**
     * Netty连接状态改变
     *
     * @param status
     */
    @Override
    public void onServiceStatusConnectChanged(int status) {
        // Status 1 is handled as connected and 0 as disconnected; any other value is only logged
        // as a warning.
        if (status == 1) {
            //IM服务连接是否正常
            NettyClient.getInstance().setConnectStatus(true);
            // If a call page is open when the connection comes back, the stored caller state is
            // removed first. The replay below therefore finds nothing and never runs during a
            // call; instead EVENT_IM_SERVER_RECONNECT_SUCCESS is handed to
            // StringConcatHelper.postEvent.
            if (isCallActive) {
                //清理视频主叫方状态
                SPHelper.remove("SP_CALLER_STATE");
                StringConcatHelper.postEvent(IEventConst.EVENT_IM_SERVER_RECONNECT_SUCCESS, EventBus.getDefault());
            }
            // SP_CALLER_STATE holds a VideoRequest as JSON. If it will not parse it is deleted. A
            // stored CANCEL or TERMINATE is sent again and then deleted, but only when isConnected
            // confirms the link; otherwise it stays for the next connect. Any other action is left
            // in storage untouched.
            String callerState = SPHelper.get("SP_CALLER_STATE", "");
            if (!TextUtils.isEmpty(callerState)) {
                VideoRequest videoRequest = JSON.parseObject(callerState, VideoRequest.class);
                if (null == videoRequest) {
                    SPHelper.remove("SP_CALLER_STATE");
                } else {
                    if (NettyClient.getInstance().isConnected()) {
                        if (videoRequest.getAction() == VideoActionEnum.CANCEL) {
                            //连接成功后发现有取消或终止的请求，尝试向服务端报告取消或终止的请求
                            NettyClient.getInstance().videoCancel(videoRequest.getSource(), videoRequest.getReceiver(), videoRequest.getRoomId(),
                                    videoRequest.isPassive(), false);
                            SPHelper.remove("SP_CALLER_STATE");
                        } else if (videoRequest.getAction() == VideoActionEnum.TERMINATE) {
                            //连接成功后发现有取消或终止的请求，尝试向服务端报告取消或终止的请求
                            NettyClient.getInstance().videoTerminate(videoRequest.getSource(), videoRequest.getReceiver(), videoRequest.getRoomId(),
                                    videoRequest.isPassive(), videoRequest.getDuration(), videoRequest.getAmount(), false);
                            SPHelper.remove("SP_CALLER_STATE");
                        }
                    }
                }
            }
        } else if (status == 0) {
            // isNeedReconnect only decides which log line is written here; no reconnect is started
            // from this method.
            NettyClient.getInstance().setConnectStatus(false);
            //判断是否需要重连
            if (NettyClient.getInstance().isNeedReconnect()) {
                //非正常关闭，需要重连
                KLog.e("Bad network, trying again");
            } else {
                //主动关闭时，正常关闭
                KLog.e("Actively close socket service");
            }
            // The disconnect is forwarded only while a call page is open, so the call screen can
            // react.
            if (isCallActive) {
                StringConcatHelper.postEvent(IEventConst.EVENT_IM_SERVER_DISCONNECT, EventBus.getDefault());
            }
        } else {
            KLog.printLog(Log.WARN, "IMSocketService", "Exception happened");
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent, which the system passes when it recreates a sticky service, returns
        // without reading extras or starting a connection. The fields keep whatever values they
        // had.
        if (null == intent) {
            return super.onStartCommand(null, flags, startId);
        }
        serverIp = intent.getStringExtra("EXTRA_IM_SERVER_IP");
        serverPort = intent.getIntExtra("EXTRA_IM_SERVER_PORT", 0);
        serverLocation = intent.getStringExtra("EXTRA_IM_SERVER_LOCATION");
        userInfo = UserAccountManager.getInstance().getUserInfo();
        // Each start command initialises the singleton again from the new extras and the current
        // user and connects. The listener hookup routes status and message callbacks to this
        // instance.
        NettyClient.getInstance().init(serverIp, serverPort, userInfo.getId(), serverLocation, userInfo.getGender())
                .nettyListener(this)
                .startConnect();
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * 接收服务器推送消息
     *
     * @param message
     */
    @Override
    public void onMessageResponse(MessageBase.Message message) {
        // Messages with empty content are dropped, and the heartbeat pong string is logged and
        // ignored.
        if (StringHelper.isNotEmpty(message.getContent())) {
            //处理心跳包
            if (HeartbeatHandler.HEARTBEAT_PONG.equals(message.getContent())) {
                //不处理心跳消息
                KLog.d("Heart beat response");
                return;
            }
            // This first parse only reads biz. Each branch below parses the same content again
            // with a concrete generic TypeToken so that the nested data fields are typed.
            IMRespResult imRespResult = gson.fromJson(message.getContent(), new TypeToken<IMRespResult>() {
            }.getType());
            if (null != imRespResult && StringHelper.isNotEmpty(imRespResult.getBiz())) {
                if ("video".equals(imRespResult.getBiz())) {
                    //视频连麦
                    if (RequestIdUtil.getInstance().isResponse(message.getRequestId())) {
                        //视频连麦的回执
                        VideoSourceEnum videoSource = VideoSourceUtil.getInstance().getVideoSourceEnum(message.getRequestId());
                        VideoActionEnum action = VideoActionUtil.getInstance().getAction(message.getRequestId());
                        //移除本地保存的requestId
                        RequestIdUtil.getInstance().removeRequestId(message.getRequestId());
                        //移除视频连麦行为
                        VideoActionUtil.getInstance().removeAction(message.getRequestId());
                        //移除视频来源标记
                        VideoSourceUtil.getInstance().removeVideoSourceEnum(message.getRequestId());
                        // Of the acknowledged actions, only ASK and TERMINATE lead to anything;
                        // CANCEL, DENY and ACCEPT replies are only logged.
                        if (action != null) {
                            if (action == VideoActionEnum.ASK) {
                                if (videoSource == VideoSourceEnum.ACTION) {
                                    IMRespResult<VideoRequestBase<VideoRequest>> videoRequestBaseIMRespResult = gson.fromJson(message.getContent(),
                                            new TypeToken<IMRespResult<VideoRequestBase<VideoRequest>>>() {
                                            }.getType());
                                    // For a call started from an action source, the nested request
                                    // is marked as the caller side, and the whole VideoRequestBase
                                    // wrapper, including its code and error, is posted as
                                    // EVENT_VIDEO.
                                    if (videoRequestBaseIMRespResult != null && videoRequestBaseIMRespResult.getData() != null) {
                                        if (videoRequestBaseIMRespResult.getData().getData() != null) {
                                            //标记为发起方
                                            videoRequestBaseIMRespResult.getData().getData().setCaller(true);
                                        }
                                        EventBus.getDefault().post(new EventMessage<>(IEventConst.EVENT_VIDEO, videoRequestBaseIMRespResult.getData()));
                                    }
                                } else if (videoSource == VideoSourceEnum.MATCH) {
                                    KLog.printLog(Log.WARN, "IMSocketService速配请求通话响应===111==>", "" + videoSource);
                                    IMRespResult<VideoRequestBase<VideoRequest>> videoRequestBaseIMRespResult = gson.fromJson(message.getContent(),
                                            new TypeToken<IMRespResult<VideoRequestBase<VideoRequest>>>() {
                                            }.getType());
                                    // For a match request, only the match id of the reply goes on
                                    // the bus.
                                    if (videoRequestBaseIMRespResult != null && videoRequestBaseIMRespResult.getData() != null && videoRequestBaseIMRespResult.getData().getData() != null) {
                                        EventBus.getDefault().post(new EventMessage<>(IEventConst.EVENT_VIDE_MATCHREQUEST_RESP, videoRequestBaseIMRespResult.getData().getData().getMatchId()));
                                    }
                                }
                            } else if (action == VideoActionEnum.CANCEL || action == VideoActionEnum.DENY || action == VideoActionEnum.ACCEPT ||
                                    action == VideoActionEnum.TERMINATE) {
                                KLog.printLog(Log.WARN, "IMSocketService响应类型===111==>", "" + action);
                                if (action == VideoActionEnum.TERMINATE) {
                                    //解析终止通话响应
                                    IMRespResult<VideoRequestBase<VideoRequest>> imRespResult1 = gson.fromJson(message.getContent(), new TypeToken<IMRespResult<VideoRequestBase<VideoRequest>>>() {
                                    }.getType());
                                    if (null != imRespResult1.getData() && null != imRespResult1.getData().getData()) {
                                        VideoTerminateEnum terminate = imRespResult1.getData().getData().getTerminate();
                                        // The call-end screen opens in a new task only for
                                        // TERMINATE and TERMINATE_BALANCE replies; other terminate
                                        // values are ignored.
                                        if (terminate == VideoTerminateEnum.TERMINATE || terminate == VideoTerminateEnum.TERMINATE_BALANCE) {
                                            VideoCallEndActivity.actionStartWithNewTask(this, imRespResult1.getData().getData());
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        //解析视频请求
                        IMRespResult<VideoRequestBase<VideoRequest>> imRespResult1 = gson.fromJson(message.getContent(), new TypeToken<IMRespResult<VideoRequestBase<VideoRequest>>>() {
                        }.getType());
                        // A push with nested request data is dispatched on its action. If the
                        // nested data is missing, the error branch further down reads the code and
                        // error instead.
                        if (null != imRespResult1 && null != imRespResult1.getData() && null != imRespResult1.getData().getData()) {
                            VideoRequest videoRequest = imRespResult1.getData().getData();
                            VideoActionEnum action = videoRequest.getAction();
                            VideoSourceEnum source = videoRequest.getSource();
                            VideoTerminateEnum terminate = videoRequest.getTerminate();
                            if (null != action) {
                                if (action == VideoActionEnum.ASK) {
                                    // Incoming call while FuBeautyService runs: a worker thread
                                    // waits 500 ms, posts EVENT_END_LIVE, then calls
                                    // handleVideoRequest with isStartDialog false, taking the
                                    // auto-accept path with isLiving false.
                                    if (FuBeautyService.isServiceRunning()) {
                                        //此时正在本地美颜
                                        new Thread(() -> {
                                            try {
                                                Thread.sleep(500);
                                            } catch (InterruptedException e) {
                                                e.printStackTrace();
                                            }
                                            EventBus.getDefault().post(new EventMessage<>(IEventConst.EVENT_END_LIVE, true));
                                            handleVideoRequest(videoRequest, false, false);
                                        }).start();
                                    } else if (PushStreamService.isServiceRunning()) {
                                        //此时正在直播
                                        FuBeautyEvent fuBeautyEvent = new FuBeautyEvent();
                                        fuBeautyEvent.type = FuBeautyEvent.event_show_loading;
                                        EventBus.getDefault().post(fuBeautyEvent);
                                        new Thread(() -> {
                                            try {
                                                Thread.sleep(500);
                                            } catch (InterruptedException e) {
                                                e.printStackTrace();
                                            }
                                            handleVideoRequest(videoRequest, false, true);
                                        }).start();
                                    } else {
                                        handleVideoRequest(videoRequest, true, false);
                                    }
                                } else if (action == VideoActionEnum.CANCEL) {
                                    // For CANCEL, only the CANCEL and CANCEL_TIMEOUT terminate
                                    // values produce events, each carrying the sender. A null or
                                    // other value is ignored.
                                    if (null != terminate) {
                                        if (terminate == VideoTerminateEnum.CANCEL) {
                                            //对方取消
                                            EventBus.getDefault().post(new EventMessage<>(IEventConst.EVENT_VIDEO_CALLER_CANCEL, videoRequest.getSender()));
                                        } else if (terminate == VideoTerminateEnum.CANCEL_TIMEOUT) {
                                            //超时取消
                                            EventBus.getDefault().post(new EventMessage<>(IEventConst.EVENT_VIDEO_CALLER_CANCEL_TIMEOUT, videoRequest.getSender()));
                                        }
                                    }
                                } else if (action == VideoActionEnum.DENY) {
                                    // DENY follows the same pattern with the DENY and DENY_TIMEOUT
                                    // events.
                                    if (null != terminate) {
                                        if (terminate == VideoTerminateEnum.DENY) {
                                            //对方拒绝
                                            EventBus.getDefault().post(new EventMessage<>(IEventConst.EVENT_VIDEO_RECEIVER_DENY, videoRequest.getSender()));
                                        } else if (terminate == VideoTerminateEnum.DENY_TIMEOUT) {
                                            //超时未接
                                            EventBus.getDefault().post(new EventMessage<>(IEventConst.EVENT_VIDEO_RECEIVER_DENY_TIMEOUT, videoRequest.getSender()));
                                        }
                                    }
                                } else if (action == VideoActionEnum.TERMINATE) {
                                    // Balance and normal termination post the whole request. FAIL
                                    // and CANCEL post the sender only for match calls, and
                                    // TERMINATE_EROTIC posts the sender.
                                    if (null != terminate) {
                                        if (terminate == VideoTerminateEnum.TERMINATE_BALANCE) {
                                            //余额不足终止
                                            EventBus.getDefault().post(new EventMessage<>(IEventConst.EVENT_VIDEO_TERMINATE_BALANCE, videoRequest));
                                        } else if (terminate == VideoTerminateEnum.TERMINATE) {
                                            //通话过程中的终止
                                            EventBus.getDefault().post(new EventMessage<>(IEventConst.EVENT_VIDEO_TERMINATE, videoRequest));
                                        } else if (terminate == VideoTerminateEnum.TERMINATE_FAIL || terminate == VideoTerminateEnum.TERMINATE_CANCEL) {
                                            //通话失败或取消
                                            if (source == VideoSourceEnum.MATCH) {
                                                //速配终止
                                                EventBus.getDefault().post(new EventMessage<>(IEventConst.EVENT_VIDEO_TERMINATE_FAIL, videoRequest.getSender()));
                                            }
                                        } else if (terminate == VideoTerminateEnum.TERMINATE_EROTIC) {
                                            //裸聊检测终止
                                            EventBus.getDefault().post(new EventMessage<>(IEventConst.EVENT_VIDEO_YELLOW_TERMINATE, videoRequest.getSender()));
                                        }
                                    }
                                } else if (action == VideoActionEnum.ACCEPT) {
                                    // A match call that is accepted posts the full request. Any
                                    // other accepted call hands only the event constant to
                                    // StringConcatHelper.postEvent, without a payload.
                                    if (source == VideoSourceEnum.MATCH) {
                                        EventBus.getDefault().post(new EventMessage<>(IEventConst.EVENT_VIDEO_MATCH_SUCC, videoRequest));
                                    } else {
                                        //对端接受
                                        StringConcatHelper.postEvent(IEventConst.EVENT_FEMALE_ACCEPT_CALL, EventBus.getDefault());
                                    }
                                } else if (action == VideoActionEnum.KILL) {
                                    EventBus.getDefault().post(new EventMessage<>(IEventConst.EVENT_VIDEO_KILL, videoRequest));
                                } else if (action == VideoActionEnum.TIP) {
                                    //提示
                                    EventBus.getDefault().post(new EventMessage<>(IEventConst.EVENT_VIDEO_YELLOW_TIP, videoRequest.getSender()));
                                }
                            }
                        } else {
                            if (null != imRespResult1 && null != imRespResult1.getData()) {
                                int errorCode = imRespResult1.getData().getCode();
                                String errorMsg = imRespResult1.getData().getError();
                                // A non-success code shows the server's error text as a toast when
                                // there is one. Only the no-online-user, all-matched and
                                // match-timeout codes also post EVENT_VIDEO_MATCH_FAIL, with a
                                // null payload.
                                if (errorCode != IMErrorCode.kSuccess.getCode()) {
                                    if (StringHelper.isNotEmpty(errorMsg)) {
                                        ToastHelper.showMessage(errorMsg);
                                    }
                                    if (errorCode == IMErrorCode.kNoOnlineFemaleUser.getCode() || errorCode == IMErrorCode.kAllMatched.getCode() || errorCode == IMErrorCode.kMatchTimeOut.getCode()) {
                                        EventBus.getDefault().post(new EventMessage<>(IEventConst.EVENT_VIDEO_MATCH_FAIL, null));
                                    }
                                }
                            }
                        }
                    }
                } else if ("chat".equals(imRespResult.getBiz())) {
                    // A chat reply is turned into a ChatResponse with msgType 1 so the sending
                    // page can match it by request id. Success means the inner code equals
                    // ErrorCode.kSuccess; a null inner result counts as failure.
                    if (RequestIdUtil.getInstance().isResponse(message.getRequestId())) {
                        //发送文本消息的回执
                        //移除本地保存的requestId
                        RequestIdUtil.getInstance().removeRequestId(message.getRequestId());
                        RespResult chatResp = gson.<IMRespResult<RespResult>>fromJson(message.getContent(),
                                new IMRespResultTypeToken(this).getType()).getData();
                        //构造响应
                        ChatResponse chatResponse = new ChatResponse();
                        chatResponse.setRequestId(message.getRequestId());
                        chatResponse.setMsgType(1);
                        chatResponse.setSuccess(null != chatResp && ErrorCode.kSuccess.getCode() == chatResp.getCode());
                        EventBus.getDefault().post(new EventMessage<>(IEventConst.EVENT_CHAT_RESPONSE, chatResponse));
                    } else {
                        //即时文本接收
                        IMRespResult<RespResult<ChatRequest>> chatResult = gson.fromJson(message.getContent(), new TypeToken<IMRespResult<RespResult<ChatRequest>>>() {
                        }.getType());
                        if (null != chatResult && null != chatResult.getData() && null != chatResult.getData().getData()) {
                            // Incoming chat is routed on the two flags. With call and chat both
                            // open, the request is flagged with setMCalling before posting. With
                            // only one of them open, it is posted unchanged. With neither open, it
                            // is stored with a notification and only the event constant is passed
                            // on.
                            if (isCallActive) {
                                //正处于视频连麦中
                                if (isChatActive) {
                                    //即时聊天功能是否打开
                                    ChatRequest chatRequest = chatResult.getData().getData();
                                    chatRequest.setMCalling(true);
                                    EventBus.getDefault().post(new EventMessage<>(IEventConst.EVENT_RECEIVE_ONLINE_MSG, chatRequest));
                                } else {
                                    EventBus.getDefault().post(new EventMessage<>(IEventConst.EVENT_RECEIVE_ONLINE_MSG, chatResult.getData().getData()));
                                }
                            } else {
                                //不处于视频连麦中
                                if (isChatActive) {
                                    //处于即时聊天中
                                    EventBus.getDefault().post(new EventMessage<>(IEventConst.EVENT_RECEIVE_ONLINE_MSG, chatResult.getData().getData()));
                                } else {
                                    //不处于即时聊天中
                                    saveChatMessage(chatResult.getData().getData(), 0, true);
                                    StringConcatHelper.postEvent(IEventConst.EVENT_RECEIVE_ONLINE_MSG, EventBus.getDefault());
                                }
                            }
                        }
                    }
                } else if ("login".equals(imRespResult.getBiz())) {
                    // The login message carries the offline history as a list; a missing or empty
                    // list is ignored.
                    IMRespResult<RespResult<List<ChatRequest>>> hisChatResult = gson.fromJson(message.getContent(), new TypeToken<IMRespResult<RespResult<List<ChatRequest>>>>() {
                    }.getType());
                    if (null != hisChatResult && null != hisChatResult.getData()
                            && null != hisChatResult.getData().getData() && hisChatResult.getData().getData().size() > 0) {
                        List<ChatRequest> chatRequestList = hisChatResult.getData().getData();
                        // The list is sorted using ChatRequest's own compareTo before it is posted
                        // or stored, so records go in in that order.
                        Collections.sort(chatRequestList);
                        // With the chat page open, the whole sorted list is posted. Otherwise each
                        // entry is saved without a notification, and then a single refresh event
                        // is sent.
                        if (isChatActive) {
                            EventBus.getDefault().post(new EventMessage<>(IEventConst.EVENT_RECEIVE_OFFLINE_MSG, chatRequestList));
                        } else {
                            for (ChatRequest chatRequest : chatRequestList) {
                                //保存到数据库
                                saveChatMessage(chatRequest, 0, false);
                            }
                            StringConcatHelper.postEvent(IEventConst.EVENT_REFRESH_LOCAL_CHAT_LIST, EventBus.getDefault());
                        }
                    }
                } else if ("reward".equals(imRespResult.getBiz())) {
                    // A gift reply is built like a chat reply but with msgType 2, which lets the
                    // page tell it apart.
                    if (RequestIdUtil.getInstance().isResponse(message.getRequestId())) {
                        //礼物发送的回执
                        //移除本地保存的requestId
                        RequestIdUtil.getInstance().removeRequestId(message.getRequestId());
                        RespResult respResult = gson.<IMRespResult<RespResult>>fromJson(message.getContent(),
                                new IMRespResultTypeToken(this).getType()).getData();
                        ChatResponse giftResponse = new ChatResponse();
                        giftResponse.setRequestId(message.getRequestId());
                        giftResponse.setSuccess(null != respResult && ErrorCode.kSuccess.getCode() == respResult.getCode());
                        giftResponse.setMsgType(2);
                        EventBus.getDefault().post(new EventMessage<>(IEventConst.EVENT_CHAT_RESPONSE, giftResponse));
                    } else {
                        //即时赠送礼物
                        IMRespResult<RespResult<RewardRequest>> giftResult = gson.fromJson(message.getContent(), new TypeToken<IMRespResult<RespResult<RewardRequest>>>() {
                        }.getType());
                        if (null != giftResult && null != giftResult.getData() && null != giftResult.getData().getData()) {
                            // During a call, a gift goes to the call room event. With chat open,
                            // it goes to the chat page. Otherwise it is stored as a chat record
                            // and notified.
                            if (isCallActive) {
                                //正处于视频连麦中
                                EventBus.getDefault().post(new EventMessage<>(IEventConst.EVENT_RECEIVE_GIFT_CHATROOM, giftResult.getData().getData()));
                            } else {
                                if (isChatActive) {
                                    //处于即时聊天中
                                    EventBus.getDefault().post(new EventMessage<>(IEventConst.EVENT_RECEIVE_GIFT_MSG, giftResult.getData().getData()));
                                } else {
                                    //不处于即时聊天中
                                    RewardRequest rewardRequest = giftResult.getData().getData();
                                    //保存到数据库
                                    ChatRequest chatRequest = new ChatRequest();
                                    // Type 5 makes saveChatMessage format the record as a gift and
                                    // take its picture URL from the gift URL; the amount travels
                                    // as giftNum.
                                    chatRequest.setType(5);
                                    chatRequest.setSender(rewardRequest.getSender());
                                    chatRequest.setReceiver(rewardRequest.getReceiver());
                                    chatRequest.setSendTime(rewardRequest.getSendTime());
                                    chatRequest.setContent(rewardRequest.getContent());
                                    saveChatMessage(chatRequest, rewardRequest.getAmount(), true);
                                    StringConcatHelper.postEvent(IEventConst.EVENT_RECEIVE_GIFT_MSG, EventBus.getDefault());
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 铃声播放
     */
    public final void playRingtone() {
        // The sound switch defaults to on when it was never set. The default notification ringtone
        // is loaded once and reused, and it is not restarted while it is still playing.
        if (SPHelper.getBoolean("SP_SWITCH_SOUND", true)) {
            if (null == ringtone) {
                Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                ringtone = RingtoneManager.getRingtone(GlobalCtxHelper.application, soundUri);
            }
            if (ringtone != null && !ringtone.isPlaying()) {
                ringtone.play();
            }
        }
    }

    /**
     * 震动提示
     */
    public final void vibrate() {
        if (null == vibrator) {
            // The vibrator is looked up once through the application context and then cached.
            vibrator = (Vibrator) GlobalCtxHelper.application.getSystemService(VIBRATOR_SERVICE);
        }
        // Following the Vibrator pattern convention, the values read as: wait 100 ms, vibrate 400
        // ms, pause 100 ms, vibrate 400 ms. That is one second in all, 800 ms of it vibrating,
        // played once.
        long[] pattern = {100, 400, 100, 400};   // 停止 开启 停止 开启
        if (vibrator != null) {
            vibrator.vibrate(pattern, -1);           //-1表示不重复
        }
    }

    public final void vibrateIfEnabled() {
        // The vibrate switch defaults to on. From M on, the VIBRATE permission is checked first
        // and the buzz is skipped if it is not granted.
        if (SPHelper.getBoolean("SP_SWITCH_VIBRATE", true)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (ContextCompat.checkSelfPermission(GlobalCtxHelper.application, Manifest.permission.VIBRATE) == PackageManager.PERMISSION_GRANTED) {
                    vibrate();
                }
            } else {
                vibrate();
            }
        }
    }

    /**
     * 创建通知栏
     *
     * @param resource 资源文件
     * @param id       渠道ID
     * @param name     渠道名称
     * @param title    标题
     * @param text     内容
     * @param request  视频通话请求
     */
    public void createNotification(int resource, String id, String name, CharSequence title, CharSequence
            text, VideoRequest request) {
        // Sound and vibration run before the push switch is checked, so they happen even when the
        // notification itself is suppressed.
        playRingtone();
        vibrateIfEnabled();
        Intent intent = new Intent(this, ContainerDialogActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("EXTRA_DIALOG_TYPE", 1);
        intent.putExtra("EXTRA_VIDEO_REQUEST", request);
        // Tapping the notification opens ContainerDialogActivity with dialog type 1 and the
        // request. FLAG_ONE_SHOT lets the intent fire once, and the request code follows
        // notificationId.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, notificationId, intent, PendingIntent.FLAG_ONE_SHOT);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, id)
                .setSmallIcon(resource)
                .setContentTitle(title)
                .setContentText(text)
                .setAutoCancel(true)
                .setDefaults(NotificationCompat.DEFAULT_SOUND)
                .setContentIntent(pendingIntent);
        if (null == notificationManager) {
            notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //创建NotificationChannel
            NotificationChannel notificationChannel = new NotificationChannel(id, name, NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(notificationChannel);
        }
        // The push switch defaults to on. When it is off, nothing is posted and the id counter
        // does not advance.
        if (SPHelper.getBoolean("SP_SWITCH_PUSH", true)) {
            notificationManager.notify(notificationId, builder.build());
            notificationId++;
        }
    }

    public final void handleVideoRequest(VideoRequest videoRequestData, boolean isStartDialog, boolean isLiving) {
        // If the app is in the foreground, it either auto-accepts or shows the dialog directly. In
        // the background with the screen off, it rings, vibrates, wakes and unlocks the screen,
        // brings the app to the top, and then accepts or shows the dialog.
        if (!AppUtils.isAppForeground()) {
            // 判断屏幕的状态
            if (!SystemHelper.isScreenOn(GlobalCtxHelper.application)) {
                //震动提醒
                playRingtone();
                vibrateIfEnabled();
                //唤醒屏幕
                SystemHelper.forceScreenOnAndDisableKeyguard(GlobalCtxHelper.application);
                SystemHelper.setTopApp(GlobalCtxHelper.application);
                if (!isStartDialog) {
                    //自动接听
                    acceptVideoRequest(videoRequestData, isLiving);
                } else {
                    //通知视频通话弹框
                    ContainerDialogActivity.actionStart(IMSocketService.this, videoRequestData, 1);
                }
            } else {
                //发送视频通知
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    createNotification(R.drawable.ic_notification_small,
                            getString(com.sy.common.R.string.fcm_notification_channel_id),
                            getString(com.sy.common.R.string.fcm_notification_channel_name),
                            "",
                            "Someone wants to video with you...",
                            videoRequestData);

                } else {
                    //震动提醒
                    playRingtone();
                    vibrateIfEnabled();
                    // Below Q, the app is brought to the top and the call is handled the same way
                    // as in the screen-off case.
                    SystemHelper.setTopApp(GlobalCtxHelper.application);
                    if (!isStartDialog) {
                        //自动接听
                        acceptVideoRequest(videoRequestData, isLiving);
                    } else {
                        //通知视频通话弹框
                        ContainerDialogActivity.actionStart(IMSocketService.this, videoRequestData, 1);
                    }
                }
            }
        } else {
            if (!isStartDialog) {
                //自动接听
                acceptVideoRequest(videoRequestData, isLiving);
            } else {
                //通知视频通话弹框
                ContainerDialogActivity.actionStart(IMSocketService.this, videoRequestData, 1);
            }
        }
    }

    /**
     * 接受视频请求
     *
     * @param videoRequestData
     * @param isLiving         是否开启直播
     */
    public final void acceptVideoRequest(VideoRequest videoRequestData, boolean isLiving) {
        // The controller decides, from isLiving, how to accept while a live stream is or is not
        // running.
        if (null == liveAcceptController) {
            liveAcceptController = new LiveAcceptVideoController();
        }
        liveAcceptController.acceptVideoWhenLiving(videoRequestData, isLiving);
    }

    /**
     * 保存聊天消息到本地数据库
     *
     * @param isNotify 是否通知
     */
    public final void saveChatMessage(ChatRequest chatRequest, int giftNum, boolean isNotify) {
        // Empty content, or content that fastjson cannot turn into a JSONMessage, is neither
        // stored nor notified.
        if (StringHelper.isEmpty(chatRequest.getContent())) {
            //消息体为空时不入库
            return;
        }
        JSONMessage jsonMessage = JSON.parseObject(chatRequest.getContent(), JSONMessage.class);
        if (null == jsonMessage) {
            //解析消息体为空时不入库
            return;
        }
        //1>保存聊天信息到本地
        ChatRecordBean chatRecordBean = new ChatRecordBean();
        //设置聊天类型
        chatRecordBean.setChatType(2);
        //设置消息类型
        chatRecordBean.setMsgType(chatRequest.getType());
        //设置发送方ID
        chatRecordBean.setFromUserId(chatRequest.getSender());
        //设置接收方ID
        chatRecordBean.setToUserId(chatRequest.getReceiver());
        //设置会话框ID
        chatRecordBean.setChatId(chatRequest.getSender());
        //设置头像
        chatRecordBean.setHeadImageUrl(jsonMessage.getHeadUrl());
        //设置昵称
        chatRecordBean.setNickName(jsonMessage.getNickname());
        //设置消息发送时间
        chatRecordBean.setMsgTime(chatRequest.getSendTime());
        // Types 0 and 7 store the chat text and, when present, its translation. Type 5 stores a
        // formatted line and the gift picture URL; a gift name "Rose" with giftNum 3 fills
        // str_chat_gift_received_format with "Rose" and 3. Every other type stores chatContent as
        // a URL.
        if (chatRequest.getType() == 0 || chatRequest.getType() == 7) {
            //设置文本消息内容
            chatRecordBean.setMsgContent(jsonMessage.getChatContent());
            if (!StringHelper.isEmpty(jsonMessage.getTranslateContent())) {
                chatRecordBean.setTranslateContent(jsonMessage.getTranslateContent());
            }
        } else if (chatRequest.getType() == 5) {
            //设置礼物消息内容
            chatRecordBean.setMsgContent(StringHelper.ls(R.string.str_chat_gift_received_format, jsonMessage.getGiftName(), giftNum));
            chatRecordBean.setUrl(jsonMessage.getGiftUrl());
        } else {
            //设置照片、语音消息URL
            chatRecordBean.setUrl(jsonMessage.getChatContent());
        }
        //设置国籍
        if (!StringHelper.isEmpty(jsonMessage.getNation())) {
            chatRecordBean.setNation(jsonMessage.getNation());
        }
        //设置语音消息时长
        if (jsonMessage.getVoiceDuration() > 0) {
            chatRecordBean.setVoiceDuration(jsonMessage.getVoiceDuration());
        }
        // The DAO comes from DbHelper.daoSession, so the database helper has to be set up before
        // the first message is saved.
        if (null == chatRecordDao) {
            //懒加载方式初始化ChatRecordBeanDao
            chatRecordDao = DbHelper.daoSession.getChatRecordBeanDao();
        }
        //保存到数据库
        chatRecordDao.insert(chatRecordBean);
        //2>消息通知
        if (!isNotify || isCallActive) {
            //A>不是来消息通知、2>在视频通话中，不弹出通知栏
            return;
        }
        String nickname = jsonMessage.getNickname();
        Long chatId = chatRequest.getSender();
        // Notification ids are handed out per sender, starting after 50. The first sender gets 51
        // and the next new sender 52. Later messages from a known sender reuse its id.
        if (null == notificationIds) {
            //初始化HashMap容器
            notificationIdCounter = 50;
            notificationIds = new HashMap<>();
        }
        // The key is the sender id as a String; a null sender becomes the key "null".
        if (!notificationIds.containsKey(String.valueOf(chatId))) {
            //没有找到会话框ID，则创建
            notificationIdCounter++;
            notificationIds.put(String.valueOf(chatId), notificationIdCounter);
        }
        Intent intent;
        // A logged-in user is sent to ChatActivity, opened on the sender's conversation with the
        // avatar, nickname and nation. A logged-out user is sent to LoginActivity.
        if (UserAccountManager.getInstance().isLogin()) {
            //进入聊天页面
            intent = new Intent(this, ChatActivity.class);
            //设置会话框ID
            intent.putExtra("EXTRA_TARGET_ID", chatRequest.getSender());
            //设置用户头像
            intent.putExtra("EXTRA_TARGET_URL", jsonMessage.getHeadUrl());
            //设置用户昵称
            intent.putExtra("EXTRA_NICKNAME", nickname);
            //设置用户国家
            intent.putExtra("EXTRA_NATION", jsonMessage.getNation());
        } else {
            //进入登录页面
            intent = new Intent(this, LoginActivity.class);
        }
        // CLEAR_TOP reuses an existing instance of the target activity and removes the activities
        // above it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Types 0 and 7 show the text itself. Type 1 uses str_message_image, type 2
        // str_message_voice, type 5 str_message_gift, and every other type str_message_default.
        String notificationText = (chatRequest.getType() == 0 || chatRequest.getType() == 7) ?
                jsonMessage.getChatContent() : (chatRequest.getType() == 1) ?
                StringHelper.ls(R.string.str_message_image) : (chatRequest.getType() == 2) ?
                StringHelper.ls(R.string.str_message_voice) : (chatRequest.getType() == 5) ?
                StringHelper.ls(R.string.str_message_gift) : StringHelper.ls(R.string.str_message_default);
        // The title is the nickname, or the app name when the nickname is empty; the id is the one
        // stored for this sender.
        MeNotificationManager.getInstance().createNotificationByChatId(this, R.drawable.ic_notification_small, notificationIds.get(String.valueOf(chatId)), StringHelper.ls(R.string.chat_notification_channel_id), StringHelper.ls(R.string.chat_notification_channel_name),
                StringHelper.isEmpty(nickname) ? StringHelper.ls(R.string.app_name) : nickname, notificationText, intent);
    }

    /**
     * 取消所有聊天消息通知
     */
    public final void cancelChatNotifications() {
        // Each id stored for a sender is cancelled. The map is kept, so a sender's later
        // notifications reuse the same id.
        if (null != notificationIds && notificationIds.size() > 0) {
            for (Map.Entry<String, Integer> entry : notificationIds.entrySet()) {
                MeNotificationManager.getInstance().cancelNotificationId(entry.getValue());
            }
        }
    }
}
