/*
 * Runs a one-to-one video call screen. It reads a VideoRequest and the other user from the
 * launching Intent, logs into the video room through VideoCommunicationHelper and publishes the
 * local stream. Once local and remote video are both ready, onCallConnected schedules
 * ChatRoomTimerTask every second, and the static checks compare callDurationSeconds with the
 * trial, balance and earning limits. Text, gifts and call control go out over NettyClient, and
 * replies and pushes come back through onEventBusListener and the presenter view callbacks. Call
 * state sits in shared fields that static accessors taking the activity read, write or forward to,
 * and paths that end the call report the outcome, then call releaseResources and finish.
 */
package com.sy.zegochat.ui;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.ArrayMap;
import android.view.KeyEvent;
import android.view.TextureView;
import android.view.View;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.gyf.barlibrary.ImmersionBar;
import com.sy.base.BaseActivity;
import com.sy.base.presenter.BasePresenter;
import com.sy.common.account.UserAccountManager;
import com.sy.common.account.UserInfo;
import com.sy.common.db.bean.ChatRecordBean;
import com.sy.common.db.greendao.ChatRecordBeanDao;
import com.sy.common.db.helper.DbHelper;
import com.sy.common.manager.GlobalConfigManager;
import com.sy.common.mvp.iview.ICheckIsFollowView;
import com.sy.common.mvp.iview.IClassificationView;
import com.sy.common.mvp.iview.IFollowStatusView;
import com.sy.common.mvp.iview.IMessageView;
import com.sy.common.mvp.iview.IVideoChatStateView;
import com.sy.common.mvp.iview.IZegoChatView;
import com.sy.common.mvp.model.bean.ChatResponse;
import com.sy.common.mvp.model.bean.GiftBean;
import com.sy.common.mvp.model.bean.UserAccountBean;
import com.sy.common.mvp.model.bean.UserMessageBean;
import com.sy.common.mvp.presenter.CheckIsFollowPresenter;
import com.sy.common.mvp.presenter.ClassificationPresenter;
import com.sy.common.mvp.presenter.FollowStatusPresenter;
import com.sy.common.mvp.presenter.MessagePresenter;
import com.sy.common.mvp.presenter.VideoChatStatePresenter;
import com.sy.common.mvp.presenter.ZegoChatPresenter;
import com.sy.common.net.socket.VideoActionEnum;
import com.sy.common.net.socket.VideoSourceEnum;
import com.sy.common.net.socket.VideoTerminateEnum;
import com.sy.common.net.socket.model.JSONMessage;
import com.sy.common.net.socket.model.VideoRecordMessage;
import com.sy.common.net.socket.netty.NettyClient;
import com.sy.common.net.socket.request.ChatRequest;
import com.sy.common.net.socket.request.RewardRequest;
import com.sy.common.net.socket.request.VideoRequest;
import com.sy.common.statistics.AFInAppEventHelper;
import com.sy.common.statistics.EventIdEnum;
import com.sy.common.statistics.FireBaseEventHelper;
import com.sy.common.statistics.StatisticsManager;
import com.sy.common.upload.presenter.FileUploadPresenter;
import com.sy.common.upload.view.IHandlerImageResultView;
import com.sy.common.utils.IntentUtils;
import com.sy.common.utils.RegionUtil;
import com.sy.common.utils.RingUtil;
import com.sy.common.view.dialog.ChatRoomSettingDialog;
import com.sy.common.view.dialog.GiftSentDialog;
import com.sy.common.view.widget.RewardLayout;
import com.sy.event.EventMessage;
import com.sy.event.IEventConst;
import com.sy.helper.GlideHelper;
import com.sy.helper.GlobalCtxHelper;
import com.sy.helper.SPHelper;
import com.sy.helper.StringHelper;
import com.sy.net.observer.NetworkUtils;
import com.sy.utils.ArithUtils;
import com.sy.utils.KLog;
import com.sy.view.dialog.SimpleMessageDialog;
import com.sy.view.widget.CircleImageView;
import com.sy.view.widget.PartClickableTextView;
import com.sy.zegochat.R;
import com.sy.zegochat.controller.ZegoLiveStreamController;
import com.sy.zegochat.view.BeautyControlViewNew;
import com.sy.zegochat.zego.PublishStreamAndPlayStreamLayoutModel;
import com.sy.zegochat.zego.help.VideoCommunicationHelper;
import com.zhy.adapter.recyclerview.CommonAdapter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

import unnamed.StringConcatHelper;
import unnamed.ChatRoomTimerTask;
import unnamed.ImReconnectTimer;
import unnamed.GiftDialogListener;
import unnamed.ChatRoomFunctionImpl;
import unnamed.ChatRoomCancelListener;
import unnamed.ScrollToBottomTask;
import unnamed.ChatMessageAdapter;
import unnamed.ChatRoomActivityTask;
import unnamed.KeyboardLayoutListener;
import unnamed.ChatRoomClickListener;
import unnamed.VideoHelperCallback;
import unnamed.ZegoPlayerCallback;
import unnamed.ChatRoomCallback;
import unnamed.ChatRoomGiftAdapter;
import unnamed.ChatRoomDialogListener;
import unnamed.StreamSnapshotObserver;
import unnamed.CallCountDownTimer;

/**
 * 聊天室
 */
public class ChatRoomActivity extends BaseActivity implements IZegoChatView, ICheckIsFollowView, IClassificationView, IVideoChatStateView,
        IFollowStatusView, IHandlerImageResultView, IMessageView, TextWatcher {

    public static final String TAG = "ChatRoomActivity";

    /**
     * Its selected state is the translate switch. initView turns it on, and sendChatText only
     * translates when it is selected and needsTranslation also returns true.
     */
    public ImageView mIvTranslator;
    public EditText et_message;
    public Button btn_send;
    public View view_soft;
    /**
     * Gift animation area, used for gifts while the text edit area is hidden. It follows onResume
     * and onPause, and releaseResources destroys it.
     */
    public RewardLayout rewardLayout;
    /**
     * Bound by setupBeautyControl to the FaceUnity renderer, which that method creates first when
     * the helper has none yet.
     */
    public BeautyControlViewNew beautyControlView;
    //关闭键盘
    public View contentView;
    /**
     * Vertical manager of the message list. scrollToLastMessage scrolls through it.
     */
    public LinearLayoutManager layoutManager;
    /**
     * Keyboard layout listener added to contentView in initListener. releaseResources removes it
     * and sets the field to null, so a second release skips the removal.
     */
    public ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener;
    /**
     * ChatMessageAdapter is built over messageList itself, so code appends to the list and then
     * calls refreshMessageList instead of passing new data to the adapter.
     */
    public CommonAdapter<JSONMessage> messageAdapter;
    public List<JSONMessage> messageList = new ArrayList<>();
    /**
     * Gift catalogue cached by showGifts. While it is null or empty, opening gifts loads it again
     * through messagePresenter.loadGifts.
     */
    public List<GiftBean> giftList;
    //返回聊天框
    public List<ChatRecordBean> pendingChatRecords;

    /**
     * 视频通话源头
     */
    public VideoSourceEnum videoSource;

    /**
     * 记录本次通话结束的操作方
     */
    public VideoTerminateEnum terminateType;

    /**
     * Created in startVideoCommunication and holds the stream views. It stays null until then,
     * which the null check in releaseResources allows for.
     */
    public PublishStreamAndPlayStreamLayoutModel streamLayoutModel;

    /**
     * 聊天的用户
     */
    public UserInfo otherUser;

    /**
     * 当前用户
     */
    public UserInfo selfUser;

    /**
     * Created on the first violation warning and reused after that. It is shown only when it is
     * not already showing, so repeated warnings do not stack dialogs.
     */
    public SimpleMessageDialog warningDialog;
    /**
     * Built on the first gift display and kept. Whenever it is showing, every balance change is
     * pushed into it with fillMyDiamond.
     */
    public GiftSentDialog giftDialog;
    /**
     * Created lazily by showSettingDialog and reused for later opens.
     */
    public ChatRoomSettingDialog settingDialog;

    /**
     * All presenters are built in initPresenter. Their results come back through the view
     * interfaces this class implements.
     */
    public ZegoChatPresenter zegoChatPresenter;
    public ClassificationPresenter classificationPresenter;
    public FileUploadPresenter fileUploadPresenter;
    public MessagePresenter messagePresenter;
    public VideoChatStatePresenter videoChatStatePresenter;
    public CheckIsFollowPresenter checkIsFollowPresenter;
    public FollowStatusPresenter followStatusPresenter;

    /**
     * Plays the ring for an ACTION caller. startVideoCommunication creates it, and it is stopped
     * on answer, on a remote refusal, on release and on destroy.
     */
    public RingUtil ringUtil;
    /**
     * DAO fetched by saveChatRecord on its first insert.
     */
    public ChatRecordBeanDao chatRecordDao;

    /**
     * Set in onCallConnected. It decides whether hangUp sends a terminate with duration and cost
     * or a cancel, and which statistics events are reported.
     */
    public boolean callAnswered;//是否已接听

    /**
     * 被动挂机
     */
    public boolean passive;

    /**
     * 是否呼叫发起方
     */
    public boolean caller;

    public View coverView;

    /**
     * onCallConnected schedules ChatRoomTimerTask on it every 1000 ms. releaseResources cancels it
     * and sets it to null.
     */
    public Timer durationTimer;//通话计时器

    public TextView mTvOtherNickname;

    /**
     * 通话时长（秒）
     */
    public int callDurationSeconds;

    public TextView mTvWaitTip;

    /**
     * 余额可通话的秒数
     */
    public long availableTalkSeconds;

    /**
     * Shows the elapsed call time as the HH:mm:ss text written by updateCallTimeText.
     */
    public TextView mTvCountTime;

    /**
     * Copied from selfUser in initData. The balance, trial and snapshot checks act only for gender
     * 1, and the earning texts are mostly for gender 2.
     */
    public int selfGender;

    public TextView mTvOtherCloseCamera;

    /**
     * Buffer reused for the call-time text. It is emptied and refilled on each update.
     */
    public StringBuilder timeTextBuilder;

    public TextView mTvCancelCall;

    /**
     * days, hours, minutes and seconds are scratch values that updateCallTimeText writes for the
     * current duration.
     */
    public long days;

    public CircleImageView mIvPortrait;

    public long hours;

    public ImageView mIvFollow;

    public long minutes;

    public TextView mTvNation;

    public long seconds;

    public TextView mTvVideoSource;

    /**
     * Balance from the first account query plus later recharge amounts. Gifts never lower it,
     * unlike balance.
     */
    public int totalCharge;

    public TextView mTvMoneyArea;

    /**
     * Working balance. The first account query sets it, a sent gift lowers it at once, a failed
     * gift puts the amount back, and recharges raise it.
     */
    public int balance;

    public LinearLayout mLlMoneyArea;

    /**
     * Sum of the gift costs sent during this call. A failed gift takes its cost back only if the
     * total stays at or above zero.
     */
    public int consumedGiftTotal;

    public ImageView mIvEndCall;

    /**
     * Counts account query results for gender 1. The first result sets the balance, later results
     * are treated as recharges, and checkBalance does nothing while the count is zero.
     */
    public int queryBalanceCount;

    public ImageView mIvRecharge;

    /**
     * Comes from the VideoRequest. For MATCH calls, 0 and 1 are the types that get a free trial,
     * and any other value makes initData apply the fast-match price.
     */
    public int matchType;

    public ImageView mIvGift;

    /**
     * Set once the free trial has passed. After that, calculateCost bills only the seconds after
     * the trial, and checkBalance adds the trial length to the paid talk time.
     */
    public boolean freeTimeUsedUp;

    public ImageView mIvChatRoomMenu;

    /**
     * Set when a trial-end recharge countdown starts. From then on checkFreeTrial ends the call at
     * the trial limit unless a recharge has arrived.
     */
    public boolean freeRechargeRequired;

    public PartClickableTextView mTvTopupTip;

    /**
     * Set by onRechargeCharged when the balance is above zero after a recharge. It keeps the call
     * going when the free trial ends.
     */
    public boolean recharged;

    public RecyclerView mRvChatList;

    /**
     * 房间号
     */
    public long roomId;

    /**
     * While this text area is visible, sent and received gifts are added to the message list.
     * Otherwise they animate in rewardLayout.
     */
    public RelativeLayout editAreaView;

    /**
     * Id of the user whose stream is snapshot-checked. stopDetectForUser only stops detection when
     * asked for this id.
     */
    public String detectUserId;

    /**
     * Gift cost by request id, held from sendGift until the server reply so that a failed gift can
     * be refunded. releaseResources sets it to null, after which replies are ignored.
     */
    public ArrayMap<String, Integer> pendingGiftAmounts = new ArrayMap<>();

    /**
     * Passed to quitVideoCommunication when resources are released.
     */
    public ArrayList<String> liveRoomIds = new ArrayList<>();

    /**
     * Counts EVENT_VIDEO_YELLOW_TIP warnings. Reaching the configured sex limit ends the call.
     */
    public int warningCount;

    /**
     * Counts snapshots classified as sexy. Reaching the same configured limit ends the call with
     * the erotic terminate message.
     */
    public int sexLimitCount;

    /**
     * Set when an ACTION caller starts ringing. If the call is never answered, reportHangUpEvent
     * sends it with the dial hang-up event.
     */
    public long callStartTimestamp;

    /**
     * True from onResume until onStop. Received gifts animate in rewardLayout only while it is
     * set.
     */
    public boolean resumed; //标识Activity是否处于resume状态

    /**
     * Loaded from config in startSnapshotDetection. It is read and written through the static
     * accessors.
     */
    public int sexOffWhenSeconds;

    /**
     * Free trial length in seconds. Several methods load it from config on first use and fall back
     * to 60 when the config gives zero or less.
     */
    public int freeMatchPeriod;

    /**
     * Remaining talk seconds at which the top-up tip and its countdown appear. It is loaded on
     * first use, with a fallback of 60.
     */
    public int notEnoughSeconds;

    /**
     * Length of the trial-end recharge countdown for matchType 0. It is loaded on first use, with
     * a fallback of 20.
     */
    public int matchRechargeSeconds;

    /**
     * Length of the trial-end countdown for matchType 1. It is loaded on first use, with a
     * fallback of 20.
     */
    public int matchContinueSeconds;

    /**
     * Stored through setIntervalDisposable. cancelIntervalDetect disposes it and clears the field.
     */
    public Disposable intervalDisposable;

    /**
     * The one active countdown. startCountDown always replaces it, and cancelCountDown cancels it
     * and sets it to null.
     */
    public CountDownTimer callDownTimer;

    /**
     * Started on IM disconnect with 10 * 1000 and 1000 ms arguments, reused if one already exists,
     * and cancelled on reconnect or release.
     */
    public ImReconnectTimer imDisconnectTimer;

    /**
     * Records which countdown is running. It is set to 1 for the caller's 60 second wait, 2 for
     * the low balance prompt and 3 for the trial-end prompt.
     */
    public int hintType;

    /**
     * Decides whether a gender 1 user stores a TERMINATE or a CANCEL request on IM disconnect.
     * initData sets it for MATCH calls, and EVENT_FEMALE_ACCEPT_CALL sets it for the rest.
     */
    public boolean liverAccepted;//主播是否已接受视频通话

    /**
     * localVideoReady and remoteVideoReady are set through their accessors. onCallConnected waits
     * until both are true.
     */
    public boolean localVideoReady;

    /**
     * 远端视频流是否准备好
     */
    public boolean remoteVideoReady;

    /**
     * Makes onCallConnected run its start-up work only once per activity.
     */
    public boolean callStarted;

    /**
     * Loaded from config on the first text send and reused after that.
     */
    public List<String> sensitiveWords;//敏感词

    /**
     * Stored and read only through setPlayerState and getPlayerState.
     */
    public int playerState;

    /**
     * needsTranslation sets it to the short country name of the other user's nation, and it is
     * passed to translateText.
     */
    public String translateTargetLang;//翻译的目标语言

    /**
     * Share of the user's own chat price shown as earnings. It is loaded on connect and when the
     * trial text changes.
     */
    public double earningRatio;

    /**
     * Share applied to the fast-match price in the trial earning text. It is loaded once while it
     * is zero or less.
     */
    public double freeEarningRatio;

    /**
     * Copied from the VideoRequest. It goes with each NettyClient video message sent here and is
     * set on requests handed to VideoCallEndActivity.
     */
    public boolean needLiveAgain;

    /**
     * Makes the earning text switch only once.
     */
    public boolean trialTextChanged;//试聊结束后是否已修改文案

    /**
     * Set after a successful gift reply and exposed through isGiftSent.
     */
    public boolean hasGiftSent;//是否已打赏

    /**
     * Each static helper from here on reads or writes one field of the given activity, or forwards
     * to one of its instance methods, so code holding only the activity reference can reach the
     * call state.
     */
    public static PartClickableTextView getTopupTipView(ChatRoomActivity activity) {
        return activity.mTvTopupTip;
    }

    public static void callCancelCountDown(ChatRoomActivity activity) {
        activity.cancelCountDown();
    }

    public static RelativeLayout getEditAreaView(ChatRoomActivity activity) {
        return activity.editAreaView;
    }

    /**
     * Ends an unanswered call on timeout. An ACTION call logs a failed call with reason code 3,
     * shows the busy toast and sends a CANCEL with CANCEL_TIMEOUT. A MATCH call records
     * TERMINATE_TIMEOUT and sends that instead. For any source, resources are then released and
     * the screen finishes.
     */
    public static void onCallTimeout(ChatRoomActivity activity) {
        VideoSourceEnum source = activity.videoSource;
        if (source == VideoSourceEnum.ACTION) {
            StatisticsManager.getInstance().saveExtraTypeEvent(EventIdEnum.CALL_FAIL,
                    StringConcatHelper.accountIdString(UserAccountManager.InstanceHolder.instance, new StringBuilder(), ""),
                    StringConcatHelper.userIdString(activity.otherUser, new StringBuilder(), ""),
                    "",
                    "3");
            activity.showToast(StringHelper.ls(R.string.str_the_user_is_busy));
            NettyClient.getInstance().videoTimout(activity.videoSource, activity.otherUser.getId(), activity.passive,
                    activity.roomId, VideoActionEnum.CANCEL, VideoTerminateEnum.CANCEL_TIMEOUT, activity.needLiveAgain);
        } else if (source == VideoSourceEnum.MATCH) {
            activity.terminateType = VideoTerminateEnum.TERMINATE_TIMEOUT;
            NettyClient.getInstance().videoTerminateByTerminateEnum(activity.videoSource, activity.otherUser.getId(),
                    activity.passive, activity.roomId, activity.terminateType, activity.needLiveAgain);
        }
        activity.releaseResources();
        activity.finish();
    }

    /**
     * 每秒检查男性用户余额是否足够继续通话
     */
    public static void checkBalance(ChatRoomActivity activity) {
        // Only gender 1 is billed. The free part of a trial match is skipped until freeTimeUsedUp
        // is set, and nothing is checked before the first account query has set
        // availableTalkSeconds.
        if (activity.selfGender != 1) {
            return;
        }
        if (!activity.freeTimeUsedUp && activity.videoSource == VideoSourceEnum.MATCH) {
            if (activity.matchType == 0 || activity.matchType == 1) {
                return;
            }
        }
        if (activity.queryBalanceCount <= 0) {
            return;
        }
        // freeMatch can only be true here once the trial is used up, so the trial seconds are
        // added to the paid talk time. Example: 200 available seconds and a 60 second trial run
        // out at 260 seconds of call.
        boolean freeMatch = activity.videoSource == VideoSourceEnum.MATCH
                && (activity.matchType == 0 || activity.matchType == 1);
        boolean outOfTime;
        if (freeMatch) {
            outOfTime = activity.availableTalkSeconds + activity.freeMatchPeriod <= activity.callDurationSeconds;
        } else {
            outOfTime = activity.availableTalkSeconds - activity.callDurationSeconds <= 0L;
        }
        // Out of talk time: report the hang-up, send the balance terminate with the duration and
        // the cost from calculateCost, then release resources and close.
        if (outOfTime) {
            activity.reportHangUpEvent();
            NettyClient.getInstance().videoTerminateBalance(activity.videoSource, activity.otherUser.getId(),
                    activity.roomId, activity.passive, activity.callDurationSeconds, activity.calculateCost(),
                    activity.needLiveAgain);
            activity.releaseResources();
            activity.finish();
            return;
        }
        // Loaded on first use. A config value of zero or less falls back to 60 seconds.
        if (activity.notEnoughSeconds <= 0) {
            activity.notEnoughSeconds = GlobalConfigManager.getInstance().getVideoChatNotEnoughSec();
            KLog.a(5, "ChatRoom",
                    StringConcatHelper.builderOf("视频通话余额不足提示充值时间（秒）=======111======>")
                            .append(activity.notEnoughSeconds).toString());
            if (activity.notEnoughSeconds <= 0) {
                activity.notEnoughSeconds = 60;
            }
        }
        // Example: 200 available seconds, a 60 second trial, 200 seconds elapsed and a 60 second
        // threshold leave 60 seconds, which counts as low.
        boolean lowBalance;
        if (freeMatch) {
            lowBalance = activity.availableTalkSeconds + activity.freeMatchPeriod - activity.callDurationSeconds
                    <= activity.notEnoughSeconds;
        } else {
            lowBalance = activity.availableTalkSeconds - activity.callDurationSeconds <= activity.notEnoughSeconds;
        }
        PartClickableTextView topupTip = activity.mTvTopupTip;
        // The visibility checks start the prompt and its countdown once when the balance turns
        // low, and stop them once when a recharge lifts it above the threshold.
        if (lowBalance) {
            if (topupTip != null && !activity.isVisible(topupTip)) {
                activity.mTvTopupTip.setVisibility(View.VISIBLE);
                activity.hintType = 2;
                activity.startCountDown(activity.notEnoughSeconds);
            }
        } else {
            if (topupTip != null && activity.isVisible(topupTip)) {
                activity.mTvTopupTip.setVisibility(View.GONE);
                activity.cancelCountDown();
            }
        }
    }

    public static int getCallDurationSeconds(ChatRoomActivity activity) {
        return activity.callDurationSeconds;
    }

    /**
     * Post-increment, so the returned value is the duration before one second is added.
     */
    public static int increaseCallDuration(ChatRoomActivity activity) {
        return activity.callDurationSeconds++;
    }

    /**
     * 刷新通话计时显示 HH:mm:ss
     */
    public static void updateCallTimeText(ChatRoomActivity activity) {
        // Splits the duration into days, hours, minutes and seconds. Example: 3725 seconds gives 0
        // days, 1 hour, 2 minutes and 5 seconds, shown as 01:02:05. Days are not printed, so 90000
        // seconds shows as 01:00:00.
        int duration = activity.callDurationSeconds;
        activity.days = duration / 86400;
        long totalHours = duration / 3600;
        long dayHours = activity.days * 24L;
        activity.hours = totalHours - dayHours;
        long totalMinutes = duration / 60;
        long dayMinutes = dayHours * 60L;
        long hourMinutes = activity.hours * 60L;
        activity.minutes = totalMinutes - dayMinutes - hourMinutes;
        activity.seconds = duration - dayMinutes * 60L - hourMinutes * 60L - activity.minutes * 60L;
        StringBuilder builder = activity.timeTextBuilder;
        // The builder is created on first use and emptied on later calls.
        if (builder == null) {
            activity.timeTextBuilder = new StringBuilder();
        } else {
            builder.delete(0, builder.length());
        }
        // Each part below 10 gets a leading zero.
        if (activity.hours < 10L) {
            activity.timeTextBuilder.append(0).append(activity.hours);
        } else {
            activity.timeTextBuilder.append(activity.hours);
        }
        activity.timeTextBuilder.append(":");
        if (activity.minutes < 10L) {
            activity.timeTextBuilder.append(0).append(activity.minutes);
        } else {
            activity.timeTextBuilder.append(activity.minutes);
        }
        activity.timeTextBuilder.append(":");
        if (activity.seconds < 10L) {
            activity.timeTextBuilder.append(0).append(activity.seconds);
        } else {
            activity.timeTextBuilder.append(activity.seconds);
        }
        activity.mTvCountTime.setText(activity.timeTextBuilder.toString());
    }

    /**
     * 男性用户免费试聊的计时处理
     */
    public static void checkFreeTrial(ChatRoomActivity activity) {
        // Runs only for gender 1, on calls that are not ACTION, whose matchType is not 2 and whose
        // trial is not yet used up.
        if (activity.selfGender == 1 && activity.videoSource != VideoSourceEnum.ACTION && activity.matchType != 2
                && !activity.freeTimeUsedUp) {
            if (activity.freeMatchPeriod <= 0) {
                activity.freeMatchPeriod = GlobalConfigManager.getInstance().getFreeMatchPeriod();
                KLog.a(5, "ChatRoom",
                        StringConcatHelper.builderOf("每次免费试聊的时长=======111======>")
                                .append(activity.freeMatchPeriod).toString());
                if (activity.freeMatchPeriod <= 0) {
                    activity.freeMatchPeriod = 60;
                }
            }
            // Once a trial-end prompt has started, reaching the trial length marks the trial used
            // up and ends the call, unless a recharge came in meanwhile.
            if (activity.freeRechargeRequired) {
                if (activity.callDurationSeconds >= activity.freeMatchPeriod) {
                    activity.freeTimeUsedUp = true;
                    KLog.a(5, "ChatRoom", "超过了免费时间=======111======> 超过了免费时间");
                    if (!activity.recharged) {
                        activity.releaseResources();
                        // hangUp runs after releaseResources. It still reads otherUser and the
                        // counters, which release leaves in place.
                        activity.hangUp();
                        activity.finish();
                    }
                }
            } else if (activity.videoSource == VideoSourceEnum.MATCH && activity.matchType == 0) {
                // matchType 0 starts its prompt matchRechargeSeconds before the trial ends.
                // Example: with a 60 second trial and a 20 second wait the check fires at 40
                // seconds. With no balance, the hint 3 countdown starts; with a balance, the trial
                // is simply marked used up at 60 seconds.
                if (activity.matchRechargeSeconds <= 0) {
                    activity.matchRechargeSeconds = GlobalConfigManager.getInstance().getMatchFreeForRecharge();
                    KLog.a(5, "ChatRoom",
                            StringConcatHelper.builderOf("试聊结束前（无余额）等待充值时间（秒)=======111======>")
                                    .append(activity.matchRechargeSeconds).toString());
                    if (activity.matchRechargeSeconds <= 0) {
                        activity.matchRechargeSeconds = 20;
                    }
                }
                int period = activity.freeMatchPeriod;
                int duration = activity.callDurationSeconds;
                int waitSeconds = activity.matchRechargeSeconds;
                if (period - duration <= waitSeconds) {
                    if (activity.balance <= 0) {
                        activity.hintType = 3;
                        activity.startCountDown(waitSeconds);
                        activity.freeRechargeRequired = true;
                    } else if (duration >= period) {
                        activity.freeTimeUsedUp = true;
                        KLog.a(5, "ChatRoom", "无余额免费速配机会用完了");
                    }
                }
            } else if (activity.videoSource == VideoSourceEnum.MATCH && activity.matchType == 1) {
                // matchType 1 starts the prompt only when the balance cannot pay one minute at the
                // other user's price. Otherwise the trial just ends at its limit.
                if (activity.matchContinueSeconds <= 0) {
                    activity.matchContinueSeconds = GlobalConfigManager.getInstance().getMatchFreeForContinue();
                    KLog.a(5, "ChatRoom",
                            StringConcatHelper.builderOf("试聊结束前（有余额）等待选择继续（秒)=======111======>")
                                    .append(activity.matchContinueSeconds).toString());
                    if (activity.matchContinueSeconds <= 0) {
                        activity.matchContinueSeconds = 20;
                    }
                }
                if (activity.freeMatchPeriod - activity.callDurationSeconds <= activity.matchContinueSeconds) {
                    if (activity.balance < activity.otherUser.getChatPrice()) {
                        activity.hintType = 3;
                        activity.startCountDown(activity.matchContinueSeconds);
                        activity.freeRechargeRequired = true;
                    } else if (activity.callDurationSeconds >= activity.freeMatchPeriod) {
                        activity.freeTimeUsedUp = true;
                        KLog.a(5, "ChatRoom", "余额充足的免费速配机会用完了");
                    }
                }
            }
        }
    }

    /**
     * 女性用户试聊结束后修改收益文案
     */
    public static void updateTrialEarningText(ChatRoomActivity activity) {
        // Runs for users other than gender 1 on calls that are not ACTION, and only until the text
        // has been changed once.
        if (!activity.trialTextChanged && activity.selfGender != 1 && activity.videoSource != VideoSourceEnum.ACTION) {
            KLog.d("试聊结束改变文案");
            int type = activity.matchType;
            if (type == 0 || type == 1) {
                if (activity.freeMatchPeriod <= 0) {
                    activity.freeMatchPeriod = GlobalConfigManager.getInstance().getFreeMatchPeriod();
                    KLog.a(5, "每次免费试聊的时长=======111======>", Integer.valueOf(activity.freeMatchPeriod));
                    if (activity.freeMatchPeriod <= 0) {
                        activity.freeMatchPeriod = 60;
                    }
                }
                // Past the trial, the trial text is replaced by the int of ArithUtils.mul of the
                // user's own chat price and earningRatio, per minute. earningRatio is loaded if
                // not yet set.
                if (activity.callDurationSeconds > activity.freeMatchPeriod && activity.selfUser != null) {
                    activity.trialTextChanged = true;
                    if (activity.earningRatio <= 0.0) {
                        activity.earningRatio = GlobalConfigManager.getInstance().getEarningRatio();
                    }
                    activity.mTvMoneyArea.setText(StringHelper.ls(R.string.str_per_min_format,
                            Integer.valueOf((int) ArithUtils.mul(activity.selfUser.getChatPrice(), activity.earningRatio))));
                }
            }
        }
    }

    /**
     * 刷新剩余免费时长
     */
    public static void updateFreeTimeText(ChatRoomActivity activity) {
        // For users other than gender 2 on trial matches, shows the free seconds left, or hides
        // the label once the trial has passed. Example: a 60 second trial at 45 seconds shows 15.
        if (activity.selfGender != 2 && activity.videoSource != VideoSourceEnum.ACTION) {
            int type = activity.matchType;
            if (type == 0 || type == 1) {
                if (activity.freeMatchPeriod <= 0) {
                    activity.freeMatchPeriod = GlobalConfigManager.getInstance().getFreeMatchPeriod();
                    KLog.a(5, "每次免费试聊的时长=======111======>", Integer.valueOf(activity.freeMatchPeriod));
                    if (activity.freeMatchPeriod <= 0) {
                        activity.freeMatchPeriod = 60;
                    }
                }
                int duration = activity.callDurationSeconds;
                int period = activity.freeMatchPeriod;
                if (duration > period) {
                    activity.gone(activity.mTvVideoSource);
                } else {
                    activity.mTvVideoSource.setText(StringHelper.ls(R.string.str_free_time_format,
                            Integer.valueOf(period - duration)));
                }
            }
        }
    }

    public static int getBalance(ChatRoomActivity activity) {
        return activity.balance;
    }

    public static int getTotalCharge(ChatRoomActivity activity) {
        return activity.totalCharge;
    }

    public static int callCalculateCost(ChatRoomActivity activity) {
        return activity.calculateCost();
    }

    public static int getConsumedGiftTotal(ChatRoomActivity activity) {
        return activity.consumedGiftTotal;
    }

    public static GiftSentDialog getGiftDialog(ChatRoomActivity activity) {
        return activity.giftDialog;
    }

    public static int getSexOffWhenSeconds(ChatRoomActivity activity) {
        return activity.sexOffWhenSeconds;
    }

    public static UserInfo getSelfUser(ChatRoomActivity activity) {
        return activity.selfUser;
    }

    public static void showEndCallConfirm(ChatRoomActivity activity) {
        // Makes sure freeMatchPeriod is loaded, because the text choice below compares the
        // duration with it.
        if (activity.freeMatchPeriod <= 0) {
            activity.freeMatchPeriod = GlobalConfigManager.getInstance().getFreeMatchPeriod();
            if (activity.freeMatchPeriod <= 0) {
                activity.freeMatchPeriod = 60;
            }
        }
        String content = StringHelper.ls(R.string.str_end_call_confirm);
        // A gender 2 user who is still inside a trial match gets a different confirmation text.
        // ChatRoomCancelListener handles the confirm.
        if (activity.selfGender == 2 && activity.videoSource == VideoSourceEnum.MATCH) {
            int type = activity.matchType;
            if ((type == 0 || type == 1) && activity.callDurationSeconds <= activity.freeMatchPeriod) {
                content = StringHelper.ls(R.string.str_femal_end_call_confirm);
            }
        }
        activity.showMessageDialog(true, R.drawable.bg_custom_dialog_permission, content, StringHelper.ls(R.string.confirm),
                StringHelper.ls(R.string.str_cancel), 0, 0, new ChatRoomCancelListener(activity));
    }

    public static void callReleaseResources(ChatRoomActivity activity) {
        activity.releaseResources();
    }

    public static VideoSourceEnum getVideoSource(ChatRoomActivity activity) {
        return activity.videoSource;
    }

    public static View getContentView(ChatRoomActivity activity) {
        return activity.contentView;
    }

    public static int getPlayerState(ChatRoomActivity activity) {
        return activity.playerState;
    }

    public static void callHangUp(ChatRoomActivity activity) {
        activity.hangUp();
    }

    public static void callRefreshGiftBalance(ChatRoomActivity activity) {
        activity.refreshGiftBalance();
    }

    public static void showViews(ChatRoomActivity activity, View[] views) {
        activity.visible(views);
    }

    public static UserInfo getOtherUser(ChatRoomActivity activity) {
        return activity.otherUser;
    }

    public static FollowStatusPresenter getFollowStatusPresenter(ChatRoomActivity activity) {
        return activity.followStatusPresenter;
    }

    public static ViewTreeObserver.OnGlobalLayoutListener getGlobalLayoutListener(ChatRoomActivity activity) {
        return activity.globalLayoutListener;
    }

    public static EditText getMessageEditText(ChatRoomActivity activity) {
        return activity.et_message;
    }

    public static ImageView getTranslatorView(ChatRoomActivity activity) {
        return activity.mIvTranslator;
    }

    public static void callSetupBeautyControl(ChatRoomActivity activity) {
        activity.setupBeautyControl();
    }

    public static void goneViews(ChatRoomActivity activity, View[] views) {
        activity.gone(views);
    }

    public static void setupGiftAdapter(ChatRoomActivity activity) {
        activity.rewardLayout.setGiftAdapter(new ChatRoomGiftAdapter(activity));
    }

    public static View getCoverView(ChatRoomActivity activity) {
        return activity.coverView;
    }

    public static TextView getOtherCloseCameraView(ChatRoomActivity activity) {
        return activity.mTvOtherCloseCamera;
    }

    public static View getSoftView(ChatRoomActivity activity) {
        return activity.view_soft;
    }

    /**
     * 双方视频都准备好后开始通话
     */
    public static void onCallConnected(ChatRoomActivity activity) {
        // Starts the call once both videos are ready. callStarted stops later ready signals from
        // running it again.
        if (activity.remoteVideoReady && activity.localVideoReady && !activity.callStarted) {
            activity.callStarted = true;
            UserInfo other = activity.otherUser;
            if (other != null) {
                // Asks whether the user already follows the other user. checkIsFollowResult shows
                // the follow button when they do not.
                activity.checkIsFollowPresenter.checkIsFollow(other.getId());
            }
            activity.gone(activity.mTvCancelCall);
            activity.visible(activity.mLlMoneyArea);
            // Statistics: a gender 1 ACTION caller logs a successful call, and gender 2 logs a
            // connected incoming call with 1 for MATCH and 2 otherwise.
            if (activity.selfGender == 1 && activity.videoSource == VideoSourceEnum.ACTION) {
                StatisticsManager.getInstance().saveCommonEvent(EventIdEnum.CALL_SUCCESS,
                        StringConcatHelper.accountIdString(UserAccountManager.InstanceHolder.instance, new StringBuilder(), ""),
                        StringConcatHelper.userIdString(activity.otherUser, new StringBuilder(), ""),
                        "CHATROOM");
            }
            if (activity.selfGender == 2) {
                StatisticsManager.getInstance().saveExtraTypeEvent(EventIdEnum.INCOMING_CALL_GET_THROUGH,
                        StringConcatHelper.accountIdString(UserAccountManager.InstanceHolder.instance, new StringBuilder(), ""),
                        StringConcatHelper.userIdString(activity.otherUser, new StringBuilder(), ""),
                        "",
                        activity.videoSource == VideoSourceEnum.MATCH ? "1" : "2");
            }
            activity.callAnswered = true;
            // The caller's waiting countdown and ring stop now that the call is answered.
            if (activity.caller) {
                activity.cancelCountDown();
                if (null != activity.ringUtil) {
                    activity.ringUtil.stop();
                }
            }
            activity.gone(activity.mTvWaitTip);
            activity.visible(activity.mTvCountTime, activity.mTvVideoSource, activity.mTvMoneyArea);
            if (activity.videoSource == VideoSourceEnum.ACTION) {
                if (activity.selfGender == 2) {
                    activity.mTvVideoSource.setText(R.string.str_video_call_type);
                }
            } else if (activity.selfGender == 2) {
                activity.mTvVideoSource.setText(R.string.str_random_match_type);
            }
            // The money area shows earnings for gender 2 and the other user's per-minute price for
            // others, each with a 16dp icon.
            int drawableSize = GlobalCtxHelper.application.getResources().getDimensionPixelSize(R.dimen.common_16dp);
            Drawable moneyDrawable;
            if (activity.videoSource == VideoSourceEnum.ACTION) {
                if (activity.selfGender == 2) {
                    activity.earningRatio = GlobalConfigManager.getInstance().getEarningRatio();
                    UserInfo self = activity.selfUser;
                    if (self != null) {
                        activity.mTvMoneyArea.setText(StringHelper.ls(R.string.str_per_min_format,
                                Integer.valueOf((int) ArithUtils.mul(self.getChatPrice(), activity.earningRatio))));
                    }
                    moneyDrawable = ContextCompat.getDrawable(GlobalCtxHelper.application, R.drawable.ic_chatroom_pearl);
                } else {
                    UserInfo otherInfo = activity.otherUser;
                    if (otherInfo != null) {
                        activity.mTvMoneyArea.setText(StringHelper.ls(R.string.str_per_min_format,
                                Integer.valueOf(otherInfo.getChatPrice())));
                    }
                    moneyDrawable = ContextCompat.getDrawable(GlobalCtxHelper.application, R.drawable.ic_mine_level);
                }
            } else if (activity.selfGender == 2) {
                int type = activity.matchType;
                if (type != 0 && type != 1) {
                    activity.earningRatio = GlobalConfigManager.getInstance().getEarningRatio();
                    UserInfo self = activity.selfUser;
                    if (self != null) {
                        activity.mTvMoneyArea.setText(StringHelper.ls(R.string.str_per_min_format,
                                Integer.valueOf((int) ArithUtils.mul(self.getChatPrice(), activity.earningRatio))));
                    }
                } else {
                    // Gender 2 in a trial match sees the fast-match price scaled by
                    // freeEarningRatio, followed by the trial label.
                    if (activity.freeEarningRatio <= 0.0) {
                        activity.freeEarningRatio = GlobalConfigManager.getInstance().getFreeEarningRatio();
                    }
                    int fastMatchPrice = GlobalConfigManager.getInstance().getFastMatchPrice();
                    activity.mTvMoneyArea.setText(StringHelper.ls(R.string.str_per_min_format,
                            Integer.valueOf((int) ArithUtils.mul(fastMatchPrice, activity.freeEarningRatio)))
                            + StringHelper.ls(R.string.str_trial_video));
                }
                moneyDrawable = ContextCompat.getDrawable(GlobalCtxHelper.application, R.drawable.ic_chatroom_pearl);
            } else {
                UserInfo otherInfo = activity.otherUser;
                if (otherInfo != null) {
                    activity.mTvMoneyArea.setText(StringHelper.ls(R.string.str_per_min_format,
                            Integer.valueOf(otherInfo.getChatPrice())));
                }
                moneyDrawable = ContextCompat.getDrawable(GlobalCtxHelper.application, R.drawable.ic_mine_level);
            }
            if (moneyDrawable != null) {
                moneyDrawable.setBounds(0, 0, drawableSize, drawableSize);
                activity.mTvMoneyArea.setCompoundDrawablesRelative(moneyDrawable, null, null, null);
            }
            // An existing Timer is reused. The counter restarts from zero, and ChatRoomTimerTask
            // runs at once and then every 1000 ms.
            if (activity.durationTimer == null) {
                activity.durationTimer = new Timer();
            }
            activity.callDurationSeconds = 0;
            activity.durationTimer.schedule(new ChatRoomTimerTask(activity), 0L, 1000L);
            // callAnswered was set above, so this swap of the before and after layouts always runs
            // here.
            if (activity.callAnswered) {
                activity.streamLayoutModel.toggleAfterBefore((LinearLayout) activity.findViewById(R.id.afterView),
                        (LinearLayout) activity.findViewById(R.id.befroreView));
            }
        }
    }

    public static boolean isGiftSent(ChatRoomActivity activity) {
        return activity.hasGiftSent;
    }

    public static VideoChatStatePresenter getVideoChatStatePresenter(ChatRoomActivity activity) {
        return activity.videoChatStatePresenter;
    }

    public static PublishStreamAndPlayStreamLayoutModel getStreamLayoutModel(ChatRoomActivity activity) {
        return activity.streamLayoutModel;
    }

    public static ArrayList getLiveRoomIds(ChatRoomActivity activity) {
        return activity.liveRoomIds;
    }

    public static BeautyControlViewNew getBeautyControlView(ChatRoomActivity activity) {
        return activity.beautyControlView;
    }

    /**
     * 滚动列表到最后一行消息
     */
    public static void scrollToLastMessage(ChatRoomActivity activity) {
        // Does nothing for an empty list. Otherwise the last index is used both as the position
        // and as the pixel offset from the top.
        if (activity.messageList.size() > 0) {
            activity.layoutManager.scrollToPositionWithOffset(activity.messageList.size() - 1,
                    activity.messageList.size() - 1);
        }
    }

    public static void callSendCallRecord(ChatRoomActivity activity) {
        activity.sendCallRecord();
    }

    public static ClassificationPresenter getClassificationPresenter(ChatRoomActivity activity) {
        return activity.classificationPresenter;
    }

    public static int getHintType(ChatRoomActivity activity) {
        return activity.hintType;
    }

    public static VideoTerminateEnum setTerminateType(ChatRoomActivity activity, VideoTerminateEnum terminateType) {
        activity.terminateType = terminateType;
        return terminateType;
    }

    public static void callOpenRecharge(ChatRoomActivity activity, int from) {
        activity.openRecharge(from);
    }

    public static void hideViews(ChatRoomActivity activity, View[] views) {
        activity.gone(views);
    }

    public static void setViewsInvisible(ChatRoomActivity activity, View[] views) {
        activity.invisible(views);
    }

    public static void showSettingDialog(ChatRoomActivity activity) {
        // The dialog is built once with a ChatRoomFunctionImpl and shown again on later calls.
        if (activity.settingDialog == null) {
            activity.settingDialog = new ChatRoomSettingDialog(activity, true, true, true, new ChatRoomFunctionImpl(activity));
        }
        activity.settingDialog.show();
    }

    public static void makeViewsInvisible(ChatRoomActivity activity, View[] views) {
        activity.invisible(views);
    }

    public static void setViewsGone(ChatRoomActivity activity, View[] views) {
        activity.gone(views);
    }

    public static void setViewsVisible(ChatRoomActivity activity, View[] views) {
        activity.visible(views);
    }

    public static void makeViewsVisible(ChatRoomActivity activity, View[] views) {
        activity.visible(views);
    }

    public static void makeViewsGone(ChatRoomActivity activity, View[] views) {
        activity.gone(views);
    }

    public static void displayViews(ChatRoomActivity activity, View[] views) {
        activity.visible(views);
    }

    /**
     * 登录房间并开始推流
     */
    public static void startVideoCommunication(ChatRoomActivity activity) {
        // The caller starts a 60 second wait countdown with hint 1. ACTION callers also record the
        // start time and play the ring.
        if (activity.caller) {
            if (activity.videoSource == VideoSourceEnum.ACTION) {
                activity.callStartTimestamp = System.currentTimeMillis();
                if (activity.ringUtil == null) {
                    activity.ringUtil = new RingUtil();
                }
                activity.ringUtil.openAssetMusics();
            }
            activity.hintType = 1;
            activity.startCountDown(60);
        }
        // Player and helper callbacks are set before the login to the room named by roomId, and
        // the local preview view is added under the user's own id.
        VideoCommunicationHelper.sharedInstance().setZegoLivePlayerCallback2(new ZegoPlayerCallback(activity));
        VideoCommunicationHelper.sharedInstance().setVideoCommunicationHelperCallback(new ChatRoomCallback(activity));
        activity.streamLayoutModel = new PublishStreamAndPlayStreamLayoutModel(activity);
        TextureView textureView = activity.streamLayoutModel.addStreamToViewInLayout(""
                + UserAccountManager.InstanceHolder.instance.getUserId());
        VideoCommunicationHelper.sharedInstance().loginRoom(String.valueOf(activity.roomId), textureView);
        // Gender 1 publishes at once only for MATCH calls; otherwise it publishes when
        // EVENT_FEMALE_ACCEPT_CALL arrives. Other users publish at once. The stream id comes from
        // accountIdString, and the title adds -title.
        if (activity.selfGender == 1) {
            if (activity.videoSource == VideoSourceEnum.MATCH) {
                String liveId = StringConcatHelper.accountIdString(UserAccountManager.InstanceHolder.instance,
                        new StringBuilder(), "");
                VideoCommunicationHelper.sharedInstance().startPublishing(liveId, liveId + "-title", 0);
            }
        } else {
            String liveId = StringConcatHelper.accountIdString(UserAccountManager.InstanceHolder.instance,
                    new StringBuilder(), "");
            VideoCommunicationHelper.sharedInstance().startPublishing(liveId, liveId + "-title", 0);
        }
    }

    public static int setPlayerState(ChatRoomActivity activity, int state) {
        activity.playerState = state;
        return state;
    }

    public static void hideSoftInput(ChatRoomActivity activity, View view) {
        activity.hideInputSoftware(view);
    }

    public static void closeSoftInput(ChatRoomActivity activity, View view) {
        activity.hideInputSoftware(view);
    }

    public static boolean isViewVisible(ChatRoomActivity activity, View view) {
        return activity.isVisible(view);
    }

    public static void visibleViews(ChatRoomActivity activity, View[] views) {
        activity.visible(views);
    }

    public static void invisibleViews(ChatRoomActivity activity, View[] views) {
        activity.invisible(views);
    }

    public static int setBalance(ChatRoomActivity activity, int balance) {
        activity.balance = balance;
        return balance;
    }

    public static int setSexOffWhenSeconds(ChatRoomActivity activity, int seconds) {
        activity.sexOffWhenSeconds = seconds;
        return seconds;
    }

    public static void showSoftInput(ChatRoomActivity activity, View view) {
        activity.showInputSoftware(view);
    }

    public static void callStartSnapshotDetection(ChatRoomActivity activity, String userId) {
        activity.startSnapshotDetection(userId);
    }

    public static void callStopDetectForUser(ChatRoomActivity activity, String userId) {
        activity.stopDetectForUser(userId);
    }

    public static void callSendChatText(ChatRoomActivity activity, String content) {
        activity.sendChatText(content);
    }

    public static boolean setLocalVideoReady(ChatRoomActivity activity, boolean ready) {
        activity.localVideoReady = ready;
        return ready;
    }

    public static boolean setRemoteVideoReady(ChatRoomActivity activity, boolean ready) {
        activity.remoteVideoReady = ready;
        return ready;
    }

    public static Disposable setIntervalDisposable(ChatRoomActivity activity, Disposable disposable) {
        activity.intervalDisposable = disposable;
        return disposable;
    }

    @Override
    public boolean isBindEventBus() {
        return true;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // ImmersionBar is set up without fitsSystemWindows. releaseResources destroys it.
        super.onCreate(savedInstanceState);
        //是否是沉浸式状态栏
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .init();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_chat_room;
    }

    @Override
    public void initView() {
        // If a live room is still logged in, an event asks for its stream pull to stop before the
        // call starts.
        if (ZegoLiveStreamController.getInstance().isRoomLogin()) {
            KLog.d("Logout live room before video call");
            sendEventBus(IEventConst.EVENT_STOP_PULL_LIVER_STREAM, true);
        }
        // The beauty panel is inflated from a ViewStub with layout_fu_beauty, and the inflated
        // view keeps the stub's id.
        ViewStub viewStub = findViewById(R.id.fu_base_bottom);
        viewStub.setInflatedId(R.id.fu_base_bottom);
        viewStub.setLayoutResource(R.layout.layout_fu_beauty);
        viewStub.inflate();
        coverView = findViewById(R.id.cover_up);
        mTvOtherCloseCamera = findViewById(R.id.tv_other_closecamera);
        mIvPortrait = findViewById(R.id.iv_portrait);
        mIvFollow = findViewById(R.id.iv_follow);
        mTvOtherNickname = findViewById(R.id.tv_other_nickname);
        mTvNation = findViewById(R.id.tv_nation);
        mTvWaitTip = findViewById(R.id.tv_wait_tip);
        mTvCountTime = findViewById(R.id.tv_count_time);
        mTvVideoSource = findViewById(R.id.tv_video_source);
        mTvMoneyArea = findViewById(R.id.tv_money_area);
        mTvCancelCall = findViewById(R.id.tv_cancel_call);
        mLlMoneyArea = findViewById(R.id.ll_recharge_area);
        mIvRecharge = findViewById(R.id.iv_recharge);
        mIvGift = findViewById(R.id.ic_gift);
        mIvChatRoomMenu = findViewById(R.id.iv_chatroom_menu);
        mIvEndCall = findViewById(R.id.iv_end_call);
        mTvTopupTip = findViewById(R.id.tv_topup_tip);
        mRvChatList = findViewById(R.id.rv_chat_list);

        contentView = findViewById(android.R.id.content);
        editAreaView = findViewById(R.id.rl_edit_area);
        mIvTranslator = findViewById(R.id.iv_translator);
        et_message = findViewById(R.id.et_message);
        btn_send = findViewById(R.id.btn_send);

        view_soft = findViewById(R.id.view_soft);

        rewardLayout = findViewById(R.id.llgiftcontent);
        setupGiftAdapter(this);
        beautyControlView = findViewById(R.id.fu_beauty_control);

        // The money area stays hidden until onCallConnected shows it.
        mLlMoneyArea.setVisibility(View.GONE);

        LinearLayoutManager manager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        mRvChatList.setLayoutManager(layoutManager = manager);
        //打开翻译
        mIvTranslator.setSelected(true);
    }

    /**
     * 静态方法启动本类
     *
     * @param videoRequest
     * @param otherUser
     */
    public static void actionStart(VideoRequest videoRequest, UserInfo otherUser) {
        // Starting an activity from the application context needs FLAG_ACTIVITY_NEW_TASK, because
        // there is no calling activity task.
        Application application = GlobalCtxHelper.application;
        application.startActivity(new Intent(application, ChatRoomActivity.class)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("EXTRA_VIDEO_REQUEST", videoRequest)
                .putExtra("EXTRA_OTHER_USER", otherUser));
    }


    /**
     * @param activity
     * @param videoRequest
     * @param otherUser    就是对方用户的详细信息
     */
    public static void actionStart(Activity activity, VideoRequest videoRequest, UserInfo otherUser) {
        // Does nothing when the activity is null or finishing.
        if (null != activity && !activity.isFinishing()) {
            activity.startActivity(new Intent(activity, ChatRoomActivity.class)
                    .putExtra("EXTRA_VIDEO_REQUEST", videoRequest)
                    .putExtra("EXTRA_OTHER_USER", otherUser));
        }
    }


    /**
     * 初始化Activity之前的参数
     *
     * @param bundle
     */
    @Override
    public void initBundleExtras(Bundle bundle) {
        // Expects both extras. The request supplies the room, the roles, the source and the match
        // type.
        VideoRequest requestInfo = (VideoRequest) bundle.getSerializable("EXTRA_VIDEO_REQUEST");
        roomId = requestInfo.getRoomId();
        otherUser = (UserInfo) bundle.getSerializable("EXTRA_OTHER_USER");
        passive = requestInfo.isPassive();
        caller = requestInfo.isCaller();
        if (caller) {
            visible(mTvWaitTip);
        }
        needLiveAgain = requestInfo.isNeedLiveAgain();
        videoSource = requestInfo.getSource();
        matchType = requestInfo.getMatchType();
        KLog.a(2, "matchType", matchType);

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        selfUser = UserAccountManager.InstanceHolder.instance.getUserInfo();

        // Without both users the call cannot run. A MATCH is marked TERMINATE_CANCEL, hangUp runs
        // only when otherUser exists because it reads the other user's id, and the screen closes.
        if (null == selfUser || null == otherUser) {
            showToast(R.string.str_error);

            if (videoSource == VideoSourceEnum.MATCH) {
                terminateType = VideoTerminateEnum.TERMINATE_CANCEL;
            }
            if (null != otherUser) {
                hangUp();
            }

            finish();
            return;
        }
        selfGender = selfUser.getGender();
        // Non-trial matches use the fast-match price. Gender 2 gets it as their own price, and
        // gender 1 sees it as the other user's price.
        if (selfGender == 2 && videoSource == VideoSourceEnum.MATCH) {
            if (matchType != 1 && matchType != 0) {
                selfUser.setChatPrice(GlobalConfigManager.getInstance().getFastMatchPrice());
            }
        }

        if (selfGender == 1) {
            if (videoSource == VideoSourceEnum.MATCH) {
                if (matchType != 1 && matchType != 0) {
                    otherUser.setChatPrice(GlobalConfigManager.getInstance().getFastMatchPrice());
                }
                liverAccepted = true;//闪速配
                // Account query with flag 1 for MATCH and flag 0 for ACTION. The result goes to
                // handleUserAccountBeanResult, which sets the balance for gender 1.
                zegoChatPresenter.getUserAccountBean(1);
            } else if (videoSource == VideoSourceEnum.ACTION) {
                zegoChatPresenter.getUserAccountBean(0);
            }

        }
        //加载服务器头像
        GlideHelper.loadImageFromUrl(otherUser.getAvatar(), mIvPortrait);

        if (StringHelper.isNotEmpty(otherUser.getNickname())) {
            mTvOtherNickname.setText(otherUser.getNickname());
        }
        // Nation label with a 13dp flag. An empty nation, or a flag id of zero or less, uses the
        // default region icon.
        String regionName = otherUser.getNation();
        int mPXDrawableSize = GlobalCtxHelper.application.getResources().getDimensionPixelSize(R.dimen.common_13dp);
        Drawable drawableDefaultRegion;
        if (StringHelper.isEmpty(regionName)) {
            drawableDefaultRegion = ContextCompat.getDrawable(GlobalCtxHelper.application, R.drawable.ic_default_region);
            mTvNation.setText(R.string.str_default_region);
        } else {
            //设置国旗
            int regionLogo = RegionUtil.getInstance().getCountryLogo(regionName);

            drawableDefaultRegion = ContextCompat.getDrawable(GlobalCtxHelper.application, regionLogo <= 0 ? R.drawable.ic_default_region : regionLogo);
            mTvNation.setText(regionName);
        }
        if (drawableDefaultRegion != null) {
            drawableDefaultRegion.setBounds(0, 0, mPXDrawableSize, mPXDrawableSize);
            mTvNation.setCompoundDrawablesRelative(drawableDefaultRegion, null, null, null);
        }
        if (!caller) {
            //接通的电话隐藏取消按钮
            mTvCancelCall.setVisibility(View.GONE);
        }
        // Stores a TERMINATE snapshot at once for gender 2. Gender 1 stores it only when already
        // accepted, as MATCH calls are.
        if (selfGender == 2) {
            sendTerminateRequest();
        } else {
            //如果主播接受了
            if (liverAccepted) {
                sendTerminateRequest();
            }
        }
        // Helper set-up is given a VideoHelperCallback bound to this activity.
        VideoCommunicationHelper.sharedInstance().initVideoCommunicationHelper(new VideoHelperCallback(this));
        //需要翻译时获取翻译密钥
        if (needsTranslation()) {
            messagePresenter.getTranslateSecretKey();
        }
    }

    @Override
    public void initPresenter(List<BasePresenter> presenterList) {
        // Each presenter is kept in a field for direct calls and also added to the list passed in.
        zegoChatPresenter = new ZegoChatPresenter(this);
        presenterList.add(zegoChatPresenter);

        classificationPresenter = new ClassificationPresenter(this);
        presenterList.add(classificationPresenter);

        fileUploadPresenter = new FileUploadPresenter(this);
        presenterList.add(fileUploadPresenter);

        //聊天接口
        messagePresenter = new MessagePresenter(this);
        presenterList.add(messagePresenter);

        videoChatStatePresenter = new VideoChatStatePresenter(this);
        presenterList.add(videoChatStatePresenter);

        checkIsFollowPresenter = new CheckIsFollowPresenter(this);
        presenterList.add(checkIsFollowPresenter);

        followStatusPresenter = new FollowStatusPresenter(this);
        presenterList.add(followStatusPresenter);
    }


    @Override
    public void initListener() {
        //监听输入框内容变化
        et_message.addTextChangedListener(this);
        // The keyboard listener is kept in a field so that releaseResources can remove it. One
        // ChatRoomClickListener handles every button below.
        globalLayoutListener = new KeyboardLayoutListener(this);
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
        ChatRoomClickListener clickListener = new ChatRoomClickListener(this);


        mIvEndCall.setOnClickListener(clickListener);
        mTvCancelCall.setOnClickListener(clickListener);
        mIvRecharge.setOnClickListener(clickListener);
        mIvGift.setOnClickListener(clickListener);
        mIvChatRoomMenu.setOnClickListener(clickListener);
        mTvTopupTip.setOnClickListener(clickListener);
        mIvFollow.setOnClickListener(clickListener);
        findViewById(R.id.iv_input).setOnClickListener(clickListener);
        //发送
        btn_send.setOnClickListener(clickListener);
        mIvTranslator.setOnClickListener(clickListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
        if (null != rewardLayout) {
            rewardLayout.onResume();
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        if (null != rewardLayout) {
            rewardLayout.onPause();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cleared in onStop rather than onPause, so gifts still animate while the screen is paused
        // but not stopped.
        resumed = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses a showing gift dialog and stops the ring. The rest of the cleanup is in
        // releaseResources.
        if (null != giftDialog && giftDialog.isShowing()) {
            giftDialog.dismiss();
            giftDialog = null;
        }
        if (null != ringUtil) {
            ringUtil.stop();
        }
    }

    @Override
    public void onEventBusListener(EventMessage msg) {
        if (null == msg) {
            return;
        }
        // Each tag below ends, updates or records part of the call. The data type is fixed per tag
        // and is cast directly.
        if (msg.getTag() == IEventConst.EVENT_VIDEO_RECEIVER_DENY) {
            //对方已经取消
            if (videoSource == VideoSourceEnum.ACTION) {
                // An ACTION call logs a failed call with code 2 before checking that the refusal
                // comes from this call's user.
                StatisticsManager.getInstance().saveExtraTypeEvent(EventIdEnum.CALL_FAIL,
                        StringConcatHelper.accountIdString(UserAccountManager.InstanceHolder.instance, new StringBuilder(), ""),
                        StringConcatHelper.userIdString(otherUser, new StringBuilder(), ""),
                        "",
                        "2");
            }
            // Only a refusal from the current other user stops the ring and countdown and shows
            // the dialog. ChatRoomDialogListener handles its button.
            long otherUserId = (Long) msg.getData();
            if (null != otherUser && otherUserId == otherUser.getId()) {
                if (videoSource == VideoSourceEnum.ACTION) {
                    if (null != ringUtil) {
                        ringUtil.stop();
                    }
                }
                cancelCountDown();
                showMessageDialog(true, R.drawable.bg_custom_dialog_permission,
                        StringHelper.ls(R.string.str_the_user_has_canceled), null, StringHelper.ls(R.string.str_ok),
                        0,
                        0, 0, false,
                        new ChatRoomDialogListener(this));
            }

        } else if (msg.getTag() == IEventConst.EVENT_VIDEO_RECEIVER_DENY_TIMEOUT) {
            //对方占线
            long beginUserId = (Long) msg.getData();
            if (null != otherUser && beginUserId == otherUser.getId()) {
                showToast(R.string.str_the_user_is_busy);
                sendCallRecord();
                releaseResources();
                finish();
            }
        } else if (msg.getTag() == IEventConst.EVENT_VIDEO_TERMINATE_BALANCE) {
            // On a terminate event, snapshot detection stops for the sender and the end screen
            // gets the server request with needLiveAgain. The call record is sent even when there
            // is no request.
            VideoRequest terminateRequest = (VideoRequest) msg.getData();
            if (null != terminateRequest) {
                stopDetectForUser(String.valueOf(terminateRequest.getSender()));
                terminateRequest.setNeedLiveAgain(needLiveAgain);
                VideoCallEndActivity.actionStart(this, terminateRequest);
            }
            sendCallRecord();
            releaseResources();
            finish();
        } else if (msg.getTag() == IEventConst.EVENT_VIDEO_TERMINATE) {
            VideoRequest terminateTimeoutRequest = (VideoRequest) msg.getData();
            if (null != terminateTimeoutRequest) {
                stopDetectForUser(String.valueOf(terminateTimeoutRequest.getSender()));
                terminateTimeoutRequest.setNeedLiveAgain(needLiveAgain);
                VideoCallEndActivity.actionStart(this, terminateTimeoutRequest);
            }
            sendCallRecord();
            releaseResources();
            finish();
        } else if (msg.getTag() == IEventConst.EVENT_VIDEO_TERMINATE_FAIL) {
            if (videoSource == VideoSourceEnum.MATCH) {
                showToast(R.string.str_match_fail);
            }
            sendCallRecord();
            releaseResources();
            finish();
        } else if (msg.getTag() == IEventConst.EVENT_VIDEO_CALLER_CANCEL) {
            //视频通话  对方取消
            long cancelId = (Long) msg.getData();
            if (null != otherUser && cancelId == otherUser.getId()) {
                showToast(R.string.str_the_user_has_canceled);
                sendCallRecord();
                releaseResources();
                finish();
            }
        } else if (msg.getTag() == IEventConst.EVENT_VIDEO_KILL) {
            // The statistics differ by whether the call was answered. In these calls the other
            // user's id comes before the own id.
            if (callAnswered) {
                EventIdEnum eventId;
                if (selfGender == 1) {
                    eventId = EventIdEnum.FEMALE_HANG_UP;
                } else {
                    eventId = EventIdEnum.MALE_HANG_UP;
                }
                String sessionType = VideoSourceEnum.MATCH == videoSource ? "1" : "2";
                String selfId = StringConcatHelper.accountIdString(UserAccountManager.InstanceHolder.instance,
                        new StringBuilder(), "");
                String otherId = StringConcatHelper.userIdString(otherUser, new StringBuilder(), "");

                StatisticsManager.getInstance().saveExtraTypeEvent(eventId, otherId,
                        selfId,
                        "CHATROOM",
                        sessionType);
            } else if (videoSource == VideoSourceEnum.ACTION && selfGender == 2) {
                StatisticsManager.getInstance().saveExtraTypeEvent(EventIdEnum.CALL_FAIL,
                        StringConcatHelper.userIdString(otherUser, new StringBuilder(), ""),
                        StringConcatHelper.accountIdString(UserAccountManager.InstanceHolder.instance, new StringBuilder(), ""),
                        "",
                        "5");
            } else if (selfGender == 1) {
                StatisticsManager.getInstance().saveExtraTypeEvent(EventIdEnum.INCOMING_CALL_NOT_GET_THROUGH,
                        StringConcatHelper.userIdString(otherUser, new StringBuilder(), ""),
                        StringConcatHelper.accountIdString(UserAccountManager.InstanceHolder.instance, new StringBuilder(), ""),
                        "",
                        "6");
            }

            // Only a kill from the current other user ends the call. An answered call opens the
            // end screen, and an unanswered one shows the cancel toast.
            VideoRequest cancelRequest = (VideoRequest) msg.getData();
            stopDetectForUser(String.valueOf(cancelRequest.getSender()));
            if (otherUser != null && cancelRequest.getSender() == otherUser.getId()) {
                if (callAnswered) {
                    cancelRequest.setNeedLiveAgain(needLiveAgain);
                    VideoCallEndActivity.actionStart(this, cancelRequest);
                } else {
                    showToast(R.string.str_the_user_has_canceled);
                }
                sendCallRecord();
                releaseResources();
                finish();
            }
        } else if (msg.getTag() == IEventConst.EVENT_VIDEO_YELLOW_TIP) {
            // 违规警告
            warningCount++;
            // Warnings count up to the configured sex limit. At the limit, detection stops and a
            // container dialog of type 3 opens before closing; below it, a single non-cancelable
            // warning dialog is shown.
            long otherUserId = (Long) msg.getData();
            if (warningCount >= GlobalConfigManager.getInstance().getSexLimit()) {
                //退出直播间
                stopDetectForUser("" + otherUserId);
                IntentUtils.startContainerDialogActivity(this, 3, null);
                releaseResources();
                finish();
            } else {
                if (null == warningDialog || !warningDialog.isShowing()) {
                    if (null == warningDialog) {
                        warningDialog = new SimpleMessageDialog(this, R.drawable.bg_custom_dialog_permission, StringHelper.ls(R.string.str_mine_illegal_live_warning_tips), StringHelper.ls(R.string.str_ok), 0);
                        warningDialog.setCancelable(false);
                    }
                    warningDialog.show();

                }
            }
        } else if (msg.getTag() == IEventConst.EVENT_VIDEO_YELLOW_TERMINATE) {
            long otherUserId = (Long) msg.getData();
            stopDetectForUser("" + otherUserId);
            IntentUtils.startContainerDialogActivity(this, 3, null);
            releaseResources();
            finish();
        } else if (msg.getTag() == IEventConst.EVENT_CHAT_RESPONSE) {
            ChatResponse chatResponse = (ChatResponse) msg.getData();
            if (null != chatResponse) {
                int type = chatResponse.getMsgType();
                KLog.a(5, "VideoCall", StringConcatHelper.builderOf("Gift reward Response: requestId = ")
                        .append(chatResponse.getRequestId()).toString());
                String requestId = chatResponse.getRequestId();
                // sendStatus is 0 on success and 2 on failure, the same 2 that sendGift puts on
                // new records.
                int sendStatus = chatResponse.isSuccess() ? 0 : 2;
                // Only records with this request id that succeeded are marked as sent. The records
                // with this request id are then posted with tag 1034 and removed from the list,
                // so each record is posted once.
                if (null != pendingChatRecords && pendingChatRecords.size() > 0) {
                    List<ChatRecordBean> answeredRecords = new ArrayList<>();
                    int len = pendingChatRecords.size();
                    for (int index = 0; index < len; index++) {
                        ChatRecordBean chatRecordBean = pendingChatRecords.get(index);
                        if (null != chatRecordBean && !StringHelper.isEmpty(requestId)) {
                            if (requestId.equals(chatRecordBean.getRequestId())) {
                                if (sendStatus == 0) {
                                    KLog.e("Send gift success");
                                    chatRecordBean.setMSendStatus(sendStatus);
                                    pendingChatRecords.set(index, chatRecordBean);
                                }
                                answeredRecords.add(chatRecordBean);
                            }
                        }
                    }
                    if (answeredRecords.size() > 0) {
                        sendEventBus(IEventConst.EVENT_SAVE_VIDEO_GIFT_RECORD, answeredRecords);
                        pendingChatRecords.removeAll(answeredRecords);
                    }
                }
                // Type 2 responses are gift replies. The held amount is settled, and on success
                // gender 1 asks whether detection can stop for this user and the gift is reported
                // to the statistics trackers.
                if (type == 2) {
                    if (chatResponse.isSuccess()) {
                        handleGiftRewardResult(chatResponse.getRequestId(), true);
                        hasGiftSent = true;
                        if (selfGender == 1) {
                            videoChatStatePresenter.getNeedStopDetectParam(1, "" + otherUser.getId());
                        }
                    } else {
                        handleGiftRewardResult(chatResponse.getRequestId(), false);
                    }

                    if (chatResponse.isSuccess() && null != giftDialog && giftDialog.getSelectGift() != null) {
                        GiftBean sendGift = giftDialog.getSelectGift();
                        StatisticsManager.getInstance().saveSendGiftEvent(EventIdEnum.SEND_GIFT,
                                StringConcatHelper.userIdString(selfUser, new StringBuilder(), ""),
                                StringConcatHelper.userIdString(otherUser, new StringBuilder(), ""),
                                "CHATROOM",
                                sendGift.getId(),
                                sendGift.getGiftNumeric());
                        FireBaseEventHelper.InstanceHolder.instance.trackSendGiftEvent(
                                sendGift.getId(),
                                sendGift.getGiftNumeric(),
                                (sendGift.getGiftNumeric() * sendGift.getAmount()),
                                StringConcatHelper.userIdString(selfUser, new StringBuilder(), ""));
                        AFInAppEventHelper.getInstance().trackSendGiftEvent(
                                sendGift.getId(),
                                sendGift.getGiftNumeric(),
                                (sendGift.getGiftNumeric() * sendGift.getAmount()),
                                StringConcatHelper.userIdString(selfUser, new StringBuilder(), ""));
                    }
                }
            }
        } else if (msg.getTag() == IEventConst.EVENT_RECEIVE_GIFT_CHATROOM) {
            //服务器转发 礼物
            if (msg.getData() instanceof RewardRequest) {
                // The forwarded gift is rebuilt as a type 5 ChatRequest, so saveChatRecord stores
                // it like a gift chat message.
                RewardRequest reward = (RewardRequest) msg.getData();
                ChatRequest chatRequest = new ChatRequest();
                {
                    chatRequest.setType(5);
                    chatRequest.setSender(reward.getSender());
                    chatRequest.setReceiver(reward.getReceiver());
                    chatRequest.setSendTime(reward.getSendTime());
                    chatRequest.setContent(reward.getContent());
                }
                JSONMessage jsonGiftMessage = JSON.parseObject(reward.getContent(), JSONMessage.class);

                if (null != jsonGiftMessage) {
                    // A gift from this call's user is stored with fromChat true and shown. Gifts
                    // from anyone else are only stored.
                    if (null != otherUser && chatRequest.getSender() == otherUser.getId()) {
                        saveChatRecord(chatRequest, jsonGiftMessage, reward.getAmount(), true);
                        if (null != editAreaView && isVisible(editAreaView)) {
                            messageList.add(jsonGiftMessage);
                            refreshMessageList();
                        } else if (resumed && jsonGiftMessage.getGiftBean() != null) {
                            rewardLayout.put(jsonGiftMessage.getGiftBean());
                        }
                    } else {
                        saveChatRecord(chatRequest, jsonGiftMessage, reward.getAmount(), false);
                    }

                }
            }
        } else if (msg.getTag() == IEventConst.EVENT_IM_SERVER_DISCONNECT) {
            // On IM disconnect, a reconnect timer runs and a request snapshot is stored under
            // SP_CALLER_STATE: a TERMINATE once the call is accepted or for users other than
            // gender 1, otherwise a CANCEL.
            KLog.e("IM disconnect");
            if (null == imDisconnectTimer) {
                imDisconnectTimer = new ImReconnectTimer(this, 10 * 1000L, 1000L);
            }
            imDisconnectTimer.start();
            if (selfGender == 1) {
                if (liverAccepted) {
                    sendTerminateRequest();
                } else {
                    VideoRequest request = new VideoRequest();
                    request.setSource(videoSource);
                    request.setReceiver(otherUser.getId());
                    request.setRoomId(roomId);
                    request.setPassive(passive);
                    request.setSendTime(System.currentTimeMillis());
                    request.setAction(VideoActionEnum.CANCEL);
                    SPHelper.save("SP_CALLER_STATE", JSON.toJSONString(request));
                }
            } else {
                sendTerminateRequest();
            }
        } else if (msg.getTag() == IEventConst.EVENT_IM_SERVER_RECONNECT_SUCCESS) {
            // After reconnecting, the timer stops, the stored snapshot is removed and the chat
            // state is checked, by gender 1 only after acceptance. handleVideoChatState ends the
            // call when the state is 2.
            if (null != imDisconnectTimer) {
                imDisconnectTimer.cancel();
                imDisconnectTimer = null;
            }
            SPHelper.remove("SP_CALLER_STATE");
            if (selfGender == 1) {
                if (liverAccepted) {
                    videoChatStatePresenter.videoChatStateCheck(roomId);
                }
            } else {
                videoChatStatePresenter.videoChatStateCheck(roomId);
            }
        } else if (msg.getTag() == IEventConst.EVENT_FEMALE_ACCEPT_CALL) {
            // Gender 1 ACTION calls publish only at this point, and the TERMINATE snapshot
            // replaces any stored state.
            KLog.e("Liver accepts video call");
            String liveId = StringConcatHelper.accountIdString(UserAccountManager.InstanceHolder.instance,
                    new StringBuilder(), "");
            VideoCommunicationHelper.sharedInstance().startPublishing(liveId, liveId + "-title", 0);
            liverAccepted = true;
            sendTerminateRequest();
        } else if (msg.getTag() == IEventConst.EVENT_RECEIVE_ONLINE_MSG) {
            //获取服务器分发的信息
            if (msg.getData() instanceof ChatRequest) {
                // Messages from this call's user join the list. Others are stored as records with
                // fromChat false.
                ChatRequest request = (ChatRequest) msg.getData();
                if (!StringHelper.isEmpty(request.getContent())) {
                    JSONMessage jsonMessage = JSON.parseObject(request.getContent(), JSONMessage.class);
                    if (jsonMessage != null) {
                        if (null != otherUser && request.getSender() == otherUser.getId()) {
                            messageList.add(jsonMessage);
                            refreshMessageList();
                        } else {
                            saveChatRecord(request, jsonMessage, 0, false);
                        }
                    }
                }
            }
        } else if (msg.getTag() == 1046) {
            // Tags 1046 and 1047 carry a recharge amount when the data is an Integer. Otherwise
            // the account is queried again with flag 0 or 2, and handleUserAccountBeanResult
            // treats a higher balance as a recharge.
            if (msg.getData() instanceof Integer) {
                onRechargeCharged((Integer) msg.getData());
            } else if (null != zegoChatPresenter) {
                zegoChatPresenter.getUserAccountBean(0);
            }
        } else if (msg.getTag() == 1047) {
            if (msg.getData() instanceof Integer) {
                onRechargeCharged((Integer) msg.getData());
            } else if (null != zegoChatPresenter) {
                zegoChatPresenter.getUserAccountBean(2);
            }
        }
    }

    /**
     * 打点
     */
    public final void reportHangUpEvent() {
        // Answered calls log a hang-up event by gender, with 1 for MATCH and 2 otherwise.
        // Unanswered ACTION calls log a failed call with code 1, and gender 1 also logs the dial
        // hang-up with the ring start time.
        if (callAnswered) {
            String selfId = StringConcatHelper.accountIdString(UserAccountManager.InstanceHolder.instance,
                    new StringBuilder(), "");
            String otherId = StringConcatHelper.userIdString(otherUser, new StringBuilder(), "");
            EventIdEnum eventId;
            if (selfGender == 1) {
                eventId = EventIdEnum.MALE_HANG_UP;
            } else {
                eventId = EventIdEnum.FEMALE_HANG_UP;
            }
            String sessionType = VideoSourceEnum.MATCH == videoSource ? "1" : "2";
            StatisticsManager.getInstance().saveExtraTypeEvent(eventId,
                    selfId,
                    otherId,
                    "CHATROOM",
                    sessionType);
        } else {
            if (videoSource == VideoSourceEnum.ACTION) {
                if (selfGender == 1) {
                    StatisticsManager.getInstance().saveExtraTimeEvent(EventIdEnum.DIAL_MALE_HANG_UP,
                            StringConcatHelper.accountIdString(UserAccountManager.InstanceHolder.instance, new StringBuilder(), ""),
                            StringConcatHelper.userIdString(otherUser, new StringBuilder(), ""),
                            "CHATROOM",
                            StringConcatHelper.longString(new StringBuilder(), callStartTimestamp, ""));
                }
                StatisticsManager.getInstance().saveExtraTypeEvent(EventIdEnum.CALL_FAIL,
                        StringConcatHelper.accountIdString(UserAccountManager.InstanceHolder.instance, new StringBuilder(), ""),
                        StringConcatHelper.userIdString(otherUser, new StringBuilder(), ""),
                        "",
                        "1");
            }
        }
    }

    @Override
    public void showUserId(List<Long> userIdList, List<Long> deleteList) {

    }

    @Override
    public void showUserInfo(UserInfo userInfo, boolean isFollow) {

    }

    @Override
    public void showGifts(List<GiftBean> gifts, int balance) {

        // Caches the loaded gifts, so later gift opens skip loading.
        this.giftList = gifts;
        showGiftDialog(gifts, balance);
    }

    @Override
    public void autoBannerScroll() {
    }

    @Override
    public void showSystemMessages(List<UserMessageBean> messages) {

    }

    @Override
    public void showSensitiveWords(List<String> words) {
    }

    @Override
    public void showTranslateSecretKey(String secretKey) {
        GlobalConfigManager.getInstance().setTranslateSecretKey(secretKey);
    }

    @Override
    public void translateResult(String requestId, long sendTime, String text,
                                String translatedText, String lang, int sendStatus) {
        // Reply to translateText from sendChatText. The text and its translation are sent
        // together, and an empty source text is dropped.
        if (StringHelper.isNotEmpty(text)) {
            sendTranslatedText(requestId, text, translatedText, sendTime);
        }
    }

    public final void hangUp() {
        // Answered calls terminate with duration and cost. Unanswered matches and failed calls
        // send terminateType, and an unanswered ACTION caller sends a cancel. Nothing is sent
        // while the socket is down, but the call record is posted whenever the own user is known.
        if (callAnswered) {
            //接听了就是挂机
            reportHangUpEvent();
            if (NettyClient.getInstance().isConnected()) {
                NettyClient.getInstance().videoTerminate(videoSource, otherUser.getId(), roomId, passive,
                        callDurationSeconds, calculateCost(), needLiveAgain);
            }
        } else {
            if (terminateType == VideoTerminateEnum.TERMINATE_FAIL
                    || videoSource == VideoSourceEnum.MATCH) {
                if (NettyClient.getInstance().isConnected()) {
                    NettyClient.getInstance().videoTerminateByTerminateEnum(videoSource, otherUser.getId(),
                            passive, roomId, terminateType, needLiveAgain);
                }
            } else if (videoSource == VideoSourceEnum.ACTION && caller) {
                reportHangUpEvent();
                if (NettyClient.getInstance().isConnected()) {
                    NettyClient.getInstance().videoCancel(videoSource, otherUser.getId(),
                            roomId, passive, needLiveAgain);
                }
            }

        }
        sendCallRecord();
    }

    @Override
    public boolean isImmersionBarEnabled() {
        return false;
    }

    @Override
    public void blockLive() {

    }

    @Override
    public void onBackPressed() {
        //禁用返回键
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Back is consumed for both press and release, and onBackPressed is empty, so the back key
        // never closes the call screen.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            return true;
        } else {
            return super.dispatchKeyEvent(event);
        }
    }

    @Override
    public void videoCallDuration(ChatRequest terminateRequest, VideoRecordMessage message, long otherUserId) {

    }

    @Override
    public void faceRecognizeResult(int type, int status) {

    }

    @Override
    public void pickPhotoResult(String path) {

    }

    @Override
    public void snapshotFile(int type, File file, int duration, int angel) {
        // Snapshot files are uploaded with type 1. handleUpLoadResult then sends the local path
        // for classification, and classificationResult counts the sexy results.
        if (null != file && file.exists()) {
            fileUploadPresenter.upLoadImage(file, 1);
        }
    }

    @Override
    public void classificationResult(boolean sexy) {
        // Ignored once finishing. At the configured sex limit, the call ends with the erotic
        // terminate message, detection stops and a container dialog of type 4 opens. Below the
        // limit, a yellowish warning is sent to the other side.
        if (sexy && !isFinishing()) {
            sexLimitCount++;
            if (sexLimitCount >= GlobalConfigManager.getInstance().getSexLimit()) {
                //退出直播间
                reportHangUpEvent();
                NettyClient.getInstance().videoTerminateErotic(videoSource, otherUser.getId(), roomId, passive,
                        callDurationSeconds, calculateCost(), needLiveAgain);
                stopDetectForUser("" + otherUser.getId());
                IntentUtils.startContainerDialogActivity(this, 4, null);
                releaseResources();
                finish();
            } else {
                //发警告
                NettyClient.getInstance().videoYellowish(videoSource, otherUser.getId(), passive, roomId, needLiveAgain);
            }
        }
    }

    //查看本人是否关注对方的查询返回
    @Override
    public void checkIsFollowResult(boolean result) {
        // The follow button is shown only when the user does not yet follow the other user.
        if (!result) {
            visible(mIvFollow);
        } else {
            gone(mIvFollow);
        }
    }

    @Override
    public void handleFollowResult(int requestType, boolean success) {
        if (success) {
            // After a successful follow, a follow-info event is posted and the button hides.
            StringConcatHelper.postEvent(IEventConst.EVENT_GET_FOLLOW_INFO, EventBus.getDefault());
            gone(mIvFollow);
        }
    }

    @Override
    public void handleUpLoadResult(int type, String localPath, int file_size, int file_duration, String fileUrl, int flag) {
        // Classification gets the local path with type 5 and the room id. The uploaded URL is not
        // read.
        if (!StringHelper.isEmpty(localPath)) {
            classificationPresenter.detectPhoto(localPath, 5, roomId);
        }
    }

    @Override
    public void handleUserAccountBeanResult(UserAccountBean userAccountBean, String message, int flag) {
        // Flag 3 is the query made when opening gifts. It shows the gift dialog with the server
        // balance, loading the catalogue first if none is cached.
        if (3 == flag) {
            //礼物
            hideLoading();
            if (null != userAccountBean) {
                if (null == giftList || giftList.size() == 0) {
                    messagePresenter.loadGifts(userAccountBean.getCharge());
                } else {
                    showGiftDialog(giftList, userAccountBean.getCharge());
                }
            } else {
                showToast(R.string.str_error);
            }
        } else {
            if (selfGender == 1) {
                // For gender 1, the first result sets totalCharge, balance and talk seconds, and
                // later results pass the difference to onRechargeCharged. Example: 100 coins at
                // price 30 give 200 seconds, and a later balance of 160 against 100 counts as a
                // recharge of 60.
                if (queryBalanceCount <= 0) {
                    queryBalanceCount++;
                    if (null != userAccountBean) {
                        totalCharge = userAccountBean.getCharge();
                        balance = totalCharge;
                        int chatPrice = otherUser.getChatPrice();
                        // A price of 0 divides to Infinity, which the int cast turns into
                        // Integer.MAX_VALUE.
                        availableTalkSeconds = (int) (totalCharge / (double) chatPrice * 60.0);//秒
                    }
                } else {
                    queryBalanceCount++;
                    if (null != userAccountBean) {
                        onRechargeCharged(userAccountBean.getCharge() - balance);
                    }
                }
            }
        }
    }

    @Override
    public void handleSystemParamResult(boolean success, int type, String systemParamType) {
        // Type 1 success stops detection for the given user id, and type 2 failure starts it. Both
        // act only for gender 1.
        if (type == 1) {
            if (success && selfGender == 1) {
                stopDetectForUser(systemParamType);
            }
        } else if (type == 2) {
            if (!success && selfGender == 1) {
                startSnapshotDetection(systemParamType);
            }
        }
    }

    @Override
    public void handleVideoChatState(int chatStatus) {
        // State 2 is shown as a cancel by the other user. An unanswered MATCH is marked
        // TERMINATE_CANCEL before hangUp reports it.
        if (chatStatus == 2) {
            showToast(R.string.str_the_user_has_canceled);
            releaseResources();
            if (videoSource == VideoSourceEnum.MATCH && !callAnswered) {
                terminateType = VideoTerminateEnum.TERMINATE_CANCEL;
            }
            hangUp();
            finish();
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Send is enabled only while the box has text.
        btn_send.setEnabled(editable.length() > 0);
    }

    public final void releaseResources() {
        // Each step checks for null and clears its field, so a repeat call skips the parts already
        // released.
        if (null != globalLayoutListener) {
            contentView.getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
            globalLayoutListener = null;
        }
        if (videoSource == VideoSourceEnum.ACTION) {
            if (null != ringUtil) {
                ringUtil.stop();
            }
        }
        if (null != et_message) {
            et_message.removeTextChangedListener(this);
        }
        hideInputSoftware(et_message);
        ImmersionBar.with(this).destroy();
        if (null != pendingGiftAmounts) {
            pendingGiftAmounts.clear();
            pendingGiftAmounts = null;
        }
        if (null != rewardLayout) {
            rewardLayout.onDestroy();
        }
        // Gift records still waiting for a reply are saved with their status 2 so that they are
        // not lost.
        if (null != pendingChatRecords && pendingChatRecords.size() > 0) {
            sendEventBus(IEventConst.EVENT_SAVE_VIDEO_GIFT_RECORD, pendingChatRecords);
            pendingChatRecords.clear();
            pendingChatRecords = null;
        }
        if (null != imDisconnectTimer) {
            imDisconnectTimer.cancel();
            imDisconnectTimer = null;
        }
        // The steps inside the try run in order. An exception is printed and skips the rest of the
        // block.
        cancelIntervalDetect();
        try {
            cancelCountDown();
            if (null != streamLayoutModel) {
                streamLayoutModel.removeAllStreamToViewInLayout();
            }
            VideoCommunicationHelper.sharedInstance().quitVideoCommunication(liveRoomIds);
            if (null != durationTimer) {
                durationTimer.cancel();
                durationTimer = null;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化美颜控制
     */
    public final void setupBeautyControl() {
        // Creates the FaceUnity renderer on first use, then hands it to the beauty panel.
        if (VideoCommunicationHelper.sharedInstance().getFuRenderer() == null) {
            VideoCommunicationHelper.sharedInstance().initFaceUnity();
        }
        beautyControlView.setOnFaceUnityControlListener(VideoCommunicationHelper.sharedInstance().getFuRenderer());
    }

    public final void showGiftDialog(List<GiftBean> gifts, int currentBalance) {
        // The dialog is built once with its listener. Each call refreshes the balance and shows
        // it.
        if (null == giftDialog) {
            giftDialog = new GiftSentDialog(this, currentBalance, gifts, true);
            giftDialog.setOnDialogClickListener(new GiftDialogListener(this));
        }
        giftDialog.fillMyDiamond(currentBalance);
        giftDialog.show();
    }

    public final void sendTerminateRequest() {
        //先塞入本地
        VideoRequest terminateRequest = new VideoRequest();
        // Stores a TERMINATE request with the current duration and cost as JSON under
        // SP_CALLER_STATE, replacing any earlier snapshot. A successful IM reconnect removes it.
        terminateRequest.setSource(videoSource);
        terminateRequest.setReceiver(otherUser.getId());
        terminateRequest.setRoomId(roomId);
        terminateRequest.setPassive(passive);
        terminateRequest.setDuration(callDurationSeconds);
        terminateRequest.setAmount(calculateCost());
        terminateRequest.setSendTime(System.currentTimeMillis());
        terminateRequest.setAction(VideoActionEnum.TERMINATE);
        SPHelper.save("SP_CALLER_STATE", JSON.toJSONString(terminateRequest));
    }

    public final void refreshGiftBalance() {
        KLog.a(5, "ChatRoom", StringConcatHelper.builderOf("mLeftBalance = ").append(balance).toString());

        // A negative balance is shown as zero.
        if (balance < 0) {
            balance = 0;
        }

        if (null == giftList || giftList.size() == 0) {
            messagePresenter.loadGifts(balance);
        } else {
            showGiftDialog(giftList, balance);
        }
    }

    public final int calculateCost() {
        // 根据最终通话时长计算消费金额
        int used = callDurationSeconds;
        int payDurationMinutes;
        // Trial matches bill only the seconds after the trial, and nothing before it is used up.
        // Partial minutes round up: 125 seconds at price 30 bill 3 minutes, which is 90. A 90
        // second trial match with a 60 second trial bills 1 minute, and 0 seconds bill nothing.
        if (videoSource == VideoSourceEnum.MATCH && (matchType == 0 || matchType == 1)) {
            if (freeTimeUsedUp) {
                used = callDurationSeconds - freeMatchPeriod;
            } else {
                used = 0;
            }
        }
        if (used > 0) {
            if (used < 60) {
                payDurationMinutes = 1;
            } else {
                payDurationMinutes = used % 60 == 0 ? used / 60 : used / 60 + 1;
            }
        } else {
            payDurationMinutes = 0;
        }

        return otherUser.getChatPrice() * payDurationMinutes;
    }

    public final void openRecharge(int from) {
        // from is passed to the diamond screen together with the current balance.
        IntentUtils.startMyDiamond(this, from, balance);
        String sessionType = videoSource == VideoSourceEnum.ACTION ? "2" : "1";
        StatisticsManager.getInstance().saveExtraTypeEvent(EventIdEnum.CLICK_RECHARGE,
                StringConcatHelper.accountIdString(UserAccountManager.InstanceHolder.instance, new StringBuilder(), ""),
                "",
                "CHATROOM",
                sessionType);
    }

    public final void cancelCountDown() {
        if (null != callDownTimer) {
            callDownTimer.cancel();
            callDownTimer = null;
        }
    }

    /**
     * 开始倒计时
     *
     * @param seconds 倒计时秒数
     */
    public final void startCountDown(int seconds) {
        // cancelCountDown always sets the field to null, so a new CallCountDownTimer of seconds *
        // 1000 ms with 1000 ms ticks is built each time.
        cancelCountDown();
        if (null == callDownTimer) {
            callDownTimer = new CallCountDownTimer(this, seconds * 1000, 1000L);
        }
        callDownTimer.start();
    }

    /**
     * 刷新消息列表
     */
    public final void refreshMessageList() {
        // The first call creates the adapter over messageList, and later calls notify it. In both
        // cases a task is posted 50 ms later, after layout.
        RecyclerView.Adapter adapter = messageAdapter;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
            mRvChatList.postDelayed(new ScrollToBottomTask(this), 50L);
            return;
        }
        messageAdapter = new ChatMessageAdapter(this, getContext(), R.layout.item_video_msg, messageList);
        mRvChatList.setAdapter(messageAdapter);
        mRvChatList.postDelayed(new ChatRoomActivityTask(this), 50L);
    }

    /**
     * 对方国家与自己不同时，是否可以翻译
     */
    public final boolean needsTranslation() {
        // Needs both users and a non-empty nation for the other user. translateTargetLang is set
        // only when the nations differ, so users of the same nation get false unless an earlier
        // call already set it.
        if (selfUser != null) {
            UserInfo info = otherUser;
            if (info != null) {
                String nation = info.getNation();
                if (StringHelper.isEmpty(nation)) {
                    return false;
                }
                if (!nation.equals(selfUser.getNation())) {
                    translateTargetLang = RegionUtil.getInstance().getCountrySimpleName(nation);
                }
                return !StringHelper.isEmpty(translateTargetLang);
            }
        }
        return false;
    }

    /**
     * 充值后更新余额和可通话时长
     */
    public final void onRechargeCharged(int charge) {
        // charge can be negative when a later account query is lower. The totals then drop but the
        // talk seconds stay. Example: a charge of 60 at price 30 adds 120 seconds.
        KLog.a(5, "ChatRoom", "充值了多少钱=======111======>charge = " + charge);
        totalCharge += charge;
        KLog.a(5, "ChatRoom", StringConcatHelper.builderOf("用户历史总余额：").append(totalCharge).toString());
        balance += charge;
        int chatPrice = otherUser.getChatPrice();
        if (charge > 0) {
            availableTalkSeconds = availableTalkSeconds + (int) (charge / (double) chatPrice * 60.0);
        }
        if (balance > 0) {
            recharged = true;
        }
        if (null != giftDialog && giftDialog.isShowing()) {
            giftDialog.fillMyDiamond(balance);
        }
        KLog.a(5, "ChatRoom",
                StringConcatHelper.builderOf("充钱后用户可通话秒数=======111======> ").append(availableTalkSeconds)
                        .toString());
        // A recharge hides the top-up tip and stops its countdown.
        if (isVisible(mTvTopupTip)) {
            gone(mTvTopupTip);
            cancelCountDown();
        }
    }

    /**
     * 定时截图检测对方视频
     */
    public final void startSnapshotDetection(String userId) {
        // Runs only after the remote video is ready, for gender 1, with a user id and a detect
        // interval above zero.
        if (!remoteVideoReady) {
            return;
        }
        UserInfo info = selfUser;
        if (info != null && info.getGender() == 1 && !StringHelper.isEmpty(userId)
                && GlobalConfigManager.getInstance().getVideoDetectSecond() > 0) {
            this.detectUserId = userId;
            sexOffWhenSeconds = GlobalConfigManager.getInstance().getSexOffWhen();
            // Cancels the stored interval before subscribing. Snapshots then run every configured
            // number of seconds, subscribed on io and observed on the main thread.
            cancelIntervalDetect();
            KLog.e("-------------------intervalSnapshot----------------");
            Observable.interval(GlobalConfigManager.getInstance().getVideoDetectSecond(), TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new StreamSnapshotObserver(this, userId));
        }
    }

    public final void handleGiftRewardResult(String requestId, boolean success) {
        // Unknown or already settled request ids are ignored, so each gift reply is settled once.
        if (StringHelper.isEmpty(requestId)) {
            return;
        }
        if (null == pendingGiftAmounts || null == pendingGiftAmounts.get(requestId)) {
            return;
        }
        Integer amount = pendingGiftAmounts.get(requestId);
        pendingGiftAmounts.remove(requestId);

        // On failure, the held amount goes back to balance and to a showing dialog.
        if (!success) {
            // 恢复被预扣的余额
            int newComsuned = (consumedGiftTotal - amount);
            if (newComsuned >= 0) {
                consumedGiftTotal -= amount;
            }
            balance += amount;

            if (null != giftDialog && giftDialog.isShowing()) {
                giftDialog.fillMyDiamond(balance);
            }
        }

        if (selfGender == 2) {
            return;
        }

        // Success lowers talk time for users other than gender 2. Example: a gift of 60 at price
        // 30 removes 120 seconds.
        if (success) {
            KLog.a(5, "ChatRoom", StringConcatHelper.builderOf("礼物打赏成功实际用户余额=======111======>")
                    .append(balance).toString());
            // 送礼成功之后，重新计算可通话时间
            int chatPrice = otherUser.getChatPrice();
            if (amount > 0) {
                availableTalkSeconds = availableTalkSeconds - (int) (amount / (double) chatPrice * 60.0);
            }
            KLog.a(5, "ChatRoom打赏完用户可通话秒数=======111======>", Long.valueOf(availableTalkSeconds));
        }
    }

    /**
     * 发送普通文字消息
     *
     * @param content
     */
    public final void sendChatText(String content) {

        // Empty text is ignored. With four or more digits, every digit is replaced by *, so call
        // 12345 becomes call *****, while room 12 stays as it is.
        if (StringHelper.isEmpty(content)) {
            return;
        }
        List<String> first = null;
        if (!StringHelper.isEmpty(content)) {
            List<String> str = (StringHelper.isEmpty(content) ? null : new ArrayList<String>());
            if (str != null) {
                char[] cs = content.toCharArray();
                for (int x = 0; x < cs.length; x++) {
                    if (Character.isDigit(cs[x])) {
                        str.add(String.valueOf(cs[x]));
                    }
                }
            }
            first = str;
        }
        if (first != null && first.size() > 0) {
            // 数字达到4个时屏蔽
            if (first.size() >= 4) {
                for (int i = 0; i < first.size(); i++) {
                    String number = first.get(i);
                    if (StringHelper.isNotEmpty(number)) {
                        content = content.replaceAll(number, "*");
                    }
                }
            }
        }
        // The request id and the send time tie the message to its translation reply.
        final String requestId = UUID.randomUUID().toString();
        final long sendTime = System.currentTimeMillis();
        // Without a network or an IM link, only a toast is shown, and a reconnect starts if the
        // client reports that the link can be rebuilt. The text box is cleared in every case.
        if (!NetworkUtils.isConnected()) {
            showToast(R.string.str_no_network);
        } else if (!NettyClient.getInstance().isConnected()) {
            if (NettyClient.getInstance().checkImServerConnectionValid()) {
                NettyClient.getInstance().startConnect();
            }
            showToast(R.string.str_server_disconnect);
        } else {
            if (null != otherUser) {
                if (null == sensitiveWords) {
                    sensitiveWords = GlobalConfigManager.getInstance().getSensitiveWords();
                }
                if (null != sensitiveWords && sensitiveWords.size() != 0) {
                    // With a word list, the whole text is lowercased and each matched word becomes
                    // a single *. Example: Bad day with the word bad becomes * day.
                    String newContent = content.toLowerCase();
                    for (String sensitiveWord : sensitiveWords) {
                        if (!(newContent.contains(sensitiveWord) || newContent.toLowerCase().contains(sensitiveWord.toLowerCase()))) {
                            continue;
                        }
                        newContent = newContent.replace(sensitiveWord, sensitiveWord.toLowerCase())
                                .replace(sensitiveWord.toLowerCase(), "*");
                    }
                    if (mIvTranslator.isSelected() && needsTranslation()) {
                        messagePresenter.translateText(requestId, sendTime, newContent, translateTargetLang);
                    } else {
                        sendTranslatedText(requestId, newContent, "", sendTime);
                    }
                } else {
                    if (mIvTranslator.isSelected() && needsTranslation()) {
                        messagePresenter.translateText(requestId, sendTime, content, translateTargetLang);
                    } else {
                        sendTranslatedText(requestId, content, "", sendTime);
                    }
                }
            }

        }
        et_message.setText("");
    }

    /**
     * 发送发送翻译后的消息，或者是不需要翻译的消息
     *
     * @param requestId
     * @param original
     * @param translation
     * @param sendTime
     */
    public final void sendTranslatedText(String requestId, String original, String translation, long sendTime) {
        // Sends the text and its translation as JSON over NettyClient with type 0, then adds a
        // local copy with the own sender id to the list.
        NettyClient instance = NettyClient.getInstance();
        long receiverId = otherUser.getId();
        JSONMessage message = new JSONMessage();
        message.setChatContent(original);
        message.setTranslateContent(translation);
        instance.chat(false, receiverId, requestId, JSON.toJSONString(message), 0, sendTime);
        JSONMessage localMessage = new JSONMessage();
        localMessage.setChatContent(original);
        localMessage.setTranslateContent(translation);
        localMessage.setSenderId(selfUser.getId());
        messageList.add(localMessage);
        refreshMessageList();
    }

    public final void cancelIntervalDetect() {
        // Disposes only a live subscription. A subscription that is already disposed stays in the
        // field.
        if (null != intervalDisposable && !intervalDisposable.isDisposed()) {
            intervalDisposable.dispose();
            intervalDisposable = null;
        }
    }

    public static void sendGift(ChatRoomActivity activity, GiftBean giftBean, int currentBalance) {
        // A balance of zero or less is replaced by the balance the caller passes in.
        if (activity.balance <= 0) {
            activity.balance = currentBalance;
        }
        // 如果用户余额足够该礼物的赠送金额
        if (currentBalance >= giftBean.getAmount() * giftBean.getGiftNumeric()) {
            boolean availableBalance;
            // Gender 2 can send whenever the balance covers the gift. Others must keep at least
            // one minute at the other user's price. Example: with a balance of 100 and price 30, a
            // gift of 60 leaves 40 and is sent, while a gift of 80 leaves 20 and opens recharge.
            if (activity.selfGender != 2) {
                UserInfo other = activity.otherUser;
                if (null != other && other.getChatPrice() > 0) {
                    int amount = giftBean.getAmount() * giftBean.getGiftNumeric();
                    KLog.a(5, "ChatRoom当礼物要耗费的费用=======111======>", Integer.valueOf(amount));
                    int left = currentBalance - amount;
                    KLog.a(5, "ChatRoom送完礼物预计用户的余额=======111======>", Integer.valueOf(left));
                    availableBalance = left > 0 && left >= activity.otherUser.getChatPrice();
                } else {
                    availableBalance = false;
                }
            } else {
                availableBalance = true;
            }

            if (availableBalance) {
                // The offline checks return with a toast and do not open recharge.
                if (!NetworkUtils.isConnected()) {
                    activity.showToast(R.string.str_no_network);
                    return;
                }
                if (!NettyClient.getInstance().isConnected()) {
                    activity.showToast(R.string.str_server_disconnect);
                    return;
                }

                giftBean.setTheGiftStay(3000L);
                giftBean.setSenderGender(activity.selfGender);
                giftBean.setSenderHeader(activity.selfUser.getAvatar());
                giftBean.setSenderNickname(activity.selfUser.getNickname());
                RelativeLayout editArea = activity.editAreaView;
                // While the edit area is visible, the gift appears in the message list. Otherwise
                // it animates in rewardLayout.
                if (null != editArea && editArea.getVisibility() == View.VISIBLE) {
                    JSONMessage message = new JSONMessage();
                    {
                        message.setGiftBean(giftBean);
                        message.setSenderId(activity.selfUser.getId());
                    }
                    activity.messageList.add(message);
                    activity.refreshMessageList();
                } else {
                    activity.rewardLayout.put(giftBean);
                }

                String requestId = UUID.randomUUID().toString();

                // The balance is lowered before the server answers. The cost is held under the
                // request id so that handleGiftRewardResult can refund it.
                activity.consumedGiftTotal += (giftBean.getAmount() * giftBean.getGiftNumeric());
                // 扣除相应的赠送余额
                activity.balance -= (giftBean.getAmount() * giftBean.getGiftNumeric());
                KLog.a(5, "ChatRoom", StringConcatHelper.builderOf("Left balance = ").append(activity.balance)
                        .append(" after send gift, and consume total gift = ").append(activity.consumedGiftTotal).toString());

                if (null != activity.giftDialog && activity.giftDialog.isShowing()) {
                    activity.giftDialog.fillMyDiamond(activity.balance);
                }

                activity.pendingGiftAmounts.put(requestId, (giftBean.getAmount() * giftBean.getGiftNumeric()));
                final long sendTime = System.currentTimeMillis();
                int giftId = giftBean.getId();
                int giftNumeric = giftBean.getGiftNumeric();
                String giftName = giftBean.getName();
                String giftUrl = giftBean.getIcon();
                long sender = activity.selfUser.getId();
                long receiver = activity.otherUser.getId();
                String body = StringHelper.ls(R.string.str_chat_gift_sent_format, giftName, giftNumeric);
                String nickname = activity.selfUser.getNickname();
                String headImg = activity.selfUser.getAvatar();
                String nation = activity.selfUser.getNation();
                // A pending record with status 2 and the same request id is queued.
                // EVENT_CHAT_RESPONSE marks it 0 on success and saves it.
                ChatRecordBean chatRecordBean = new ChatRecordBean();
                chatRecordBean.setChatType(1);
                chatRecordBean.setMsgType(5);
                chatRecordBean.setFromUserId(sender);
                chatRecordBean.setToUserId(receiver);
                chatRecordBean.setChatId(receiver);
                chatRecordBean.setHeadImageUrl(headImg);
                chatRecordBean.setNickName(nickname);
                chatRecordBean.setMsgTime(sendTime);
                chatRecordBean.setMSendStatus(2);
                chatRecordBean.setRequestId(requestId);
                chatRecordBean.setIsChatClicked(true);
                chatRecordBean.setGiftId(giftId);
                chatRecordBean.setGiftAmount(giftNumeric);
                chatRecordBean.setGiftName(giftName);
                chatRecordBean.setMsgContent(body);
                chatRecordBean.setUrl(giftUrl);
                if (!StringHelper.isEmpty(nation)) {
                    chatRecordBean.setNation(nation);
                }

                if (null == activity.pendingChatRecords) {
                    activity.pendingChatRecords = new ArrayList<>();
                }
                activity.pendingChatRecords.add(chatRecordBean);

                NettyClient instance = NettyClient.getInstance();
                long receiverId = activity.otherUser.getId();
                JSONMessage giftMessage = new JSONMessage();
                giftMessage.setChatContent(StringHelper.ls(R.string.str_chat_gift_sent_format, giftName, giftNumeric));
                giftMessage.setGiftUrl(giftUrl);
                giftMessage.setGiftName(giftName);
                giftMessage.setHeadUrl(activity.selfUser.getAvatar());
                giftMessage.setNickname(activity.selfUser.getNickname());
                giftMessage.setNation(activity.selfUser.getNation());
                giftMessage.setGiftBean(giftBean);
                // rewardGift carries the JSON gift message, the count, the send time and the room
                // id.
                instance.rewardGift(receiverId, requestId, giftId, JSON.toJSONString(giftMessage), giftNumeric,
                        sendTime, 1, activity.roomId);
                return;
            }
        }
        // Reached when the balance cannot cover the gift. Recharge opens with from 1047.
        activity.openRecharge(1047);
    }

    public final void sendCallRecord() {
        // Skipped without selfUser. MATCH calls pass true for gender 1, and other calls pass
        // caller.
        if (null == selfUser) {
            return;
        }
        if (videoSource == VideoSourceEnum.MATCH) {
            sendCallRecordMessage(selfGender == 1);
        } else {
            sendCallRecordMessage(caller);
        }
    }

    public final void sendCallRecordMessage(boolean sendFromFemale) {
        ChatRequest callRequest = new ChatRequest();
        // true makes this user the sender and the other user the receiver. false swaps them.
        UserInfo infoSendTo = sendFromFemale ? selfUser : otherUser;
        {
            callRequest.setSender(infoSendTo.getId());
            callRequest.setReceiver((sendFromFemale ? otherUser : selfUser).getId());
            callRequest.setType(4);
            callRequest.setSendTime(System.currentTimeMillis());
        }
        VideoRecordMessage callRecord = new VideoRecordMessage();
        {
            // The record always shows the other user's avatar, name and nation. The female and
            // male ids follow selfUser.isFemale, and the match flag is set only on the non-female
            // side of a MATCH.
            callRecord.setCaller(sendFromFemale);
            callRecord.setHeadUrl(otherUser.getAvatar());
            callRecord.setNickname(otherUser.getNickname());
            callRecord.setNation(otherUser.getNation());
            callRecord.setCallDuration(callDurationSeconds);

            if (selfUser.isFemale()) {
                callRecord.setFemaleId(selfUser.getId());
                callRecord.setMaleId(otherUser.getId());
            } else {
                callRecord.setFemaleId(otherUser.getId());
                callRecord.setMaleId(selfUser.getId());

                if (videoSource == VideoSourceEnum.MATCH) {
                    callRecord.setMatchCall(true);
                }
            }
        }
        callRequest.setContent(JSON.toJSONString(callRecord));

        // Posted as a type 4 ChatRequest for saving.
        sendEventBus(IEventConst.EVENT_SAVE_VIDEO_CALL_RECORD, callRequest);
    }

    /**
     * 保存聊天内容
     *
     * @param chatRequest
     * @param jsonMessage
     * @param giftAmount
     */
    public final void saveChatRecord(ChatRequest chatRequest, JSONMessage jsonMessage, int giftAmount, boolean fromChat) {
        ChatRecordBean chatRecordBean = new ChatRecordBean();
        // Received messages use chatType 2, while sent gifts use 1.
        chatRecordBean.setChatType(2);
        chatRecordBean.setMsgType(chatRequest.getType());
        chatRecordBean.setFromUserId(chatRequest.getSender());
        chatRecordBean.setToUserId(chatRequest.getReceiver());
        chatRecordBean.setChatId(chatRequest.getSender());
        chatRecordBean.setHeadImageUrl(jsonMessage.getHeadUrl());
        chatRecordBean.setNickName(jsonMessage.getNickname());
        chatRecordBean.setMsgTime(chatRequest.getSendTime());
        // Type 0 keeps the text and any translation. Type 5 builds the received gift text with the
        // amount and stores fromChat as the clicked flag. Other types keep the chat content as the
        // URL.
        if (chatRequest.getType() == 0) {
            chatRecordBean.setMsgContent(jsonMessage.getChatContent());
            if (!StringHelper.isEmpty(jsonMessage.getTranslateContent())) {
                chatRecordBean.setTranslateContent(jsonMessage.getTranslateContent());
            }
        } else if (chatRequest.getType() == 5) {
            chatRecordBean.setMsgContent(StringHelper.ls(R.string.str_chat_gift_received_format, jsonMessage.getGiftName(), giftAmount));
            chatRecordBean.setUrl(jsonMessage.getGiftUrl());
            chatRecordBean.setIsChatClicked(fromChat);
        } else {
            chatRecordBean.setUrl(jsonMessage.getChatContent());
        }
        if (!StringHelper.isEmpty(jsonMessage.getNation())) {
            chatRecordBean.setNation(jsonMessage.getNation());
        }
        if (jsonMessage.getVoiceDuration() > 0) {
            chatRecordBean.setVoiceDuration(jsonMessage.getVoiceDuration());
        }
        // The chat screen is refreshed only when config reports it is open. The DAO is fetched on
        // first use and the record is inserted here.
        if (GlobalConfigManager.getInstance().isStayChatPage()) {
            sendEventBus(IEventConst.EVENT_REFRESH_CHAT, chatRecordBean);
        }
        if (null == chatRecordDao) {
            chatRecordDao = DbHelper.daoSession.getChatRecordBeanDao();
        }
        chatRecordDao.insert(chatRecordBean);
    }

    /**
     * 停止对指定用户的截图检测
     */
    public final void stopDetectForUser(String userId) {
        // Acts only for the id being detected: it cancels the interval and tells the classifier to
        // stop.
        if (!StringHelper.isEmpty(userId) && !StringHelper.isEmpty(detectUserId) && userId.equals(detectUserId)) {
            cancelIntervalDetect();
            classificationPresenter.setStopDetect(true);
        }
    }


}
