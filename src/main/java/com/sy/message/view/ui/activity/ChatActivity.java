/*
 * Runs a one-to-one chat screen with the user in targetId: it loads the stored history between
 * both users from the ChatRecordBean table, shows it through a multi-delegate RecyclerView
 * adapter, and sends text, image, voice and gift messages over the NettyClient socket. Each
 * outgoing message is first saved and shown under a fresh UUID requestId. Local media is uploaded
 * through MediaChatPresenter first. The socket reply, or a local failure, then sets that record's
 * status by requestId. Incoming messages, gifts, call records and video-call answers arrive as
 * EventBus events. Presenter results come back through the view-interface callbacks.
 */
package com.sy.message.view.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ScreenUtils;
import com.sy.base.BaseActivity;
import com.sy.base.presenter.BasePresenter;
import com.sy.common.account.UserAccountManager;
import com.sy.common.account.UserInfo;
import com.sy.common.controller.SoftKeyBoardObserver;
import com.sy.common.db.bean.ChatRecordBean;
import com.sy.common.db.greendao.ChatRecordBeanDao;
import com.sy.common.db.helper.DbHelper;
import com.sy.common.manager.GlobalConfigManager;
import com.sy.common.manager.VideoChatManager;
import com.sy.common.mvp.iview.IBlockView;
import com.sy.common.mvp.iview.IEditInfoView;
import com.sy.common.mvp.iview.ILiveInfoView;
import com.sy.common.mvp.iview.IMessageView;
import com.sy.common.mvp.iview.IServerView;
import com.sy.common.mvp.iview.IZegoChatView;
import com.sy.common.mvp.model.bean.BlackBeanList;
import com.sy.common.mvp.model.bean.ChatResponse;
import com.sy.common.mvp.model.bean.GiftBean;
import com.sy.common.mvp.model.bean.UserAccountBean;
import com.sy.common.mvp.model.bean.UserMessageBean;
import com.sy.common.mvp.presenter.BlockPresenter;
import com.sy.common.mvp.presenter.EditInfoPresenter;
import com.sy.common.mvp.presenter.IMServerPresenter;
import com.sy.common.mvp.presenter.LiveInfoPresenter;
import com.sy.common.mvp.presenter.MessagePresenter;
import com.sy.common.mvp.presenter.ZegoChatPresenter;
import com.sy.common.net.socket.VideoSourceEnum;
import com.sy.common.net.socket.error.IMErrorCode;
import com.sy.common.net.socket.model.JSONMessage;
import com.sy.common.net.socket.model.VideoRecordMessage;
import com.sy.common.net.socket.netty.NettyClient;
import com.sy.common.net.socket.request.ChatRequest;
import com.sy.common.net.socket.request.RewardRequest;
import com.sy.common.net.socket.request.VideoRequest;
import com.sy.common.net.socket.request.VideoRequestBase;
import com.sy.common.statistics.AFInAppEventHelper;
import com.sy.common.statistics.EventIdEnum;
import com.sy.common.statistics.FireBaseEventHelper;
import com.sy.common.statistics.StatisticsManager;
import com.sy.common.utils.RegionUtil;
import com.sy.common.view.dialog.GiftNumPickerDialog;
import com.sy.common.view.dialog.GiftSentDialog;
import com.sy.common.view.dialog.MoreDetailsDialog;
import com.sy.common.view.dialog.VoiceSentDialog;
import com.sy.common.view.widget.LiverPlayView;
import com.sy.event.EventMessage;
import com.sy.event.IEventConst;
import com.sy.helper.GlobalCtxHelper;
import com.sy.helper.SPHelper;
import com.sy.helper.StringHelper;
import com.sy.listener.AbstractNoDoubleClickListener;
import com.sy.manager.SelectPictureManager;
import com.sy.manager.VoiceManager;
import com.sy.message.R;
import com.sy.message.presenter.MediaChatPresenter;
import com.sy.message.service.IMSocketService;
import com.sy.message.view.iview.IMediaChatView;
import com.sy.mine.view.ui.activity.MyBalanceActivity;
import com.sy.mine.view.ui.activity.VipPrivilegesDialogActivity;
import com.sy.net.observer.NetworkUtils;
import com.sy.permission.Acp;
import com.sy.permission.AcpOptions;
import com.sy.utils.DisplayUtil;
import com.sy.utils.KLog;
import com.sy.utils.ViewUtils;
import com.sy.view.album.controller.PickConfig;
import com.sy.view.album.ucrop.UCrop;
import com.sy.zegochat.controller.ZegoLiveStreamController;
import com.sy.zegochat.ui.ChatRoomActivity;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

import unnamed.BlockUserAction;
import unnamed.CallCountDownTimer;
import unnamed.ChatEntryHolder;
import unnamed.ChatGiftDialogListener;
import unnamed.ChatGiftOtherDelegate;
import unnamed.ChatGreetingBannerClickListener;
import unnamed.ChatMsgClickListener;
import unnamed.ChatNoDoubleClickListener;
import unnamed.ChatPhotoMineDelegate;
import unnamed.ChatPictureSelectListener;
import unnamed.ChatRechargeListener;
import unnamed.ChatRecordItemDelegate;
import unnamed.ChatSystemTipDelegate;
import unnamed.ChatTextMineDelegate;
import unnamed.ChatTextOtherDelegate;
import unnamed.ChatTitleClickListener;
import unnamed.ChatVideoCallMineDelegate;
import unnamed.ChatVideoCallOtherDelegate;
import unnamed.ChatVoiceClickListener;
import unnamed.ChatVoiceMineDelegate;
import unnamed.ChatVoiceOtherDelegate;
import unnamed.OtherChatPhotoDelegate;
import unnamed.StringConcatHelper;
import unnamed.VideoCallListener;
import unnamed.ZegoLiveStartPermissionListener;

public class ChatActivity extends BaseActivity implements IMediaChatView, IMessageView,
        IZegoChatView, IServerView, ILiveInfoView, IEditInfoView, IBlockView, TextWatcher {
    public String targetUrl;
    //国家全称
    public String nation;
    public String countrySimpleName;
    public String avatar;
    public boolean detailsGender;
    //图片打招呼url
    public String greetingUrl;
    //图片打招呼文本
    public String greetingContent;
    /**
     * Holds the rows shown by chatAdapter; after initData its last element is always a placeholder
     * record with chatType 0, so new messages are inserted just before it.
     */
    public List<ChatRecordBean> chatRecords;
    public MultiItemTypeAdapter<ChatRecordBean> chatAdapter;
    public ChatRecordBeanDao chatRecordDao;
    /**
     * Becomes true once any voice playback has changed a flag; updateVoiceIcon ignores holders
     * until then.
     */
    public boolean voiceAnimating;
    public GifDrawable voicePlayingGif;
    public List<GiftBean> giftList;
    public Handler mainHandler;
    /**
     * Set when unread incoming records were marked clicked on load; backPage then posts a list
     * refresh event.
     */
    public boolean hasPendingChatClick;
    /**
     * Set by socket responses, call records and gift records so backPage asks the conversation
     * list to refresh.
     */
    public boolean hasNewMessage;
    public GiftNumPickerDialog giftNumPickerDialog;
    public GiftSentDialog giftSentDialog;
    public VoiceSentDialog voiceSentDialog;
    public MoreDetailsDialog moreDetailsDialog;
    /**
     * Both labels are reloaded each time blockExist runs and are compared with the dialog's
     * current text to decide between adding and removing the block.
     */
    public String moveBlacklistText;
    public String removeBlacklistText;
    public SoftKeyBoardObserver softKeyBoardObserver;
    public SelectPictureManager selectPictureManager;
    public MediaChatPresenter mediaChatPresenter;
    public MessagePresenter messagePresenter;
    public IMServerPresenter imServerPresenter;
    public ZegoChatPresenter zegoChatPresenter;
    public LiveInfoPresenter liveInfoPresenter;
    public EditInfoPresenter editInfoPresenter;
    public BlockPresenter blockPresenter;
    public AbstractNoDoubleClickListener noDoubleClickListener;
    //主播的用户信息
    public UserInfo targetUserInfo;
    public RecyclerView recyclerView;
    /**
     * Price of a call with the partner, taken from the partner's UserInfo; zero or less makes
     * startVideoCall and the balance check refuse the call.
     */
    public int chatPrice;
    public EditText messageInput;
    /**
     * Created lazily by startCallTimer and set back to null by cancelCallTimer, so the next start
     * builds a fresh timer.
     */
    public CountDownTimer callTimer;
    /**
     * Spacer under the input bar whose height follows the soft keyboard or the voice dialog, and
     * whose height onResume uses to decide whether to reopen the keyboard.
     */
    public View softKeyboardView;
    /**
     * Non-zero while a live stream for the partner is being previewed; releaseLiveView and
     * backPage reset it to 0 after stopping the stream.
     */
    public long liveId;
    public Button sendButton;
    public List<String> sensitiveWords;
    public ImageView photoButton;
    /**
     * Limits showSensitiveWords to a single retry request per page, so a null result cannot cause
     * repeated requests.
     */
    public boolean sensitiveWordsRequested;
    public ImageView voiceButton;
    /**
     * Outcome of the last sensitive-word scan in sendCheckedMessage.
     */
    public boolean containsSensitiveWord;
    public ImageView cameraButton;
    /**
     * True between onResume and onPause; EVENT_VIDEO answers are ignored while it is false.
     */
    public boolean pageResumed;
    public ImageView giftButton;
    public ImageView videoCallButton;
    /**
     * Bubble sizes are computed once in initData from the screen width and read by the item
     * delegates through the static getters.
     */
    public int bubbleMaxWidth;
    public ImageView translatorButton;
    public int halfScreenWidth;
    public LiverPlayView liverPlayView;
    public int bubbleWidth;
    public ViewStub vipBannerStub;
    public int bubbleOffset;
    public View greetingBannerView;
    /**
     * Set when this user has blocked the partner; outgoing messages are still saved and shown, but
     * they are stored as failed and not sent.
     */
    public boolean inBlacklist;
    public LinearLayoutManager layoutManager;
    /**
     * Send time of the last gift event handled; a gift event with the same send time is dropped as
     * a duplicate.
     */
    public long lastGiftSendTime;
    public UserInfo userInfo;
    /**
     * When true, the next partner UserInfo result goes on to query the account balance with type
     * 0, which continues the call flow.
     */
    public boolean waitingUserInfo;
    //是否是男用户
    public boolean isMale;
    /**
     * Count of successful messages sent by a male non-VIP user, loaded from and saved to
     * SP_PRIVATE_CHAT_TIMES; at 5 the VIP dialog is shown instead of chatting.
     */
    public int privateChatTimes;
    //会员状态，1 为会员
    public int vipStatus;
    public String nickname;
    //其他用户ID
    public long targetId;
    /**
     * Reset to true whenever a type 0 balance result arrives.
     */
    public boolean callEnabled = true;

    /**
     * These static methods expose private state and instance methods to any code holding a
     * ChatActivity reference; each one only reads, writes or forwards, with no checks of its own.
     */
    public static void doOpenPickConfig(ChatActivity activity) {
        activity.openPickConfig();
    }

    public static ZegoChatPresenter getZegoChatPresenter(ChatActivity activity) {
        return activity.zegoChatPresenter;
    }

    public static ImageView getVideoCallButton(ChatActivity activity) {
        return activity.videoCallButton;
    }

    public static ImageView getTranslatorButton(ChatActivity activity) {
        return activity.translatorButton;
    }

    public static void doUpdateBannerVisibility(ChatActivity activity, boolean vip) {
        activity.updateBannerVisibility(vip);
    }

    /**
     * Starts the chat page without a greeting; nothing happens when the caller is null or already
     * finishing.
     */
    public static void actionStart(Activity activity, String nickname, long userId, String userImg, String nation,
                                   boolean detailsGender) {
        if (activity != null && !activity.isFinishing()) {
            Intent intent = new Intent(activity, ChatActivity.class);
            intent.putExtra("EXTRA_NICKNAME", nickname);
            intent.putExtra("EXTRA_TARGET_ID", userId);
            intent.putExtra("EXTRA_TARGET_URL", userImg);
            intent.putExtra("EXTRA_NATION", nation);
            intent.putExtra("EXTRA_DETAILS_GENDER", detailsGender);
            activity.startActivity(intent);
        }
    }

    public static EditText getMessageInput(ChatActivity activity) {
        return activity.messageInput;
    }

    public static long getTargetId(ChatActivity activity) {
        return activity.targetId;
    }

    public static String getTargetUrl(ChatActivity activity) {
        return activity.targetUrl;
    }

    public static String getNickname(ChatActivity activity) {
        return activity.nickname;
    }

    public static boolean isDetailsGender(ChatActivity activity) {
        return activity.detailsGender;
    }

    public static BlockPresenter getBlockPresenter(ChatActivity activity) {
        return activity.blockPresenter;
    }

    public static UserInfo getUserInfo(ChatActivity activity) {
        return activity.userInfo;
    }

    /**
     * Reuses a running timer object if one exists; the timer is given 20000 ms in total with a
     * tick every 1000 ms.
     */
    public static void startCallTimer(ChatActivity activity) {
        if (activity.callTimer == null) {
            activity.callTimer = new CallCountDownTimer(activity, 20000L, 1000L);
        }
        activity.callTimer.start();
    }

    public static LiverPlayView getLiverPlayView(ChatActivity activity) {
        return activity.liverPlayView;
    }

    public static boolean isCallEnabled(ChatActivity activity) {
        return activity.callEnabled;
    }

    public static UserInfo getTargetUserInfo(ChatActivity activity) {
        return activity.targetUserInfo;
    }

    public static boolean isMaleUser(ChatActivity activity) {
        return activity.isMale;
    }

    public static String getAvatar(ChatActivity activity) {
        return activity.avatar;
    }

    public static int getBubbleMaxWidth(ChatActivity activity) {
        return activity.bubbleMaxWidth;
    }

    public static int getBubbleWidth(ChatActivity activity) {
        return activity.bubbleWidth;
    }

    public static int getHalfScreenWidth(ChatActivity activity) {
        return activity.halfScreenWidth;
    }

    /**
     * 显示语音弹窗
     */
    public static void showVoiceDialog(ChatActivity activity) {
        // The dialog is built once per page, and its dismiss listener shrinks the spacer back to
        // the divider height.
        if (activity.voiceSentDialog == null) {
            activity.voiceSentDialog = new VoiceSentDialog(activity);
            activity.voiceSentDialog.setOnDismissListener(dialog -> ViewUtils.setViewHeight(activity.softKeyboardView,
                    GlobalCtxHelper.application.getResources().getDimensionPixelOffset(R.dimen.divider_height)));
        }
        // The listener is replaced on every show: value 1 starts recording, 2 stops and sends the
        // clip, and any other value cancels the recording.
        activity.voiceSentDialog.setOnVoiceSpeechListener(integer -> {
            if (integer == 1) {
                VoiceManager.getInstance().startRecord();
            } else if (integer == 2) {
                VoiceManager.getInstance().stopRecord();
                String playPath = VoiceManager.getInstance().getPlayPath();
                if (StringHelper.isEmpty(playPath)) {
                    KLog.log(5, "ChatPage", "voice resource is null");
                } else {
                    int duration = VoiceManager.getInstance().getDuration(activity.mContext);
                    String requestId = UUID.randomUUID().toString();
                    long sendTime = System.currentTimeMillis();
                    //先把语音保存并显示
                    activity.saveAndSendMessage(requestId, activity.userInfo.getId(), activity.targetId, playPath,
                            activity.nickname, activity.targetUrl, activity.nation, 0, 0, null, null,
                            2, 1, sendTime, duration, null, false);
                    // The voice record has already been saved as failed by createChatRecord when
                    // the partner is blocked, so only a log entry is needed here.
                    if (activity.inBlacklist) {
                        KLog.log(5, "ChatPage", "The user has been moved to blacklist by you");
                    } else if (playPath.startsWith("http")) { //线上地址
                        activity.sendChatMessage(requestId, 2, playPath, sendTime, duration);
                    } else {
                        // Local files are uploaded first; the upload result reaches
                        // handleMediaFileMessage, which sends the network URL under the same
                        // requestId.
                        activity.mediaChatPresenter.uploadMediaFile(activity.userInfo.getId(), new File(playPath),
                                2, requestId, sendTime, duration);
                    }
                }
            } else {
                VoiceManager.getInstance().cancelRecord();
            }
        });
        activity.voiceSentDialog.show();
        // Waits 200 ms for the dialog to appear, then makes the spacer 216dp minus the voice
        // button height and scrolls to the last row.
        activity.mainHandler.postDelayed(() -> {
            ViewUtils.setViewHeight(activity.softKeyboardView,
                    GlobalCtxHelper.application.getResources().getDimensionPixelOffset(R.dimen.common_216dp)
                            - activity.voiceButton.getHeight());
            activity.scrollToBottom();
        }, 200L);
    }

    public static int getBubbleOffset(ChatActivity activity) {
        return activity.bubbleOffset;
    }

    public static boolean isInBlacklist(ChatActivity activity) {
        return activity.inBlacklist;
    }

    public static String getCountrySimpleName(ChatActivity activity) {
        return activity.countrySimpleName;
    }

    /**
     * The output height keeps the screen aspect ratio at a width of 400; for example a 1080×2340
     * screen gives 2340*400/1080 = 866 after integer division.
     */
    public static void selectPicture(ChatActivity activity) {
        if (activity.selectPictureManager == null) {
            activity.selectPictureManager = new SelectPictureManager(activity, null);
        }
        //按屏幕宽高比计算输出高度
        activity.selectPictureManager.setNeedCrop(false).setOperatorCode(1)
                .setOutPutSize(400, DisplayUtil.getScreenHeight() * 400 / DisplayUtil.getScreenWidth())
                .executePicture();
        // The listener is attached after executePicture has been called; the picked result comes
        // back through onActivityResult with request code 1000.
        activity.selectPictureManager.setPictureSelectListener(new ChatPictureSelectListener(activity));
    }

    public static MessagePresenter getMessagePresenter(ChatActivity activity) {
        return activity.messagePresenter;
    }

    public static GiftSentDialog getGiftSentDialog(ChatActivity activity) {
        return activity.giftSentDialog;
    }

    public static void doOpenRecharge(ChatActivity activity) {
        activity.openRecharge();
    }

    public static MediaChatPresenter getMediaChatPresenter(ChatActivity activity) {
        return activity.mediaChatPresenter;
    }

    public static void goneViews(ChatActivity activity, View[] views) {
        activity.gone(views);
    }

    /**
     * Returns the value it was given, so a caller can assign and test in one expression.
     */
    public static boolean setCallEnabled(ChatActivity activity, boolean callEnabled) {
        activity.callEnabled = callEnabled;
        return callEnabled;
    }

    public static boolean setWaitingUserInfo(ChatActivity activity, boolean waitingUserInfo) {
        activity.waitingUserInfo = waitingUserInfo;
        return waitingUserInfo;
    }

    public static void doReleaseLiveView(ChatActivity activity, boolean stop) {
        activity.releaseLiveView(stop);
    }

    public static void setViewsGone(ChatActivity activity, View[] views) {
        activity.gone(views);
    }

    public static void doSendTextMessage(ChatActivity activity, int msgType, String text) {
        activity.sendTextMessage(msgType, text);
    }

    public static void hideViews(ChatActivity activity, View[] views) {
        activity.gone(views);
    }

    public static void visibleViews(ChatActivity activity, View[] views) {
        activity.visible(views);
    }

    public static void showViews(ChatActivity activity, View[] views) {
        activity.visible(views);
    }

    public static void doBindSendStatus(ChatActivity activity, ChatRecordBean record, ViewHolder holder, View voice) {
        activity.bindSendStatus(record, holder, voice);
    }

    public static void doBindVoiceClick(ChatActivity activity, ChatRecordBean record, ViewHolder holder) {
        activity.bindVoiceClickFor(record, holder);
    }

    public static void doSetVoicePlaying(ChatActivity activity, ChatRecordBean record, int index) {
        activity.setVoicePlaying(record, index);
    }

    public static void doSendCheckedMessage(ChatActivity activity, int msgType, String requestId, String text,
                                            String translation, long msgTime) {
        activity.sendCheckedMessage(msgType, requestId, text, translation, msgTime);
    }

    public static void doSendGiftMessage(ChatActivity activity, String requestId, int giftId, int amount,
                                         String giftName, String giftUrl, long time) {
        activity.sendGiftMessage(requestId, giftId, amount, giftName, giftUrl, time);
    }

    public static void doResendMessage(ChatActivity activity, ChatRecordBean record) {
        activity.resendMessage(record);
    }

    /**
     * Same as the other overload, plus the greeting image URL and text that initData sends
     * automatically on open.
     */
    public static void actionStart(Activity activity, String nickname, long userId, String userImg, String nation,
                                   boolean detailsGender, String greetingUrl, String greetingContent) {
        if (activity != null && !activity.isFinishing()) {
            Intent intent = new Intent(activity, ChatActivity.class);
            intent.putExtra("EXTRA_NICKNAME", nickname);
            intent.putExtra("EXTRA_TARGET_ID", userId);
            intent.putExtra("EXTRA_TARGET_URL", userImg);
            intent.putExtra("EXTRA_NATION", nation);
            intent.putExtra("EXTRA_DETAILS_GENDER", detailsGender);
            intent.putExtra("EXTRA_URL", greetingUrl);
            intent.putExtra("EXTRA_CONTENT", greetingContent);
            activity.startActivity(intent);
        }
    }

    public static void doSendGift(ChatActivity activity, GiftBean giftBean, int number) {
        activity.sendGift(giftBean, number);
    }

    public static void doStartVideoCall(ChatActivity activity, String source) {
        activity.startVideoCall(source);
    }

    /**
     * 男用户非会员私聊次数达到上限时弹出会员弹窗
     *
     * @return 是否可以继续私聊
     */
    public static boolean checkPrivateChatLimit(ChatActivity activity) {
        boolean canChat;
        // Only male non-VIP users are limited: with privateChatTimes at 4 chatting is allowed, at
        // 5 the VIP dialog opens with index 2 and false is returned.
        if (activity.isMale && !activity.userInfo.isVip() && activity.privateChatTimes >= 5) {
            VipPrivilegesDialogActivity.actionStart(activity, 2);
            canChat = false;
        } else {
            canChat = true;
        }
        return canChat;
    }

    /**
     * 播放语音消息
     */
    public static void playVoice(ChatActivity activity, ChatRecordBean record, ViewHolder holder) {
        // Only one voice animation runs at a time, so any running one is stopped before the new
        // row starts.
        if (activity.voicePlayingGif != null && activity.voicePlayingGif.isRunning()) {
            activity.voicePlayingGif.stop();
        }
        GifImageView voicePlaying = holder.itemView.findViewById(R.id.iv_voice_playing);
        voicePlaying.setImageResource(record.getChatType() == 1 ? R.drawable.ic_chat_mine_voice_playing
                : R.drawable.ic_chat_other_voice_playing);
        // The drawable set just above is expected to be a GIF, which the cast relies on.
        activity.voicePlayingGif = (GifDrawable) voicePlaying.getDrawable();
        activity.voicePlayingGif.start();
        VoiceManager voiceManager = VoiceManager.getInstance();
        voiceManager.startPlay(record.getUrl());
        // When playback ends, the animation is stopped, the static icon is restored and all
        // playing flags are cleared; the row position is read again at that moment.
        voiceManager.setPlayCallback(player -> {
            if (activity.voicePlayingGif != null && activity.voicePlayingGif.isRunning()) {
                activity.voicePlayingGif.stop();
                voicePlaying.setImageResource(record.getChatType() == 1 ? R.drawable.ic_chat_mine_voice_normal
                        : R.drawable.ic_chat_other_voice_normal);
                activity.setVoicePlayingAt(holder.getAdapterPosition(), false);
            }
        });
        // Marks only this row as playing so rebinding rows shows the right icon.
        activity.setVoicePlayingAt(holder.getAdapterPosition(), true);
    }

    @Override
    public boolean isBindEventBus() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_chat;
    }

    /**
     * Greeting extras are read only when present, so a page opened by the first actionStart
     * overload keeps them null and sends no greeting.
     */
    @Override
    public void initBundleExtras(Bundle bundle) {
        detailsGender = bundle.getBoolean("EXTRA_DETAILS_GENDER");
        targetId = bundle.getLong("EXTRA_TARGET_ID");
        targetUrl = bundle.getString("EXTRA_TARGET_URL");
        nation = bundle.getString("EXTRA_NATION");
        nickname = bundle.getString("EXTRA_NICKNAME");
        if (bundle.containsKey("EXTRA_URL")) {
            greetingUrl = bundle.getString("EXTRA_URL");
        }
        if (bundle.containsKey("EXTRA_CONTENT")) {
            greetingContent = bundle.getString("EXTRA_CONTENT");
        }
        // A missing nickname falls back to the default-nickname string built from the target ID.
        if (StringHelper.isEmpty(nickname)) {
            nickname = StringHelper.ls(R.string.str_default_nickname_format, targetId);
        }
    }

    @Override
    public void initView() {
        messageInput = findViewById(R.id.et_message);
        softKeyboardView = findViewById(R.id.view_soft);
        sendButton = findViewById(R.id.btn_send);
        photoButton = findViewById(R.id.iv_photo);
        voiceButton = findViewById(R.id.iv_voice);
        cameraButton = findViewById(R.id.iv_camera);
        giftButton = findViewById(R.id.iv_gift);
        videoCallButton = findViewById(R.id.iv_video_call);
        translatorButton = findViewById(R.id.iv_translator);
        liverPlayView = findViewById(R.id.liver_play_view);
        vipBannerStub = findViewById(R.id.stub_vip_banner);
        recyclerView = findViewById(R.id.rv_chat_list);
        // A vertical list that is not reversed, so the last index is the newest message.
        layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        softKeyBoardObserver = new SoftKeyBoardObserver(this);
        chatRecordDao = DbHelper.daoSession.getChatRecordBeanDao();
        // Cleared again in onDestroy.
        GlobalConfigManager.getInstance().setStayChatPage(true);
    }

    /**
     * Seven presenters are created but only six are added to presenterList; editInfoPresenter is
     * created without being added.
     */
    @Override
    public void initPresenter(List<BasePresenter> presenterList) {
        mediaChatPresenter = new MediaChatPresenter(this);
        messagePresenter = new MessagePresenter(this);
        imServerPresenter = new IMServerPresenter(this);
        zegoChatPresenter = new ZegoChatPresenter(this);
        liveInfoPresenter = new LiveInfoPresenter(this);
        editInfoPresenter = new EditInfoPresenter(this);
        blockPresenter = new BlockPresenter(this);
        presenterList.add(mediaChatPresenter);
        presenterList.add(messagePresenter);
        presenterList.add(imServerPresenter);
        presenterList.add(zegoChatPresenter);
        presenterList.add(liveInfoPresenter);
        presenterList.add(blockPresenter);
    }

    @Override
    public void initData(Bundle bundle) {
        titleBar.setTitle(nickname);
        userInfo = UserAccountManager.getInstance().getUserInfo();
        // Without a logged-in user the page cannot build records, so it broadcasts a logout event
        // and closes.
        if (userInfo == null) {
            sendEventBus(IEventConst.EVENT_LOGOUT);
            finish();
            return;
        }
        // Translation is switched on automatically only when the partner's nation differs from
        // this user's and maps to a country short name; the translate key is then fetched.
        boolean differentNation = !StringHelper.isEmpty(nation) && !nation.equals(userInfo.getNation());
        if (differentNation) {
            countrySimpleName = RegionUtil.getInstance().getCountrySimpleName(nation);
            if (!StringHelper.isEmpty(countrySimpleName)) {
                translatorButton.setSelected(true);
                messagePresenter.getTranslateSecretKey();
            }
        }
        isMale = userInfo.getGender() == 1;
        vipStatus = userInfo.getVipStatus();
        avatar = userInfo.getAvatar();
        // The block flag is stored per pair of user IDs, so blocking one partner does not affect
        // other chats.
        inBlacklist = SPHelper.getBoolean(StringHelper.ls(R.string.str_blacklist_key,
                userInfo.getId(), targetId), false);
        mainHandler = new Handler(getMainLooper());
        chatRecords = new ArrayList<>();
        // Example with a 1080 px screen at density 3: bubbleMaxWidth = 1080 - 330 = 750, half =
        // 540, bubbleWidth = 312 and bubbleOffset = 540 - 312 = 228.
        int screenWidth = ScreenUtils.getScreenWidth();
        bubbleMaxWidth = screenWidth - GlobalCtxHelper.application.getResources().getDimensionPixelOffset(R.dimen.common_110dp);
        halfScreenWidth = ScreenUtils.getScreenWidth() / 2;
        bubbleWidth = GlobalCtxHelper.application.getResources().getDimensionPixelOffset(R.dimen.common_104dp);
        bubbleOffset = halfScreenWidth - bubbleWidth;
        //查询该用户的所有聊天记录
        chatRecords = chatRecordDao.queryBuilder().where(
                ChatRecordBeanDao.Properties.FromUserId.in(targetId, userInfo.getId()),
                ChatRecordBeanDao.Properties.ToUserId.in(userInfo.getId(), targetId)).list();
        int chatSize = chatRecords.size();
        if (chatSize > 0) {
            // Uses ChatRecordBean's own natural ordering to order the history.
            Collections.sort(chatRecords);
            for (int i = 0; i < chatSize; i++) {
                ChatRecordBean record = chatRecords.get(i);
                if (record != null) {
                    //防止app退出时正在请求的进度对象显示
                    if (record.getChatType() == 1 && record.getMSendStatus() == 1) {
                        // Own records stuck in state 1 (sending) become 2 (failed) and are written
                        // back, so they show the retry icon instead of a spinner.
                        record.setMSendStatus(2);
                        chatRecords.set(i, record);
                        chatRecordDao.update(record);
                    }
                    //将收到的未点击消息标记为已点击
                    if (record.getChatType() == 2 && !record.getIsChatClicked()) {
                        // Incoming records are marked read in memory and in the database, and the
                        // flag tells backPage to refresh the conversation list.
                        hasPendingChatClick = true;
                        record.setIsChatClicked(true);
                        chatRecords.set(i, record);
                        chatRecordDao.update(record);
                    }
                }
            }
        }
        // This chatType 0 placeholder stays last; addMessage and addMessageList insert before it
        // and scrollToBottom targets it.
        ChatRecordBean recordBean = new ChatRecordBean();
        recordBean.setChatType(0);
        chatRecords.add(recordBean);
        chatAdapter = new MultiItemTypeAdapter<>(this, chatRecords);
        chatAdapter.addItemViewDelegate(new ChatRecordItemDelegate(this));
        chatAdapter.addItemViewDelegate(new ChatTextMineDelegate(this));
        chatAdapter.addItemViewDelegate(new ChatPhotoMineDelegate(this));
        chatAdapter.addItemViewDelegate(new OtherChatPhotoDelegate(this));
        chatAdapter.addItemViewDelegate(new ChatTextOtherDelegate(this));
        chatAdapter.addItemViewDelegate(new ChatGiftOtherDelegate(this));
        chatAdapter.addItemViewDelegate(new ChatVideoCallMineDelegate(this));
        chatAdapter.addItemViewDelegate(new ChatVideoCallOtherDelegate(this));
        chatAdapter.addItemViewDelegate(new ChatVoiceMineDelegate(this));
        chatAdapter.addItemViewDelegate(new ChatVoiceOtherDelegate(this));
        // This extra row delegate is registered only for male users.
        if (isMale) {
            chatAdapter.addItemViewDelegate(new ChatEntryHolder(this));
        }
        chatAdapter.addItemViewDelegate(new ChatSystemTipDelegate(this));
        recyclerView.setAdapter(chatAdapter);
        // Posted so the scroll runs after the adapter has laid out its rows.
        mainHandler.post(this::scrollToBottom);
        //发送图片打招呼
        if (!StringHelper.isEmpty(greetingUrl) && !StringHelper.isEmpty(greetingContent)) {
            // The image is sent before the text, and the send time is saved per target under
            // SP_LASTTIME_SENDGREET.
            sendImage(greetingUrl);
            sendTextMessage(0, greetingContent);
            SPHelper.saveLong("SP_LASTTIME_SENDGREET" + targetId, System.currentTimeMillis());
        }
        // The call button, partner info, chat counter and VIP banner are set up only when
        // detailsGender is set and targetId is positive; all other cases leave the call button
        // unselected.
        if (detailsGender && targetId > 0) {
            if (isMale) {
                videoCallButton.setSelected(true);
                //请求主播的 userInfo
                zegoChatPresenter.getUserInfoByTargetId(targetId);
                // The counter persisted by backPage is restored here, and checkPrivateChatLimit
                // compares it with 5.
                privateChatTimes = SPHelper.getInt("SP_PRIVATE_CHAT_TIMES", 0);
                if (!userInfo.isVip()) {
                    // The banner stub is inflated only once; on later passes the inflated view is
                    // just made visible.
                    if (greetingBannerView == null) {
                        greetingBannerView = vipBannerStub.inflate();
                        greetingBannerView.setOnClickListener(new ChatGreetingBannerClickListener(this));
                        View closeBtn = greetingBannerView.findViewById(R.id.iv_banner_close);
                        closeBtn.setOnClickListener(noDoubleClickListener);
                    } else {
                        visible(greetingBannerView);
                    }
                }
            } else {
                videoCallButton.setSelected(false);
            }
            // A positive room ID in the result starts the live preview through
            // handleLiveInfoResult.
            liveInfoPresenter.getLiveInfo(targetId);
        } else {
            videoCallButton.setSelected(false);
        }
        //获取聊天过滤的敏感词
        messagePresenter.sensitiveWordsList();
    }

    /**
     * Reconnects with the existing settings when NettyClient reports them valid; otherwise asks
     * for the server list, whose result comes back through initImServer.
     */
    public final void tryConnectSocket() {
        if (NettyClient.getInstance().checkImServerConnectionValid()) {
            NettyClient.getInstance().startConnect();
        } else {
            imServerPresenter.imServerLists();
        }
    }

    /**
     * When the socket service already runs, only the client is re-initialised with this user's ID
     * and gender and connected; otherwise the service is started with the server address.
     */
    @Override
    public void initImServer(String ip, int port, String suffix) {
        if (IMSocketService.isServiceRunning()) {
            NettyClient.getInstance()
                    .init(ip, port, userInfo.getId(), suffix, userInfo.getGender())
                    .startConnect();
        } else {
            IMSocketService.actionStartService(this, ip, port, suffix);
        }
    }

    @Override
    public void initListener() {
        //初始化消息输入框内容监听
        messageInput.addTextChangedListener(this);
        // The spacer takes the keyboard's height while the keyboard is open so the input bar stays
        // above it, and shrinks to the divider height when it closes.
        softKeyBoardObserver.setOnSoftKeyBoardChangeListener((visible, height) -> {
            if (visible) {
                KLog.log(2, "ChatPage", "show soft keyboard height： " + height);
                ViewUtils.setViewHeight(softKeyboardView, height);
                scrollToBottom();
            } else {
                KLog.log(2, "ChatPage", "hide soft keyboard height： " + height);
                ViewUtils.setViewHeight(softKeyboardView, GlobalCtxHelper.application.getResources().getDimensionPixelOffset(R.dimen.divider_height));
            }
        });
        // One shared listener serves all seven input-bar buttons, plus the banner close button
        // when the banner exists.
        noDoubleClickListener = new ChatNoDoubleClickListener(this);
        sendButton.setOnClickListener(noDoubleClickListener);
        photoButton.setOnClickListener(noDoubleClickListener);
        voiceButton.setOnClickListener(noDoubleClickListener);
        cameraButton.setOnClickListener(noDoubleClickListener);
        giftButton.setOnClickListener(noDoubleClickListener);
        videoCallButton.setOnClickListener(noDoubleClickListener);
        translatorButton.setOnClickListener(noDoubleClickListener);
        titleBar.getTitleTextView().setOnClickListener(new ChatTitleClickListener(this));
        // View type 1 starts a call with source "3", type 2 opens the VIP dialog with index 4, and
        // any other type is ignored.
        liverPlayView.setOnViewClickListener(viewType -> {
            if (viewType == 1) {
                startVideoCall("3");
            } else if (viewType == 2) {
                VipPrivilegesDialogActivity.actionStart(this, 4);
            }
        });
        // In right-to-left layouts the block menu sits on the left and checks the block state only
        // for a positive targetId; otherwise a title-bar action is added.
        if (mIsRtl) {
            titleBar.setLeftImageResource(R.drawable.ic_black_more);
            titleBar.setLeftClickListener(v -> {
                if (targetId > 0) {
                    blockPresenter.blockExist(targetId);
                }
            });
        } else {
            titleBar.addAction(new BlockUserAction(this, R.drawable.ic_black_more));
        }
    }

    /**
     * A non-null list replaces the page copy and the global cache; a null result falls back to the
     * global cache.
     */
    @Override
    public void showSensitiveWords(List<String> sensitiveWords) {
        if (sensitiveWords != null) {
            this.sensitiveWords = sensitiveWords;
            GlobalConfigManager.getInstance().setSensitiveWords(sensitiveWords);
        } else {
            this.sensitiveWords = GlobalConfigManager.getInstance().getSensitiveWords();
            // Retries once, only when online and the cache is still empty, so repeated null
            // answers do not loop.
            if (NetworkUtils.isConnected() && !sensitiveWordsRequested && this.sensitiveWords == null) {
                this.sensitiveWordsRequested = true;
                messagePresenter.sensitiveWordsList();
            }
        }
    }

    @Override
    public void showTranslateSecretKey(String secretKey) {
        GlobalConfigManager.getInstance().setTranslateSecretKey(secretKey);
    }

    /**
     * A null user is ignored.
     */
    @Override
    public void showUserInfo(UserInfo userInfo, boolean mine) {
        if (userInfo != null) {
            if (mine) {
                // Own info is applied only when the VIP status changed, so the banner and list are
                // refreshed just once per change.
                if (vipStatus != userInfo.getVipStatus()) {
                    this.userInfo = userInfo;
                    UserAccountManager.getInstance().setUserInfo(this.userInfo);
                    vipStatus = this.userInfo.getVipStatus();
                    updateBannerVisibility(vipStatus == 1);
                    refreshChatList();
                }
            } else {
                this.targetUserInfo = userInfo;
                chatPrice = userInfo.getChatPrice();
                // The flag is cleared before the balance query so a second info result cannot
                // start the call check again.
                if (waitingUserInfo) {
                    waitingUserInfo = false;
                    zegoChatPresenter.getUserAccountBean(0);
                }
            }
        }
    }

    @Override
    public void handleUpLoadResult(int messageTag, String netUrl, int msgType, int voiceDuration, String requestId, int status) {
    }

    /**
     * This is the continuation of the upload that sendImage, resendMessage and the voice dialog
     * start.
     */
    @Override
    public void handleMediaFileMessage(String requestId, int msgType, String netUrl, long msgTime, int voiceDuration) {
        // An empty URL means the upload failed, so the record is marked failed (2).
        if (StringHelper.isEmpty(netUrl)) {
            updateMessageStatus(requestId, 2, null);
        } else {
            int chatSize = chatRecords.size();
            for (int i = 0; i < chatSize; i++) {
                ChatRecordBean record = chatRecords.get(i);
                if (record != null && record.getChatType() == 1 && !StringHelper.isEmpty(requestId) && requestId.equals(record.getRequestId())) {
                    //获得当前可以访问的网络地址
                    record.setNetUrl(netUrl);
                    chatRecords.set(i, record);
                    chatRecordDao.update(record);
                    break;
                }
            }
            // The network URL stored just above lets resendMessage send it again without
            // uploading, and it is sent under the original requestId and time.
            sendChatMessage(requestId, msgType, netUrl, msgTime, voiceDuration);
        }
    }

    @Override
    public void handleEditInfoResult(int editInfoTag, String smalPic, String picurls, String forbidRemainTime, String word, String vipWarnTime, String vipRemainTime) {
    }

    @Override
    public void showBlockList(Boolean isMe, BlackBeanList blockList) {
    }

    @Override
    public void showUserId(List<Long> follow, List<Long> blacklist) {
    }

    @Override
    public void showSystemMessages(List<UserMessageBean> systemMessages) {
    }

    @Override
    public void nicknameDuplicate(String msg) {
    }

    /**
     * The button label depends on the block state: the remove text when the partner is already
     * blocked, the move text otherwise.
     */
    @Override
    public void blockExist(boolean exist) {
        moveBlacklistText = StringHelper.ls(R.string.str_move_black_list);
        removeBlacklistText = StringHelper.ls(R.string.str_remove_black_list);
        // The report reasons are read once from the report_list array when the dialog is first
        // built; later calls only reset the dialog and update the label.
        if (moreDetailsDialog == null) {
            List<String> reportList = new ArrayList<>();
            TypedArray ta = GlobalCtxHelper.application.getResources().obtainTypedArray(R.array.report_list);
            int count = ta.length();
            for (int i = 0; i < count; i++) {
                reportList.add(ta.getString(i));
            }
            ta.recycle();
            moreDetailsDialog = new MoreDetailsDialog(this, reportList, exist ? removeBlacklistText : moveBlacklistText);
        } else {
            moreDetailsDialog.resetDialogView();
            moreDetailsDialog.updateBlacklistText(exist ? removeBlacklistText : moveBlacklistText);
        }
        // A blacklist label toggles the block based on the dialog's current label; any other
        // choice is treated as a report reason.
        moreDetailsDialog.setFunction(text -> {
            if (text.equals(moveBlacklistText) || text.equals(removeBlacklistText)) {
                if (moveBlacklistText.equals(moreDetailsDialog.getBlacklistText())) {
                    blockPresenter.blockAdd(targetId);
                } else {
                    blockPresenter.blockRemove(targetId);
                }
            } else {
                editInfoPresenter.mineReport(text);
            }
        }).show();
    }

    /**
     * On success the dialog label, the in-memory flag and the stored flag are all switched to
     * blocked, so later sends are saved as failed.
     */
    @Override
    public void blockAddResult(boolean success, String msg) {
        if (success) {
            showToast(R.string.str_move_black_list_success);
            moreDetailsDialog.updateBlacklistText(removeBlacklistText);
            inBlacklist = true;
            SPHelper.saveBoolean(StringHelper.ls(R.string.str_blacklist_key, userInfo.getId(), targetId), true);
        } else {
            if (StringHelper.isNotEmpty(msg)) {
                showToast(msg);
            }
        }
    }

    /**
     * Mirrors blockAddResult: the stored flag is removed rather than set to false, and getBoolean
     * later reads its default false.
     */
    @Override
    public void blockRemoveResult(boolean success, String msg) {
        if (success) {
            showToast(R.string.str_remove_black_list_success);
            moreDetailsDialog.updateBlacklistText(moveBlacklistText);
            inBlacklist = false;
            SPHelper.remove(StringHelper.ls(R.string.str_blacklist_key, userInfo.getId(), targetId));
        } else {
            if (StringHelper.isNotEmpty(msg)) {
                showToast(msg);
            }
        }
    }

    @Override
    public void handleLiveInfoResult(Long roomId, long streamId) {
        // Only a positive room ID starts the preview; the stream itself starts in the permission
        // listener once camera and microphone are granted.
        if (roomId != null && roomId > 0) {
            liveId = roomId;
            liverPlayView.unlockVipStats();
            visible(liverPlayView);
            //非女用户显示通话按钮
            if (!userInfo.isFemale()) {
                liverPlayView.setShowCall(true);
                // If initData did not already request the partner info (button not selected), it
                // is requested here so the call price is known.
                if (!videoCallButton.isSelected()) {
                    zegoChatPresenter.getUserInfoByTargetId(targetId);
                }
            }
            //权限请求
            Acp.getInstance(this)
                    .request(new AcpOptions.Builder()
                                    .setPermissions("android.permission.CAMERA", "android.permission.RECORD_AUDIO")
                                    .build(),
                            new ZegoLiveStartPermissionListener(this, roomId, streamId));
        }
    }

    /**
     * The list is cached so the next type 3 balance result can reopen the dialog without reloading
     * gifts.
     */
    @Override
    public void showGifts(List<GiftBean> giftBeans, int diamond) {
        this.giftList = giftBeans;
        showGiftDialog(giftList, diamond);
    }

    @Override
    public void autoBannerScroll() {

    }

    /**
     * The type says why the balance was requested: 3 opens the gift dialog, 4 refreshes the
     * diamonds in an open gift dialog, and 0 checks a video call.
     */
    @Override
    public void handleUserAccountBeanResult(UserAccountBean bean, String msg, int type) {
        if (type == 3) {
            if (bean != null) {
                if (giftList != null && giftList.size() != 0) {
                    showGiftDialog(giftList, bean.getCharge());
                } else {
                    messagePresenter.loadGifts(bean.getCharge());
                }
            } else {
                showToast(com.sy.common.R.string.str_error);
            }
        } else if (type == 4) {
            // Only an open gift dialog is updated; a type 4 result is dropped otherwise.
            if (giftSentDialog != null && giftSentDialog.isShowing() && bean != null) {
                giftSentDialog.fillMyDiamond(bean.getCharge());
            }
        } else if (type == 0) {
            // The call check re-enables calling first, whatever the outcome below.
            callEnabled = true;
            if (bean != null) {
                KLog.log(5, "Chat 用户余额=======111======>", bean.getCharge() + " chatPrice = " + chatPrice);
                // Without a known price the call cannot be checked, so an error toast is shown.
                if (chatPrice <= 0) {
                    showToast(R.string.str_error);
                } else if (VideoChatManager.getInstance().checkIsEnoughMin(chatPrice, bean, 1)) {
                    KLog.log(5, "DiscoverCardFragment用户可以通话时长分钟=======111======>", bean.getCharge() / chatPrice);
                    // The log above shows whole minutes: for example a charge of 300 with a price
                    // of 60 logs 5.
                    cancelCallTimer();
                    //1.关闭liver_play_view预览
                    releaseLiveView(true);
                    // The preview is released with stop true so the live stream engine is
                    // destroyed before the call request goes out.
                    NettyClient.getInstance().videoAsk(VideoSourceEnum.ACTION, targetId, false);
                } else {
                    //2.提示用户余额不足
                    showCallErrorDialog(0);
                }
            } else if (!StringHelper.isEmpty(msg)) {
                showToast(msg);
            }
        }
    }

    /**
     * A time of -1 or less keeps the duration already in the message.
     */
    @Override
    public void videoCallDuration(ChatRequest chatRequest, VideoRecordMessage message, long time) {
        if (time > -1) {
            message.setCallDuration(time);
        }
        addCallRecord(chatRequest, message);
        hasNewMessage = true;
    }

    /**
     * 礼物列表
     *
     * @param giftBeans 礼物列表
     * @param diamond   点数
     */
    public final void showGiftDialog(List<GiftBean> giftBeans, int diamond) {
        // The dialog is created once; each later call only refills the diamond count and shows it
        // again.
        if (giftSentDialog == null) {
            giftSentDialog = new GiftSentDialog(this, diamond, giftBeans, false);
            giftSentDialog.setOnDialogClickListener(new ChatGiftDialogListener(this));
        }
        giftSentDialog.fillMyDiamond(diamond);
        giftSentDialog.show();
    }

    @Override
    public void pickPhotoResult(String path) {
        sendImage(path);
    }

    /**
     * The original text was saved by sendTextMessage, so this call only updates that record with
     * the translation and sends it.
     */
    @Override
    public void translateResult(String requestId, long msgTime, String content, String messageContent, String target, int status) {
        sendTranslatedOrPlain(0, false, requestId, content, messageContent, msgTime);
    }

    /**
     * 发送图片
     *
     * @param localPath 图片路径
     */
    public final void sendImage(String localPath) {
        // Nothing is saved for an empty path; only a failure toast is shown.
        if (StringHelper.isEmpty(localPath)) {
            showToast(R.string.str_failure);
            return;
        }
        String requestId = UUID.randomUUID().toString();
        long sendTime = System.currentTimeMillis();
        // The image is saved as type 1 and shown first, so the user sees it even when sending
        // fails.
        saveAndSendMessage(requestId, userInfo.getId(), targetId, localPath, nickname, targetUrl, nation,
                0, 0, null, null, 1, 1, sendTime, 0, null, false);
        // A blocked partner gets the record saved as failed and nothing sent.
        if (inBlacklist) {
            KLog.log(5, "ChatPage", "The user has been moved to blacklist by you");
            return;
        }
        // Paths starting with http are sent as they are; anything else is treated as a local file
        // and uploaded first.
        if (localPath.startsWith("http")) {
            sendChatMessage(requestId, 1, localPath, sendTime, 0);
        } else {
            mediaChatPresenter.uploadMediaFile(userInfo.getId(), new File(localPath),
                    1, requestId, sendTime, 0);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * The send button is enabled only while the input holds at least one character.
     */
    @Override
    public void afterTextChanged(Editable editable) {
        sendButton.setEnabled(editable.length() > 0);
    }

    /**
     * 发送消息
     *
     * @param msgType 类型
     * @param text    消息
     */
    public final void sendTextMessage(int msgType, String text) {
        // An empty text returns before anything is saved or cleared.
        if (StringHelper.isEmpty(text)) return;
        String requestId = UUID.randomUUID().toString();
        long msgTime = System.currentTimeMillis();
        // The input is cleared before sending, which also disables the send button through
        // afterTextChanged.
        messageInput.setText("");
        //使用 API 处理翻译服务
        if (msgType == 0
                && NetworkUtils.isConnected()
                && translatorButton.isSelected() && !StringHelper.isEmpty(countrySimpleName)) {
            // Text flagged by StringHelper.isMoreThan4Number is saved with that flag, which makes
            // createChatRecord store it as failed; it is then neither translated nor sent.
            boolean moreThan4 = StringHelper.isMoreThan4Number(text);
            saveAndSendMessage(requestId, userInfo.getId(), targetId, text,
                    nickname, targetUrl, nation, 0,
                    0, null, null, msgType, 1, msgTime, 0, null, moreThan4);
            //被你加入黑名单
            if (inBlacklist) {
                KLog.log(5, "ChatPage", "The user has been moved to blacklist by you");
                return;
            } else if (moreThan4) {
                KLog.log(5, "ChatPage", "Contains more than four digits");
                return;
            }
            // Translation is asynchronous; its result arrives in translateResult with the same
            // requestId and time.
            messagePresenter.translateText(requestId, msgTime, text, countrySimpleName);
        } else {
            // Non-text types, offline state, disabled translation or an unknown country skip
            // translation and are saved and sent directly.
            sendTranslatedOrPlain(msgType, true, requestId, text, null, msgTime);
        }
    }

    /**
     * 发送礼物
     *
     * @param requestId 消息Id
     * @param giftId    礼物ID
     * @param amount    礼物数量
     * @param giftName  礼物名称
     * @param giftUrl   礼物图片路径
     * @param time      礼物发送时间
     */
    public final void sendGiftMessage(String requestId, int giftId, int amount,
                                      String giftName, String giftUrl, long time) {
        // The network is checked before the socket; either failure marks the gift record failed
        // (2), and a socket failure also tries to reconnect.
        if (NetworkUtils.isConnected()) {
            if (NettyClient.getInstance().isConnected()) {
                NettyClient nettyClient = NettyClient.getInstance();
                JSONMessage jsonMessage = new JSONMessage();
                // The gift text, icon, name and sender profile travel as JSON in the reward
                // content; the sender nickname falls back to the default format when empty.
                jsonMessage.setChatContent(StringHelper.ls(R.string.str_chat_gift_sent_format, giftName, amount));
                jsonMessage.setGiftUrl(giftUrl);
                jsonMessage.setGiftName(giftName);
                jsonMessage.setHeadUrl(avatar);
                jsonMessage.setNickname(StringHelper.isEmpty(userInfo.getNickname())
                        ? StringHelper.ls(R.string.str_default_nickname_format, userInfo.getId())
                        : userInfo.getNickname());
                jsonMessage.setNation(userInfo.getNation());
                nettyClient.rewardGift(targetId, requestId, giftId, JSON.toJSONString(jsonMessage), amount, time, 0, 0L);
            } else {
                // The record keeps state 2, so the user can retry it from the failed icon.
                updateMessageStatus(requestId, 2, null);
                tryConnectSocket();
                showToast(R.string.str_server_disconnect);
            }
        } else {
            updateMessageStatus(requestId, 2, null);
            showToast(R.string.str_no_network);
        }
    }

    /**
     * 发送消息
     *
     * @param msgType     类型
     * @param requestId   消息Id
     * @param text        消息
     * @param translation 翻译内容
     * @param msgTime     消息发送时间
     */
    public final void sendCheckedMessage(int msgType, String requestId, String text, String translation, long msgTime) {
        // Same network-then-socket order as the other send methods.
        if (NetworkUtils.isConnected()) {
            if (NettyClient.getInstance().isConnected()) {
                // When no list was received for the page yet, the globally cached list is used.
                if (sensitiveWords == null) {
                    sensitiveWords = GlobalConfigManager.getInstance().getSensitiveWords();
                }
                // With no sensitive words at all the message is sent unchecked.
                if (sensitiveWords == null || sensitiveWords.size() == 0) {
                    NettyClient.getInstance().chat(false, targetId, requestId, buildGiftJson(text, translation, 0), msgType, msgTime);
                    return;
                }
                // Each keyword is matched against the text and any translation both as written and
                // lower-cased; for example "Bad" is found in "so bad" through the lower-case
                // check. The first match marks the record failed and stops without sending.
                for (String keyWord : sensitiveWords) {
                    if (text.contains(keyWord) || text.toLowerCase().contains(keyWord.toLowerCase())
                            || (!StringHelper.isEmpty(translation) && (translation.contains(keyWord) || translation.toLowerCase().contains(keyWord.toLowerCase())))) {
                        containsSensitiveWord = true;
                        updateMessageStatus(requestId, 2, null);
                        return;
                    } else {
                        containsSensitiveWord = false;
                    }
                }
                // Reached only when no keyword matched, since a match returns early.
                if (!containsSensitiveWord) {
                    NettyClient.getInstance().chat(false, targetId, requestId, buildGiftJson(text, translation, 0), msgType, msgTime);
                }
            } else {
                updateMessageStatus(requestId, 2, null);
                tryConnectSocket();
                showToast(R.string.str_server_disconnect);
            }
        } else {
            updateMessageStatus(requestId, 2, null);
            showToast(R.string.str_no_network);
        }
    }

    /**
     * With save true a new record is stored and checked for blocking and long digit runs; with
     * save false the record already exists and only gets the translation and state 1.
     */
    public final void sendTranslatedOrPlain(int msgType, boolean save, String requestId, String text, String translation, long msgTime) {
        if (save) {
            //判断是否包含4个以上数字
            boolean moreThan4 = StringHelper.isMoreThan4Number(text);
            saveAndSendMessage(requestId, userInfo.getId(), targetId, text,
                    nickname, targetUrl, nation, 0, 0, null, null, msgType,
                    1, msgTime, 0, translation, moreThan4);
            if (inBlacklist) {
                KLog.log(5, "ChatPage", "The user has been moved to blacklist by you");
                return;
            } else if (moreThan4) {
                KLog.log(5, "ChatPage", "Contains more than four digits");
                return;
            }
        } else {
            // State 1 keeps the spinner while the translation is written onto the existing record.
            updateMessageStatus(requestId, 1, translation);
        }
        // Both paths end in the sensitive-word check and the socket send.
        sendCheckedMessage(msgType, requestId, text, translation, msgTime);
    }

    /**
     * 创建聊天记录
     */
    public final ChatRecordBean createChatRecord(String requestId, long fromUserId, long toUserId, String msgContent,
                                                 String nickName, String headImageUrl, String nation, int giftId,
                                                 int giftNum, String giftName, String giftUrl, int msgType,
                                                 int chatType, long msgTime, int voiceDuration, String translation,
                                                 boolean moreFourNumber) {
        // Builds an unsaved record; chatType 1 means own message and 2 means received, and chatId
        // is always set to toUserId.
        ChatRecordBean chatRecord = new ChatRecordBean();
        chatRecord.setChatType(chatType);
        chatRecord.setMsgType(msgType);
        chatRecord.setFromUserId(fromUserId);
        chatRecord.setToUserId(toUserId);
        chatRecord.setChatId(toUserId);
        chatRecord.setHeadImageUrl(headImageUrl);
        chatRecord.setNickName(nickName);
        chatRecord.setMsgTime(msgTime);
        // Own messages carry the requestId that later socket responses are matched against; a
        // blocked partner or a long digit run makes them failed (2) from the start, otherwise
        // sending (1).
        if (chatType == 1) {
            //黑名单或包含4个以上数字时直接标记为发送失败
            chatRecord.setMSendStatus(inBlacklist || moreFourNumber ? 2 : 1);
            chatRecord.setRequestId(requestId);
        } else if (fromUserId == targetId) {
            // Received records from the open partner count as already read.
            chatRecord.setIsChatClicked(true);
        }
        // Types 0 and 7 keep the text and translation; type 5 keeps the gift fields with the icon
        // in url; every other type stores the content as the media url.
        if (msgType != 0 && msgType != 7) {
            if (msgType == 5) {
                chatRecord.setGiftId(giftId);
                chatRecord.setGiftAmount(giftNum);
                chatRecord.setGiftName(giftName);
                chatRecord.setMsgContent(msgContent);
                chatRecord.setUrl(giftUrl);
            } else {
                if (voiceDuration > 0) {
                    chatRecord.setVoiceDuration(voiceDuration);
                }
                // For images and voice the content is the local path or URL, which resendMessage
                // later reads back from url.
                chatRecord.setUrl(msgContent);
            }
        } else {
            chatRecord.setMsgContent(msgContent);
            if (!StringHelper.isEmpty(translation)) {
                chatRecord.setTranslateContent(translation);
            }
        }
        if (!StringHelper.isEmpty(nation)) {
            chatRecord.setNation(nation);
        }
        return chatRecord;
    }

    /**
     * 存储并显示聊天消息
     */
    public final void saveAndSendMessage(String requestId, long fromUserId, long toUserId, String msgContent,
                                         String nickName, String headImageUrl, String nation, int giftId,
                                         int giftNum, String giftName, String giftUrl, int msgType,
                                         int chatType, long msgTime, int voiceDuration, String translation,
                                         boolean moreFourNumber) {
        // The record is always written to the database, but it is added to the list only when
        // toUserId is the open partner.
        ChatRecordBean chatRecord = createChatRecord(requestId, fromUserId, toUserId, msgContent,
                nickName, headImageUrl, nation, giftId, giftNum, giftName, giftUrl, msgType,
                chatType, msgTime, voiceDuration, translation, moreFourNumber);
        // Incoming records are built with the sender as toUserId, so this check shows only the
        // open partner's messages.
        if (toUserId == targetId) {
            addMessage(chatRecord);
        }
        chatRecordDao.insert(chatRecord);
    }

    /**
     * Builds a call record from a socket message: it counts as own (1) when this user was the
     * caller and as received (2) otherwise.
     */
    public final void addCallRecord(ChatRequest chatRequest, VideoRecordMessage message) {
        ChatRecordBean chatRecordBean = new ChatRecordBean();
        chatRecordBean.setChatType(message.isCaller() ? 1 : 2);
        chatRecordBean.setMsgType(chatRequest.getType());
        chatRecordBean.setFromUserId(chatRequest.getSender());
        chatRecordBean.setToUserId(chatRequest.getReceiver());
        // The chat ID is the other party: the receiver for an outgoing call and the sender for an
        // incoming one.
        chatRecordBean.setChatId(message.isCaller() ? chatRequest.getReceiver() : chatRequest.getSender());
        chatRecordBean.setHeadImageUrl(message.getHeadUrl());
        chatRecordBean.setNickName(message.getNickname());
        chatRecordBean.setMsgTime(chatRequest.getSendTime());
        chatRecordBean.setMCallDuration(message.getCallDuration());
        chatRecordBean.setIsChatClicked(true);
        if (!StringHelper.isEmpty(message.getNation())) {
            chatRecordBean.setNation(message.getNation());
        }
        addMessage(chatRecordBean);
        chatRecordDao.insert(chatRecordBean);
    }

    /**
     * 添加消息
     */
    public final void addMessage(ChatRecordBean chatRecordBean) {
        // Inserts just before the trailing placeholder; for example with [a, b, P] the new row
        // goes to index 2, the list becomes size 4, and 4 - 2 = 2 is the index notified.
        chatRecords.add(chatRecords.size() - 1, chatRecordBean);
        chatAdapter.notifyItemInserted(chatRecords.size() - 2);
        scrollToBottom();
    }

    public final void addMessageList(List<ChatRecordBean> chatRecordBeans) {
        // The batch is inserted before the placeholder at index size-1, and the notified range
        // starts there with the batch length.
        int start = chatRecords.size() - 1;
        chatRecords.addAll(start, chatRecordBeans);
        chatAdapter.notifyItemRangeInserted(start, chatRecordBeans.size());
        scrollToBottom();
    }

    public final void scrollToBottom() {
        // Scrolls to the last index, the placeholder row, which is the newest position.
        if (chatRecords.size() > 0) {
            layoutManager.scrollToPositionWithOffset(chatRecords.size() - 1, chatRecords.size() - 1);
        }
    }

    public final void refreshChatList() {
        // A null or empty list is left alone.
        if (chatRecords == null || chatRecords.size() <= 0) {
            return;
        }
        // A full redraw happens only when at least one received record has type 1; without one
        // nothing is redrawn.
        for (ChatRecordBean chatRecord : chatRecords) {
            if (chatRecord.getChatType() == 2
                    && chatRecord.getMsgType() == 1) {
                chatAdapter.notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * Builds the JSON body for every socket chat send, not only gifts, using this user's avatar,
     * nickname (with the default fallback) and nation.
     */
    public final String buildGiftJson(String chatContent, String translateContent, int voiceDuration) {
        JSONMessage jsonMessage = new JSONMessage();
        jsonMessage.setChatContent(chatContent);
        jsonMessage.setHeadUrl(avatar);
        String name = userInfo.getNickname();
        if (StringHelper.isEmpty(name)) {
            name = StringHelper.ls(R.string.str_default_nickname_format, userInfo.getId());
        }
        jsonMessage.setNickname(name);
        jsonMessage.setNation(userInfo.getNation());
        if (voiceDuration > 0) {
            jsonMessage.setVoiceDuration(voiceDuration);
        }
        if (!StringHelper.isEmpty(translateContent)) {
            jsonMessage.setTranslateContent(translateContent);
        }
        return JSON.toJSONString(jsonMessage);
    }

    public final void updateBannerVisibility(boolean vip) {
        // Does nothing when the banner was never inflated; VIP users get it hidden and others get
        // it shown.
        if (greetingBannerView != null) {
            if (vip) {
                if (isVisible(greetingBannerView)) {
                    gone(greetingBannerView);
                }
            } else {
                if (!isVisible(greetingBannerView)) {
                    visible(greetingBannerView);
                }
            }
        }
    }

    /**
     * 发送语音和图片消息
     *
     * @param requestId   消息Id
     * @param msgType     类型
     * @param localUrl    文件路径
     * @param time        消息发送时间
     * @param voiceLength 语音长度
     */
    public final void sendChatMessage(String requestId, int msgType, String localUrl, long time, int voiceLength) {
        // Sends an image or voice message whose content is already a network URL, with the voice
        // length placed in the JSON.
        if (NetworkUtils.isConnected()) {
            if (NettyClient.getInstance().isConnected()) {
                NettyClient.getInstance().chat(false, targetId, requestId, buildGiftJson(localUrl, null, voiceLength), msgType, time);
            } else {
                // Passing the URL with the failure stores it as netUrl, so resendMessage can retry
                // without uploading again.
                updateMessageStatus(requestId, 2, localUrl);
                tryConnectSocket();
                showToast(R.string.str_server_disconnect);
            }
        } else {
            updateMessageStatus(requestId, 2, localUrl);
            showToast(R.string.str_no_network);
        }
    }

    /**
     * Status values used throughout: 0 sent, 1 sending, 2 failed. Only the first own record with
     * the same non-empty requestId is changed; with no match nothing happens.
     */
    public final void updateMessageStatus(String requestId, int sendStatus, String msgContent) {
        int size = chatRecords.size();
        for (int i = 0; i < size; i++) {
            ChatRecordBean record = chatRecords.get(i);
            // Records that are null, received, or have another requestId are skipped.
            if (record == null || record.getChatType() != 1 || StringHelper.isEmpty(requestId) || !requestId.equals(record.getRequestId())) {
                continue;
            }
            // A failure on an image (1) or voice (2) record with a URL stores that URL as netUrl
            // for a later retry.
            if (sendStatus == 2) {
                if (!StringHelper.isEmpty(msgContent) && (record.getMsgType() == 1 || record.getMsgType() == 2)) {
                    record.setNetUrl(msgContent);
                }
                KLog.log(5, "ChatPage", "Failed");
            } else if (sendStatus == 1) {
                // State 1 carries the translated text in msgContent and writes it onto the record.
                if (!StringHelper.isEmpty(msgContent)) {
                    record.setTranslateContent(msgContent);
                    KLog.log(5, "ChatPage", "Sending translate text");
                }
            } else {
                //发送 socket 消息成功后虚拟用户会话回复
                if (record.getMsgType() == 7) {
                    // A successful type 7 send schedules a reply record from the partner two
                    // seconds later, with type 6 and the say-hello text; onDestroy cancels it if
                    // the page closes first.
                    if (mainHandler != null) {
                        mainHandler.postDelayed(() -> {
                            String chatContent = StringHelper.ls(R.string.str_liver_receive_say_hello_format, nickname);
                            ChatRecordBean chatRecordBean = new ChatRecordBean();
                            chatRecordBean.setChatType(2);
                            chatRecordBean.setMsgType(6);
                            chatRecordBean.setFromUserId(targetId);
                            chatRecordBean.setToUserId(userInfo.getId());
                            chatRecordBean.setChatId(targetId);
                            chatRecordBean.setHeadImageUrl(targetUrl);
                            chatRecordBean.setNickName(nickname);
                            chatRecordBean.setMsgContent(chatContent);
                            chatRecordBean.setMsgTime(System.currentTimeMillis());
                            chatRecordBean.setMCallDuration(1000L);
                            chatRecordBean.setIsChatClicked(true);
                            if (!StringHelper.isEmpty(nation)) {
                                chatRecordBean.setNation(nation);
                            }
                            addMessage(chatRecordBean);
                            chatRecordDao.insert(chatRecordBean);
                        }, 2000L);
                    }
                }
                KLog.log(5, "ChatPage", "Success");
            }
            // The status change is applied in memory, refreshed on screen from index i on, and
            // written to the database before returning.
            record.setMSendStatus(sendStatus);
            chatRecords.set(i, record);
            chatAdapter.notifyItemRangeChanged(i, size);
            chatRecordDao.update(record);
            return;
        }
    }

    /**
     * 绑定发送状态
     *
     * @param record 聊天记录
     * @param holder 列表项
     * @param voice  语音点击区域，可为空
     */
    public final void bindSendStatus(ChatRecordBean record, ViewHolder holder, View voice) {
        // Rows without these two views are not expected here; state 0 hides both, 1 shows the
        // spinner and 2 shows the failed icon.
        ProgressBar pbLoading = holder.getView(R.id.pb_loading);
        ImageView ivSendFailed = holder.getView(R.id.iv_send_failed);
        if (record.getMSendStatus() == 0) {
            gone(pbLoading, ivSendFailed);
        } else if (record.getMSendStatus() == 1) {
            visible(pbLoading);
            gone(ivSendFailed);
        } else if (record.getMSendStatus() == 2) {
            gone(pbLoading);
            visible(ivSendFailed);
        }
        // One click listener is built only when it is needed, either for the retry icon or for a
        // voice area, and the voice icon is refreshed before it is attached.
        if (isVisible(ivSendFailed) || voice != null) {
            ChatMsgClickListener msgClickListener = new ChatMsgClickListener(this, ivSendFailed, pbLoading, record, holder);
            if (isVisible(ivSendFailed)) {
                ivSendFailed.setOnClickListener(msgClickListener);
            }
            if (voice != null) {
                updateVoiceIcon(record, holder);
                voice.setOnClickListener(msgClickListener);
            }
        }
    }

    public final void updateVoiceIcon(ChatRecordBean record, ViewHolder holder) {
        // Shows the playing or static icon from the record's flag, matching own or received style
        // by chatType.
        if (voiceAnimating && record != null && holder != null) {
            GifImageView voicePlaying = holder.itemView.findViewById(R.id.iv_voice_playing);
            if (record.getMVoicePlaying()) {
                voicePlaying.setImageResource(record.getChatType() == 1 ? R.drawable.ic_chat_mine_voice_playing : R.drawable.ic_chat_other_voice_playing);
            } else {
                voicePlaying.setImageResource(record.getChatType() == 1 ? R.drawable.ic_chat_mine_voice_normal : R.drawable.ic_chat_other_voice_normal);
            }
        }
    }

    public final void resendMessage(ChatRecordBean record) {
        // A stored netUrl means the upload already succeeded, so only the socket send is repeated.
        if (!StringHelper.isEmpty(record.getNetUrl())) {
            sendChatMessage(record.getRequestId(), record.getMsgType(), record.getNetUrl(), record.getMsgTime(), record.getVoiceDuration());
        } else {
            // Without a URL, or with a local file that no longer exists, the record is marked
            // failed again and nothing is sent.
            if (StringHelper.isEmpty(record.getUrl())) {
                updateMessageStatus(record.getRequestId(), 2, null);
                return;
            }
            // URLs starting with http are sent directly, as in sendImage.
            if (record.getUrl().startsWith("http")) {
                sendChatMessage(record.getRequestId(), record.getMsgType(), record.getUrl(), record.getMsgTime(), record.getVoiceDuration());
                return;
            }
            File localFile = new File(record.getUrl());
            if (!localFile.exists()) {
                updateMessageStatus(record.getRequestId(), 2, null);
                return;
            }
            // Only images (1) and voice (2) are uploaded again; other types with a local path get
            // no action.
            if (record.getMsgType() == 1) {
                mediaChatPresenter.uploadMediaFile(userInfo.getId(), localFile, 1, record.getRequestId(), record.getMsgTime(), 0);
            } else if (record.getMsgType() == 2) {
                mediaChatPresenter.uploadMediaFile(userInfo.getId(), localFile, 2, record.getRequestId(), record.getMsgTime(), record.getVoiceDuration());
            }
        }
    }

    public final void setVoicePlaying(ChatRecordBean record, int index) {
        // Changes the flag in memory, refreshes from index on and writes the record to the
        // database.
        record.setMVoicePlaying(true);
        chatRecords.set(index, record);
        chatAdapter.notifyItemRangeChanged(index, chatRecords.size());
        chatRecordDao.update(record);
    }

    public final void setVoicePlayingAt(int position, boolean playing) {
        // Clears the flag on every record in memory only, then sets it on the given row when
        // playing is true; nothing is written to the database.
        voiceAnimating = true;
        for (ChatRecordBean chatRecord : chatRecords) {
            chatRecord.setMVoicePlaying(false);
        }
        if (playing) {
            chatRecords.get(position).setMVoicePlaying(true);
        }
    }

    public final void bindVoiceClickFor(ChatRecordBean record, ViewHolder holder) {
        // Null input is ignored; otherwise the icon is refreshed and the voice area gets a click
        // listener for this record.
        if (record == null || holder == null) return;
        updateVoiceIcon(record, holder);
        //语音信息点击监听
        holder.setOnClickListener(R.id.ll_chat_voice, new ChatVoiceClickListener(this, record, holder));
    }

    //弹窗提示余额不足或对方忙碌、离线
    public final void showCallErrorDialog(int code) {
        String msg;
        String left;
        String right;
        // Code 0 is a low balance with No and Recharge buttons; busy and offline codes also log a
        // statistics event and show a single OK button.
        if (code == 0) {
            msg = StringHelper.ls(R.string.str_no_balance);
            left = StringHelper.ls(R.string.str_no);
            right = StringHelper.ls(R.string.str_recharge);
        } else if (code == IMErrorCode.kHostOnChatting.getCode()) {
            StatisticsManager.getInstance().saveCommonEvent(EventIdEnum.DIAL_CRASH,
                    StringConcatHelper.appendUserId(UserAccountManager.getInstance(), new StringBuilder(), ""),
                    String.valueOf(targetId), "CHAT");
            msg = StringHelper.ls(R.string.str_other_part_busy);
            right = StringHelper.ls(R.string.str_ok);
            left = null;
        } else if (code != IMErrorCode.kHostOffLine.getCode()) {
            // Any other code gives a dialog with empty texts.
            msg = "";
            left = "";
            right = "";
        } else {
            StatisticsManager.getInstance().saveCommonEvent(EventIdEnum.DIAL_OFFLINE_FEMALE,
                    StringConcatHelper.appendUserId(UserAccountManager.getInstance(), new StringBuilder(), ""),
                    String.valueOf(targetId), "CHAT");
            msg = StringHelper.ls(R.string.str_other_part_offline);
            right = StringHelper.ls(R.string.str_ok);
            left = null;
        }
        // The code is handed to ChatRechargeListener so the buttons can react to the case shown.
        showMessageDialog(true
                , R.drawable.bg_custom_dialog_permission
                , msg, left, right, 0, 0
                , new ChatRechargeListener(this, code));
    }

    public final void cancelCallTimer() {
        // Cancels and drops the timer, so startCallTimer creates a new one next time.
        if (callTimer != null) {
            callTimer.cancel();
            callTimer = null;
        }
    }

    public final void openPickConfig() {
        // Configures a single-image picker with no crop and no camera, four columns, and JPEG at
        // quality 50 for any crop step.
        UCrop.Options options = new UCrop.Options();
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
        options.setCompressionQuality(50);
        new PickConfig.Builder(this)
                //是否需要裁剪
                .isneedcrop(false)
                //拍照
                .isNeedCamera(false)
                //正方形裁剪
                .isSquareCrop(false)
                .setUropOptions(options)
                //需要图片的数量
                .maxPickSize(1)
                .spanCount(4)
                //图片选取模式
                .pickMode(PickConfig.MODE_SINGLE_PICK).build();
    }

    public final void openRecharge() {
        // Opens the balance page with 1044, the same value that onEventBusListener handles as a
        // tag by requesting a type 3 balance, and records a recharge-click event.
        MyBalanceActivity.actionStart(this, 1044);
        StatisticsManager.getInstance().saveCommonEvent(EventIdEnum.CLICK_RECHARGE,
                StringConcatHelper.appendUserId(UserAccountManager.getInstance(), new StringBuilder(), ""),
                "", "CHAT");
    }

    /**
     * 保存收到的聊天消息
     */
    public final void addGiftMessage(ChatRequest chatRequest, int giftId, int amount) {
        String giftContent = chatRequest.getContent();
        String headImageUrl = null;
        String nickName = null;
        String nation = null;
        String giftName = null;
        String giftUrl = null;
        String translation = null;
        int voiceDuration = 0;
        // An empty content leaves every profile field null and saves the empty content as it is.
        if (!StringHelper.isEmpty(giftContent)) {
            JSONMessage jsonMessage = JSON.parseObject(giftContent, JSONMessage.class);
            // Gifts (type 5) get a received-gift text built from the gift name and amount; other
            // types keep the chat content from the JSON.
            if (chatRequest.getType() == 5) {
                giftContent = StringHelper.ls(R.string.str_chat_gift_received_format, jsonMessage.getGiftName(), amount);
                giftUrl = jsonMessage.getGiftUrl();
                giftName = jsonMessage.getGiftName();
            } else {
                giftContent = jsonMessage.getChatContent();
            }
            nickName = jsonMessage.getNickname();
            headImageUrl = jsonMessage.getHeadUrl();
            nation = jsonMessage.getNation();
            voiceDuration = jsonMessage.getVoiceDuration();
            translation = jsonMessage.getTranslateContent();
        }
        // Received records use the sender as toUserId so only the open partner's ones are shown,
        // and they take the local receive time, not the sender's time.
        saveAndSendMessage(null, userInfo.getId(), chatRequest.getSender(), giftContent, nickName, headImageUrl,
                nation, giftId, amount, giftName, giftUrl, chatRequest.getType(), 2,
                System.currentTimeMillis(), voiceDuration, translation, false);
    }

    public final void sendGift(GiftBean giftBean, int number) {
        int giftNumeric = giftBean.getGiftNumeric();
        // For example a gift priced 10 with numeric 3 costs 30; a number of 25 opens recharge
        // instead of sending.
        int change = giftBean.getAmount() * giftNumeric;//所需点数
        if (number >= change) {
            int giftId = giftBean.getId();
            String giftName = giftBean.getName();
            String giftUrl = giftBean.getIcon();
            String requestId = UUID.randomUUID().toString();
            long sendTime = System.currentTimeMillis();
            saveAndSendMessage(requestId, userInfo.getId(), targetId,
                    StringHelper.ls(R.string.str_chat_gift_sent_format, giftName, giftNumeric),
                    nickname, targetUrl, nation, giftId, giftNumeric, giftName,
                    giftUrl, 5, 1, sendTime, 0, null, false);
            // The gift record is saved as failed when the partner is blocked, so it is not sent.
            if (inBlacklist) {
                KLog.log(5, "ChatPage", "The user has been moved to blacklist by you");
            } else {
                sendGiftMessage(requestId, giftId, giftNumeric, giftName, giftUrl, sendTime);
            }
        } else {
            // Too low a balance goes straight to the recharge page without saving anything.
            openRecharge();
        }
    }

    public final void startVideoCall(String source) {
        //点击通话统计
        StatisticsManager.getInstance().saveExtraTypeEvent(EventIdEnum.CLICK_CALL,
                String.valueOf(userInfo.getId()),
                String.valueOf(targetId), "CHAT", source);
        // The click is recorded first; the call needs the partner info with a positive price and
        // no block before VideoChatManager starts it.
        if (targetUserInfo == null || chatPrice <= 0) {
            showToast(R.string.str_user_info_error);
        } else if (inBlacklist) {//被你加入黑名单
            showToast(R.string.str_move_black_list_success);
        } else {
            VideoChatManager.getInstance().startVideo(new VideoCallListener(this));
        }
    }

    public final void releaseLiveView(boolean stop) {
        // Without a texture view there is nothing to release and liveId is left unchanged.
        if (liverPlayView.getTextureView() == null) {
            return;
        }
        if (isVisible(liverPlayView)) {
            gone(liverPlayView);
            // The preview is hidden for everyone, but it is released only for female or VIP users.
            if (userInfo.isFemale() || userInfo.isVip()) {
                liverPlayView.release();
            }
        }
        // stop true destroys the stream engine; false only stops playing the stream.
        if (liveId > 0) {
            liveId = 0;
            if (stop) {
                ZegoLiveStreamController.getInstance().destroy();
            } else {
                ZegoLiveStreamController.getInstance().stopPlayStream();
            }
        }
    }

    /**
     * 绑定聊天记录事件监听
     */
    @Override
    public void onEventBusListener(EventMessage event) {
        // Events are dispatched by tag; unknown tags and null events are ignored.
        if (event == null) {
            return;
        }
        if (event.getTag() == IEventConst.EVENT_RECEIVE_ONLINE_MSG) {
            if (event.getData() instanceof ChatRequest) {
                ChatRequest chatRequest = (ChatRequest) event.getData();
                // Messages that arrive during a call are not added to this list.
                if (chatRequest.isMCalling()) {
                    KLog.log(2, "ChatPage", "私信页面接打视频通话，收到通话中用户的私信不在列表展示，同时其他用户私信记录在视频通话页面缓存");
                } else {
                    addGiftMessage(chatRequest, 0, 0);
                }
            }
        } else if (event.getTag() == IEventConst.EVENT_RECEIVE_GIFT_MSG) {
            if (event.getData() instanceof RewardRequest) {
                RewardRequest replyRequest = (RewardRequest) event.getData();
                // Gift events are matched only by send time; one equal to the last handled time is
                // dropped.
                if (lastGiftSendTime == replyRequest.getSendTime()) {
                    KLog.d("You have received duplicate gift");
                    return;
                }
                lastGiftSendTime = replyRequest.getSendTime();
                ChatRequest chatRequest = new ChatRequest();
                chatRequest.setType(5);
                chatRequest.setSender(replyRequest.getSender());
                chatRequest.setReceiver(replyRequest.getReceiver());
                chatRequest.setSendTime(lastGiftSendTime);
                chatRequest.setContent(replyRequest.getContent());
                addGiftMessage(chatRequest, replyRequest.getGift(), replyRequest.getAmount());
            }
        } else if (event.getTag() == IEventConst.EVENT_RECEIVE_OFFLINE_MSG) {
            // Each offline message is parsed, persisted and, when it is from the partner,
            // collected so the list updates once for the whole batch.
            List<ChatRequest> chatRequests = (List<ChatRequest>) event.getData();
            if (chatRequests != null) {
                String nickName = null;
                String headImageUrl = null;
                String nation = null;
                String translation = null;
                int voiceDuration = 0;
                List<ChatRecordBean> chatRecordBeans = new ArrayList<>();
                for (ChatRequest request : chatRequests) {
                    String giftContent = request.getContent();
                    if (!StringHelper.isEmpty(giftContent)) {
                        JSONMessage jsonMessage = JSON.parseObject(giftContent, JSONMessage.class);
                        giftContent = jsonMessage.getChatContent();
                        nickName = jsonMessage.getNickname();
                        headImageUrl = jsonMessage.getHeadUrl();
                        nation = jsonMessage.getNation();
                        voiceDuration = jsonMessage.getVoiceDuration();
                        translation = jsonMessage.getTranslateContent();
                    }
                    ChatRecordBean chatRecord = createChatRecord(null, userInfo.getId(), request.getSender(), giftContent, nickName, headImageUrl,
                            nation, 0, 0, null, null, request.getType(), 2,
                            System.currentTimeMillis(), voiceDuration, translation, false);
                    // Every message in the batch is persisted, but only those sent by the open
                    // partner are shown. Each record is built with its sender as toUserId.
                    if (request.getSender() == targetId) {
                        chatRecordBeans.add(chatRecord);
                    }
                    chatRecordDao.insert(chatRecord);
                }
                // The list is changed only when the batch held messages from the open partner.
                if (chatRecordBeans.size() > 0) {
                    addMessageList(chatRecordBeans);
                }
            }
        } else if (event.getTag() == IEventConst.EVENT_CHAT_RESPONSE) {
            // A response marks its record 0 on success or 2 on failure and always flags a list
            // refresh for backPage.
            ChatResponse chatResponse = (ChatResponse) event.getData();
            hasNewMessage = true;
            if (chatResponse != null) {
                int code = chatResponse.getMsgType();
                KLog.log(5, "ChatPage", StringConcatHelper.newBuilder("ChatResponse requestId = ").append(chatResponse.getRequestId()).toString());
                updateMessageStatus(chatResponse.getRequestId(), !chatResponse.isSuccess() ? 2 : 0, null);
                if (chatResponse.isSuccess()) {
                    // A success with type 2 refreshes the gift dialog balance when it is open and
                    // records gift statistics for the selected gift, the total value being numeric
                    // times amount.
                    if (code == 2) {
                        if (giftSentDialog != null && giftSentDialog.isShowing()) {
                            zegoChatPresenter.getUserAccountBean(4);
                        }
                        StringBuilder builder = new StringBuilder();
                        String userLabel = StringConcatHelper.appendUserId(UserAccountManager.getInstance(), builder, "");
                        if (giftSentDialog != null && giftSentDialog.getSelectGift() != null) {
                            GiftBean giftBean = giftSentDialog.getSelectGift();
                            StatisticsManager.getInstance().saveSendGiftEvent(EventIdEnum.SEND_GIFT,
                                    userLabel, StringConcatHelper.appendLong(new StringBuilder(), targetId, ""), "CHAT",
                                    giftBean.getId(), giftBean.getGiftNumeric());
                            FireBaseEventHelper.getInstance().trackSendGiftEvent(giftBean.getId(), giftBean.getGiftNumeric(), giftBean.getGiftNumeric() * giftBean.getAmount(), userLabel);
                            AFInAppEventHelper.getInstance().trackSendGiftEvent(giftBean.getId(), giftBean.getGiftNumeric(), giftBean.getGiftNumeric() * giftBean.getAmount(), userLabel);
                        }
                    } else if (isMale && !userInfo.isVip()) {
                        // Any other successful type counts toward the private-chat limit for male
                        // non-VIP users.
                        privateChatTimes++;
                        KLog.e(StringConcatHelper.newBuilder("mPrivateChatTimes = ").append(privateChatTimes).toString());
                        // At the limit, the VIP dialog opens only when the voice dialog was
                        // showing and has just been dismissed.
                        if (privateChatTimes >= 5) {
                            if (voiceSentDialog != null && voiceSentDialog.isShowing()) {
                                voiceSentDialog.dismiss();
                                VipPrivilegesDialogActivity.actionStart(this, 2);
                            }
                        }
                    }
                }
            }
        } else if (event.getTag() == IEventConst.EVENT_SAVE_VIDEO_CALL_RECORD) {
            if (event.getData() instanceof ChatRequest) {
                ChatRequest chatRequest = (ChatRequest) event.getData();
                // Call records with a positive duration are first passed to the presenter after
                // one second, whose result comes back through videoCallDuration; records without a
                // duration are added at once.
                if (!StringHelper.isEmpty(chatRequest.getContent())) {
                    VideoRecordMessage message = JSON.parseObject(chatRequest.getContent(), VideoRecordMessage.class);
                    if (message != null) {
                        if (message.getCallDuration() > 0) {
                            mainHandler.postDelayed(() -> zegoChatPresenter.videoCallDuration(message.getMaleId(), message.getFemaleId(),
                                    chatRequest, message), 1000L);
                        } else {
                            addCallRecord(chatRequest, message);
                            hasNewMessage = true;
                        }
                    }
                }
            }
        } else if (event.getTag() == IEventConst.EVENT_SAVE_VIDEO_GIFT_RECORD) {
            if (event.getData() != null) {
                List<ChatRecordBean> chatRecordBeans = (List<ChatRecordBean>) event.getData();
                // Gift records from a call are saved one by one and then shown in one batch.
                if (chatRecordBeans != null && chatRecordBeans.size() > 0) {
                    for (ChatRecordBean chatRecordBean : chatRecordBeans) {
                        chatRecordDao.insert(chatRecordBean);
                    }
                    addMessageList(chatRecordBeans);
                    hasNewMessage = true;
                }
            }
        } else if (event.getTag() == IEventConst.EVENT_VIDEO) {
            // Call answers are handled only while the page is in the foreground.
            if (event.getData() != null && pageResumed) {
                VideoRequestBase videoRequestBase = (VideoRequestBase) event.getData();
                VideoRequest request = (VideoRequest) videoRequestBase.getData();
                // A success with a request opens the call room with the partner's info; busy,
                // offline, low balance and block codes each show their own message.
                if (videoRequestBase.getCode() == IMErrorCode.kSuccess.getCode() && request != null) {
                    ChatRoomActivity.actionStart(this, request, targetUserInfo);
                } else if (videoRequestBase.getCode() == IMErrorCode.kHostOnChatting.getCode()) {
                    showToast(R.string.str_the_user_is_busy);
                } else if (videoRequestBase.getCode() == IMErrorCode.kHostOffLine.getCode()) {
                    showToast(R.string.str_the_user_is_offline);
                } else if (videoRequestBase.getCode() == IMErrorCode.kNotEnoughMoney.getCode()) {
                    showCallErrorDialog(0);
                } else if (videoRequestBase.getCode() == IMErrorCode.HAS_BLOCKED.getCode() || videoRequestBase.getCode() == IMErrorCode.BEEN_BLOCKED.getCode()) {
                    if (StringHelper.isNotEmpty(videoRequestBase.getError())) {
                        showToast(videoRequestBase.getError());
                    }
                }
            }
        } else if (event.getTag() == 1043) {
            // Tag 1043 requests the balance with type 0, which runs the call check.
            if (zegoChatPresenter != null) {
                zegoChatPresenter.getUserAccountBean(0);
            }
        } else if (event.getTag() == 1044) {
            // Tag 1044 requests the balance with type 3, which opens the gift dialog.
            if (zegoChatPresenter != null) {
                zegoChatPresenter.getUserAccountBean(3);
            }
        } else if (event.getTag() == IEventConst.EVENT_STOP_PULL_LIVER_STREAM) {
            // Stopping the pull stops any call countdown and hides the preview while keeping the
            // stream engine.
            cancelCallTimer();
            releaseLiveView(false);
        } else if (event.getTag() == IEventConst.EVENT_REFRESH_CHAT) {
            if (event.getData() instanceof ChatRecordBean) {
                ChatRecordBean chatRecordBean = (ChatRecordBean) event.getData();
                // Only records from the open partner are added to the list.
                if (chatRecordBean.getFromUserId() == targetId) {
                    addMessage(chatRecordBean);
                }
            }
        }
    }

    @Override
    public void backPage() {
        // Stops the preview stream before leaving so it does not keep playing.
        if (liveId > 0) {
            ZegoLiveStreamController.getInstance().stopPlayStream();
            liveId = 0;
        }
        // Unread items cleared on open trigger a plain refresh event; otherwise new messages
        // trigger one with the extra true argument.
        if (hasPendingChatClick) {
            sendEventBus(IEventConst.EVENT_REFRESH_LOCAL_CHAT_LIST);
        } else if (hasNewMessage) {
            sendEventBus(IEventConst.EVENT_REFRESH_LOCAL_CHAT_LIST, true);
        }
        // The counter is saved only for male non-VIP users and only when positive.
        if (isMale && !userInfo.isVip()) {
            if (privateChatTimes > 0) {
                SPHelper.saveInt("SP_PRIVATE_CHAT_TIMES", privateChatTimes);
            }
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        backPage();
    }

    @Override
    public void onPause() {
        super.onPause();
        // From here on EVENT_VIDEO answers are ignored until the page resumes.
        pageResumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        pageResumed = true;
        // A spacer taller than 10dp means the keyboard was open, so it is shown again with the
        // cursor at the end of the text.
        if (softKeyboardView != null && softKeyboardView.getMeasuredHeight() > DisplayUtil.dip2px(this, 10.0F)) {
            delayShowSoftInput(messageInput, messageInput.getText().length());
        }
        // Only male users get the VIP check, because the banner and chat limit apply only to them.
        if (isMale) {
            userInfo = UserAccountManager.getInstance().getUserInfo();
            if (vipStatus != userInfo.getVipStatus()) {
                vipStatus = userInfo.getVipStatus();
                updateBannerVisibility(vipStatus == 1);
                refreshChatList();
            } else {
                // An unchanged local status asks the server for this user's info, which reaches
                // showUserInfo with mine set to true.
                zegoChatPresenter.userInfo(true);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled.
        if (resultCode == RESULT_OK) {
            // Request code 23 with a privileges index marks the user VIP locally; index 4 also
            // requests the live info again to restart the preview.
            if (requestCode == 23) {
                if (data != null && data.hasExtra("EXTRA_PRIVILEGES_INDEX")) {
                    int lockType = data.getIntExtra("EXTRA_PRIVILEGES_INDEX", 2);
                    userInfo.setVipStatus(1);
                    UserAccountManager.getInstance().setUserInfo(userInfo);
                    if (lockType == 4) {
                        liveInfoPresenter.getLiveInfo(targetId);
                    }
                }
            } else if (requestCode == 1000) {
                // Code 1000 is the picture picker started by selectPicture; all other codes go to
                // MediaChatPresenter.
                selectPictureManager.onActivityResult(requestCode, resultCode, data);
            } else {
                mediaChatPresenter.handleResult(requestCode, data);
            }
        }
    }

    @Override
    public void onDestroy() {
        // Releases the preview with stop false, so the stream is stopped but the engine is kept.
        releaseLiveView(false);
        if (giftNumPickerDialog != null && giftNumPickerDialog.isShowing()) {
            giftNumPickerDialog.dismiss();
            giftNumPickerDialog = null;
        }
        if (giftSentDialog != null && giftSentDialog.isShowing()) {
            giftSentDialog.dismiss();
            giftSentDialog = null;
        }
        // The voice dialog is also destroyed even when hidden, since it is kept for reuse while
        // the page is alive.
        if (voiceSentDialog != null) {
            if (voiceSentDialog.isShowing()) {
                voiceSentDialog.dismiss();
            }
            voiceSentDialog.destroy();
            voiceSentDialog = null;
        }
        super.onDestroy();
        if (messageInput != null) {
            messageInput.removeTextChangedListener(this);
        }
        if (voicePlayingGif != null) {
            if (voicePlayingGif.isRunning()) {
                voicePlayingGif.stop();
                if (!voicePlayingGif.isRecycled()) {
                    voicePlayingGif.recycle();
                }
                voicePlayingGif = null;
            }
        }
        cancelCallTimer();
        GlobalConfigManager.getInstance().setStayChatPage(false);
        // Removing all callbacks drops pending delayed tasks, such as the voice dialog layout, the
        // simulated reply and the call-duration request.
        if (mainHandler != null) {
            mainHandler.removeCallbacksAndMessages(null);
            mainHandler = null;
        }
        // Releases the keyboard observer and VoiceManager last, after the page's own cleanup.
        softKeyBoardObserver.release();
        VoiceManager.getInstance().destroy();
    }
}
