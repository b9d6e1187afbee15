/*
 * Shows a user's profile page: basic info comes from the launch intent, and the server's details
 * then fill the rest, including ratings, labels, gifts, album, live stream and call price.
 * Presenters make the network calls and report back through the view callbacks. The paid video
 * call runs in stages: startVideoCall hands off to the call manager, an event-bus message with tag
 * 1042 triggers a balance query, and handleUserAccountBeanResult sends the socket request. The
 * socket's answer returns as an EVENT_VIDEO event. Several fields carry state between these
 * stages: isCalling, canRequestAccount, liveId and chatPrice. initData needs initBundleExtras to
 * have set targetUserInfo and initView to have bound the views first.
 */
package com.sy.main.view.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.google.android.material.internal.FlowLayout;
import com.gyf.barlibrary.ImmersionBar;
import com.sy.base.BaseActivity;
import com.sy.base.presenter.BasePresenter;
import com.sy.common.account.UserAccountManager;
import com.sy.common.account.UserInfo;
import com.sy.common.db.bean.ChatRecordBean;
import com.sy.common.db.greendao.ChatRecordBeanDao;
import com.sy.common.db.helper.DbHelper;
import com.sy.common.manager.VideoChatManager;
import com.sy.common.mvp.iview.IBlockView;
import com.sy.common.mvp.iview.IEditInfoView;
import com.sy.common.mvp.iview.IFollowStatusView;
import com.sy.common.mvp.iview.ILiveInfoView;
import com.sy.common.mvp.iview.IServerView;
import com.sy.common.mvp.iview.IZegoChatView;
import com.sy.common.mvp.model.bean.BlackBeanList;
import com.sy.common.mvp.model.bean.UserAccountBean;
import com.sy.common.mvp.model.bean.UserUsingGreetBean;
import com.sy.common.mvp.presenter.BlockPresenter;
import com.sy.common.mvp.presenter.EditInfoPresenter;
import com.sy.common.mvp.presenter.FollowStatusPresenter;
import com.sy.common.mvp.presenter.IMServerPresenter;
import com.sy.common.mvp.presenter.LiveInfoPresenter;
import com.sy.common.mvp.presenter.ZegoChatPresenter;
import com.sy.common.net.socket.VideoSourceEnum;
import com.sy.common.net.socket.error.IMErrorCode;
import com.sy.common.net.socket.model.VideoRecordMessage;
import com.sy.common.net.socket.netty.NettyClient;
import com.sy.common.net.socket.request.ChatRequest;
import com.sy.common.net.socket.request.VideoRequest;
import com.sy.common.net.socket.request.VideoRequestBase;
import com.sy.common.statistics.EventIdEnum;
import com.sy.common.statistics.StatisticsManager;
import com.sy.common.utils.LevelUtil;
import com.sy.common.utils.RegionUtil;
import com.sy.common.view.dialog.MoreDetailsDialog;
import com.sy.common.view.dialog.SendGreetWordDialog;
import com.sy.common.view.widget.LiverPlayView;
import com.sy.event.EventMessage;
import com.sy.event.IEventConst;
import com.sy.helper.GlideHelper;
import com.sy.helper.GlobalCtxHelper;
import com.sy.helper.SPHelper;
import com.sy.helper.StringHelper;
import com.sy.main.R;
import com.sy.main.model.bean.GiftStatisticVo;
import com.sy.main.model.bean.LabelVo;
import com.sy.main.model.bean.PersonalDetailsInfo;
import com.sy.main.presenter.PersonalDetailsPresenter;
import com.sy.main.view.iview.IPersonalDetailsView;
import com.sy.message.service.IMSocketService;
import com.sy.mine.view.ui.activity.VipPrivilegesDialogActivity;
import com.sy.permission.Acp;
import com.sy.permission.AcpOptions;
import com.sy.utils.DisplayUtil;
import com.sy.utils.KLog;
import com.sy.utils.ViewUtils;
import com.sy.view.widget.MyScrollView;
import com.sy.view.widget.RadiusImageView;
import com.sy.zegochat.controller.ZegoLiveStreamController;
import com.sy.zegochat.ui.ChatRoomActivity;

import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;
import pl.droidsonroids.gif.GifTextView;

import unnamed.AlbumPhotoAdapter;
import unnamed.BlackMoreTitleAction;
import unnamed.CallTimeoutTimer;
import unnamed.GiftStatisticAdapter;
import unnamed.GreetTipDialogListener;
import unnamed.LiveStreamPermissionListener;
import unnamed.PersonalDetailsClickListener;
import unnamed.PersonalDetailsCallDialogListener;
import unnamed.PersonalDetailsDialogListener;
import unnamed.PersonalVideoCallListener;

/**
 * @desc : 个人详情页
 */
public class PersonalDetailsActivity extends BaseActivity implements IServerView,IPersonalDetailsView, IFollowStatusView,
        IZegoChatView, ILiveInfoView, IEditInfoView, IBlockView, MyScrollView.ScrollViewListener {

    /**
     * Static bridges from here to goneViews give code outside the class access to private fields
     * and methods of one activity instance. Each one dereferences the activity argument with no
     * null check, and the presenter getters return null until initPresenter has run.
     */
    public static ZegoChatPresenter getZegoChatPresenter(PersonalDetailsActivity activity) {
        return activity.zegoChatPresenter;
    }

    /**
     * The selected state of this layout is the follow state shown on screen. finish compares it
     * with isFollowed to decide whether to report RESULT_OK.
     */
    public static LinearLayout getFollowLayout(PersonalDetailsActivity activity) {
        return activity.followLayout;
    }

    /**
     * Stores the flag and returns the same value, so a caller can use it inline. The flag gates
     * the tag-1042 event handling in onEventBusListener.
     */
    public static boolean setCanRequestAccount(PersonalDetailsActivity activity, boolean isRequestAccount) {
        activity.canRequestAccount = isRequestAccount;
        return isRequestAccount;
    }

    /**
     * Zero means no live stream is being played. handleLiveInfoResult sets a positive id, and
     * backPage and releaseLivePlayer reset it to zero.
     */
    public static long getLiveId(PersonalDetailsActivity activity) {
        return activity.liveId;
    }

    public static long setLiveId(PersonalDetailsActivity activity, long liveId) {
        activity.liveId = liveId;
        return liveId;
    }

    /**
     * Delegates to the inherited isVisible check, so outside code can test views of this page.
     */
    public static boolean isViewVisible(PersonalDetailsActivity activity, View view) {
        return activity.isVisible(view);
    }

    public static BlockPresenter getBlockPresenter(PersonalDetailsActivity activity) {
        return activity.blockPresenter;
    }

    /**
     * Set in initBundleExtras, either from the serialized extra or built from the id, avatar and
     * nickname extras.
     */
    public static UserInfo getTargetUserInfo(PersonalDetailsActivity activity) {
        return activity.targetUserInfo;
    }

    /**
     * Switches the call button between showing the fee and showing the calling indicator, and sets
     * isCalling to match.
     */
    public static void applyCallingState(PersonalDetailsActivity activity, boolean isEnter) {
        activity.setCallingState(isEnter);
    }

    public static LiverPlayView getLivePlayView(PersonalDetailsActivity activity) {
        return activity.livePlayView;
    }

    /**
     * Holds the nickname written by the latest bindUserInfo call, which falls back to a formatted
     * default built from the user id when the name is empty.
     */
    public static String getNickname(PersonalDetailsActivity activity) {
        return activity.nickname;
    }

    public static String getAvatarUrl(PersonalDetailsActivity activity) {
        return activity.avatarUrl;
    }

    /**
     * Nation from the latest bound user info; it may be empty when the server sent none.
     */
    public static String getNation(PersonalDetailsActivity activity) {
        return activity.nation;
    }

    /**
     * Recomputed by every bindUserInfo call, so after server details arrive it follows the
     * server's gender, not the intent's.
     */
    public static boolean isTargetUserFemale(PersonalDetailsActivity activity) {
        return activity.isTargetFemale;
    }

    public static boolean isCanRequestAccount(PersonalDetailsActivity activity) {
        return activity.canRequestAccount;
    }

    /**
     * Computed once in initData as "self gender equals 1"; it decides whether onResume refreshes
     * the VIP status.
     */
    public static boolean isSelfUserMale(PersonalDetailsActivity activity) {
        return activity.isSelfMale;
    }

    /**
     * True when more than 24 hours have passed since the stored last greet time for this target,
     * or when no time was ever stored.
     */
    public static boolean isGreetWindowExpired(PersonalDetailsActivity activity) {
        return activity.checkGreetWindowIsExpire();
    }

    /**
     * Parsed from greetWord each time showGreetWordDialog runs; null before the first dialog.
     */
    public static UserUsingGreetBean getUsingGreet(PersonalDetailsActivity activity) {
        return activity.usingGreet;
    }

    public static long getTargetId(PersonalDetailsActivity activity) {
        return activity.targetId;
    }

    public static FollowStatusPresenter getFollowStatusPresenter(PersonalDetailsActivity activity) {
        return activity.followStatusPresenter;
    }

    public static UserInfo getSelfUserInfo(PersonalDetailsActivity activity) {
        return activity.selfUserInfo;
    }

    /**
     * Only loaded from preferences when the logged-in user is female; otherwise it stays null.
     */
    public static String getGreetWord(PersonalDetailsActivity activity) {
        return activity.greetWord;
    }

    public static void showGreetTip(PersonalDetailsActivity activity) {
        activity.showGreetTipDialog();
    }

    /**
     * With isDestroy true the stream controller is destroyed; with false only playback stops. Both
     * are skipped when no live id is set.
     */
    public static void stopLivePlayer(PersonalDetailsActivity activity, boolean isDestroy) {
        activity.releaseLivePlayer(isDestroy);
    }

    /**
     * Goes through every guard in startVideoCall, so a call already in progress or details not yet
     * loaded only produce a toast.
     */
    public static void requestVideoCall(PersonalDetailsActivity activity, String source) {
        activity.startVideoCall(source);
    }

    public static void goneViews(PersonalDetailsActivity activity, View[] views) {
        activity.gone(views);
    }

    /**
     * 主播头像
     */
    private RadiusImageView headerImage;
    /**
     * 主播昵称
     */
    private TextView nicknameText;
    /**
     * 主播个性签名
     */
    private TextView signatureText;
    /**
     * 主播的性别和年龄
     */
    private TextView genderAgeText;
    /**
     * 主播国家
     */
    private TextView countryText;
    /**
     * 用户ID
     */
    private TextView userIdText;
    /**
     * 是否是主播本人
     */
    private boolean isSelf;
    /**
     * 标签数据
     */
    private FlowLayout flowLabel;
    /**
     * 个人高清图片
     */
    private LinearLayout albumLayout;
    /**
     * 评分
     */
    private TextView scoreText;
    /**
     * 标签无值时显示的文字
     */
    private TextView labelEmptyText;
    /**
     * 收到的礼物无时显示的文字
     */
    private TextView giftEmptyText;
    /**
     * 底部中间间隙
     */
    private View bottomCenterView;
    /**
     * 私信
     */
    private LinearLayout messageLayout;
    /**
     * 视频通话
     */
    private LinearLayout videoCallLayout;
    /**
     * 通话费用布局
     */
    private RelativeLayout callFeeLayout;
    /**
     * 聊币
     */
    private TextView callFeeText;
    /**
     * 默认视频通话背景
     */
    private GifImageView defaultCallLogo;
    /**
     * 是否女直播
     */
    private boolean isTargetFemale;
    /**
     * 收到的礼物
     */
    private RecyclerView recyclerGift;

    /**
     * 主播信息
     */
    private long targetId;
    /**
     * Cached copies readable by the static bridges: avatarUrl is taken from targetUserInfo in
     * initData, while nickname and nation are rewritten by each bindUserInfo.
     */
    private String nickname;
    private String avatarUrl;
    private String nation;

    /**
     * 封面
     */
    private ImageView coverImage;
    /**
     * 状态
     */
    private TextView statusText;
    /**
     * 直播中
     */
    private GifTextView livingText;
    /**
     * 关注
     */
    private LinearLayout followLayout;
    /**
     * 关注Logo
     */
    private ImageView unfollowedLogo;
    /**
     * Its text and size change with the follow state in setFollowState.
     */
    private TextView followText;
    /**
     * 等级
     */
    private ImageView levelImage;
    /**
     * VIP状态
     */
    private ImageView vipStatusImage;
    /**
     * 接听率
     */
    private TextView receiveRadioText;
    /**
     * 通话中
     */
    private GifTextView callingText;
    /**
     * 相册
     */
    private RecyclerView albumRecycler;
    /**
     * 滚动视图
     */
    private MyScrollView scrollView;
    /**
     * 滚动高度
     */
    private int scrollDistance;
    /**
     * 标题栏布局
     */
    private LinearLayout topBarLayout;
    /**
     * 返回
     */
    private ImageView backButton;
    /**
     * 更多
     */
    private ImageView moreButton;
    /**
     * 播放视图
     */
    private LiverPlayView livePlayView;
    /**
     * 是否正在视频通话中
     */
    private boolean isCalling;
    /**
     * Created lazily the first time the calling state is entered, then kept so later calls reuse
     * the same bounded drawable.
     */
    private Drawable callingDrawable;
    /**
     * 标题栏透明度
     */
    private float floatAlpha;
    /**
     * 计算透明度
     */
    private int alphaValue;

    /**
     * All seven presenters are created in initPresenter and added to the list handed in by the
     * base class. They stay null until then.
     */
    private PersonalDetailsPresenter personalDetailsPresenter;
    private FollowStatusPresenter followStatusPresenter;
    private ZegoChatPresenter zegoChatPresenter;
    private EditInfoPresenter editInfoPresenter;
    private LiveInfoPresenter liveInfoPresenter;
    private BlockPresenter blockPresenter;
    private IMServerPresenter imServerPresenter;
    /**
     * Latest balance from a successful balance query. showCallErrorDialog reads its charge for the
     * low-balance case.
     */
    private UserAccountBean userAccountBean;

    @Override
    public void initImServer(String ip, int port, String channel) {
        if (IMSocketService.isServiceRunning()) {
            NettyClient.getInstance().init(ip, port, selfUserInfo.getId(), channel, selfUserInfo.getGender()).startConnect();
        } else {
            IMSocketService.actionStartService(this, ip, port, channel);
        }
    }

    /**
     * Follow state as reported by the last server details. finish treats a difference from the
     * on-screen state as a change made on this page.
     */
    private boolean isFollowed;
    /**
     * 聊天消息出入库
     */
    private ChatRecordBeanDao chatRecordDao;
    /**
     * 聊天消息缓存
     */
    private List<ChatRecordBean> chatRecords;
    /**
     * 当前登录用户
     */
    private UserInfo selfUserInfo;
    /**
     * 更多
     */
    private MoreDetailsDialog moreDetailsDialog;
    /**
     * 当前问候弹框
     */
    private SendGreetWordDialog greetDialog;
    /**
     * Greeting parsed from greetWord for the send-greeting dialog.
     */
    private UserUsingGreetBean usingGreet;
    /**
     * 呼叫倒计时
     */
    private CountDownTimer callTimer;
    /**
     * 直播ID
     */
    private long liveId;
    /**
     * 加入黑名单时文字
     */
    private String blockAddText;
    /**
     * 移除黑名单时文字
     */
    private String blockRemoveText;

    /**
     * JSON text read from preferences under "SP_GREET_WORD" plus the user id. It is reloaded after
     * the greet-word screen returns RESULT_OK with request code 27.
     */
    private String greetWord;

    /**
     * 是否是男性用户本人
     */
    private boolean isSelfMale;
    /**
     * Snapshot of the self user's VIP status. onResume and showUserInfo compare against it and
     * rebind the album adapter when it changes.
     */
    private int selfVipStatus;
    /**
     * Target's call price. It is zero until known; showPersonalDetailsInfo fills it only while it
     * is zero or below, showUserInfo overwrites it, and the balance check refuses to call while it
     * is zero or below.
     */
    private int chatPrice;
    /**
     * 查看的用户信息
     */
    private UserInfo targetUserInfo;
    /**
     * 接口返回的用户最新信息
     */
    private UserInfo latestUserInfo;

    /**
     * 是否可以请求账户余额
     */
    private boolean canRequestAccount = true;
    /**
     * Words to highlight in the low-balance dialog title, reused and cleared between dialogs.
     */
    private List<String> balanceHints;

    /**
     * 页面是否可见
     */
    private boolean isResumed;

    /**
     * 视频通话回调接口
     */
    private VideoChatManager.VideoManagerListener videoListener = new PersonalVideoCallListener(this);

    /**
     * 启动当前页面
     */
    public static void actionStart(Activity activity, UserInfo targetInfo) {
        // Launching from a missing or finishing activity is silently skipped; the same guard is
        // used by both other launch methods.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // The whole UserInfo goes in as a serializable extra; initBundleExtras prefers this key
        // over the separate id, avatar and nickname keys.
        activity.startActivity(new Intent(activity, PersonalDetailsActivity.class)
                .putExtra("EXTRA_OTHER_USER", targetInfo));
    }

    /**
     * 以 forResult 方式启动当前页面
     */
    public static void actionStartForResult(Activity activity, UserInfo targetInfo) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // Uses request code 19. The caller receives RESULT_OK when finish sees a follow change or
        // a call timer.
        activity.startActivityForResult(new Intent(activity, PersonalDetailsActivity.class)
                .putExtra("EXTRA_OTHER_USER", targetInfo), 19);
    }

    /**
     * 通过用户ID、头像和昵称启动当前页面
     */
    public static void actionStart(Activity activity, long targetId, String avatarUrl, String nickname) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // No gender extra is added here, so initBundleExtras reads EXTRA_DETAILS_GENDER as the
        // Bundle default of 0.
        activity.startActivity(new Intent(activity, PersonalDetailsActivity.class).putExtra("EXTRA_TARGET_ID", targetId)
                .putExtra("EXTRA_TARGET_URL", avatarUrl).putExtra("EXTRA_NICKNAME", nickname));
    }

    @Override
    public void backPage() {
        // Stops the played stream only when a live id is set and the player is on screen. liveId
        // is cleared first, so a later releaseLivePlayer call does not stop the stream a second
        // time.
        if (liveId > 0 && isVisible(livePlayView)) {
            liveId = 0;
            ZegoLiveStreamController.getInstance().stopPlayStream();
        }
        finish();
    }

    @Override
    public void finish() {
        // 关注状态变化或发起过呼叫时通知上一页刷新
        if (isFollowed != followLayout.isSelected() || callTimer != null) {
            // RESULT_OK tells a caller that started this page for a result that the follow state
            // changed here or that a call timer exists.
            setResult(RESULT_OK);
        }
        super.finish();
    }

    private void startVideoCall(String source) {
        // Checks run in order: an ongoing call, then server details not yet loaded (latestUserInfo
        // stays null until showPersonalDetailsInfo gets a user), then the socket state. Only a
        // connected socket moves the call forward. A reconnect or a server-list fetch just shows a
        // toast, and the user has to tap again.
        if (isCalling) {
            showToast(R.string.str_personal_details_calling);
            return;
        }
        if (latestUserInfo == null) {
            showToast(R.string.str_error_and_try_again);
            return;
        }
        if (NettyClient.getInstance().isConnected()) {
            StatisticsManager.getInstance().saveExtraTypeEvent(EventIdEnum.CLICK_CALL, UserAccountManager.getInstance().getUserId() + "",
                    String.valueOf(targetUserInfo.getId()), "PERSON_DETAIL", source);
            // The call goes on asynchronously through videoListener; isCalling is not set here but
            // later, when the tag-1042 event arrives.
            VideoChatManager.getInstance().startVideo(videoListener);
        } else if (NettyClient.getInstance().checkImServerConnectionValid()) {
            NettyClient.getInstance().startConnect();
            showToast(R.string.str_server_disconnect);
        } else {
            // Fetches the IM server list; the answer comes back through initImServer, which starts
            // or re-initializes the connection.
            imServerPresenter.imServerLists();
            showToast(R.string.str_server_disconnect);
        }
    }

    @Override
    public void nicknameDuplicate(String nickname) {

    }

    @Override
    public void blockAddResult(boolean success, String msg) {
        if (success) {
            showToast(R.string.str_move_black_list_success);
            moreDetailsDialog.updateBlacklistText(blockRemoveText);
            SPHelper.saveBoolean(StringHelper.ls(R.string.str_blacklist_key, selfUserInfo.getId(), targetId), true);
        } else if (StringHelper.isNotEmpty(msg)) {
            showToast(msg);
        }
    }

    @Override
    public void blockRemoveResult(boolean success, String msg) {
        if (success) {
            showToast(R.string.str_remove_black_list_success);
            moreDetailsDialog.updateBlacklistText(blockAddText);
            // Removes the key instead of storing false, so a missing key means "not blocked".
            SPHelper.remove(StringHelper.ls(R.string.str_blacklist_key, selfUserInfo.getId(), targetId));
        } else if (StringHelper.isNotEmpty(msg)) {
            showToast(msg);
        }
    }

    @Override
    public void blockExist(boolean isBlocked) {
        blockAddText = StringHelper.ls(R.string.str_move_black_list);
        blockRemoveText = StringHelper.ls(R.string.str_remove_black_list);
        if (moreDetailsDialog == null) {
            List<String> detailsList = new ArrayList<>();
            TypedArray feedbackArray = GlobalCtxHelper.application.getResources().obtainTypedArray(R.array.report_list);
            // Every report string is copied before the TypedArray is recycled, because it must not
            // be read after recycle.
            for (int i = 0, size = feedbackArray.length(); i < size; i++) {
                detailsList.add(feedbackArray.getString(i));
            }
            feedbackArray.recycle();
            moreDetailsDialog = new MoreDetailsDialog(this, detailsList, isBlocked ? blockRemoveText : blockAddText);
        } else {
            moreDetailsDialog.resetDialogView();
            moreDetailsDialog.updateBlacklistText(isBlocked ? blockRemoveText : blockAddText);
        }
        // The listener is set again on each call, so it always compares against the labels loaded
        // just above.
        moreDetailsDialog.setFunction(text -> {
            if (text.equals(blockAddText) || text.equals(blockRemoveText)) {
                // 添加或移除黑名单
                if (blockAddText.equals(moreDetailsDialog.getBlacklistText())) {
                    blockPresenter.blockAdd(targetUserInfo.getId());
                } else {
                    blockPresenter.blockRemove(targetUserInfo.getId());
                }
            } else {//举报
                editInfoPresenter.mineReport(text);
            }
        }).show();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_personal_details;
    }

    @Override
    public void initBundleExtras(Bundle bundle) {
        // Two launch forms. With EXTRA_OTHER_USER the full object is used; otherwise a minimal
        // UserInfo is built from the id, avatar, nickname and gender extras.
        if (bundle.containsKey("EXTRA_OTHER_USER")) {
            targetUserInfo = (UserInfo) bundle.getSerializable("EXTRA_OTHER_USER");
        } else {
            targetId = bundle.getLong("EXTRA_TARGET_ID");
            avatarUrl = bundle.getString("EXTRA_TARGET_URL");
            nickname = bundle.getString("EXTRA_NICKNAME");
            // The actionStart overloads never put this extra, so gender stays 0 unless another
            // caller adds it; showPersonalDetailsInfo corrects it later for female targets.
            int gender = bundle.getInt("EXTRA_DETAILS_GENDER");

            targetUserInfo = new UserInfo();
            targetUserInfo.setId(targetId);
            targetUserInfo.setAvatar(avatarUrl);
            targetUserInfo.setNickname(nickname);
            targetUserInfo.setGender(gender);
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // With no logged-in user the page toasts and closes, and none of the later setup runs.
        selfUserInfo = UserAccountManager.getInstance().getUserInfo();
        if (selfUserInfo == null) {
            showToast(R.string.str_error);
            finish();
            return;
        }
        isSelfMale = selfUserInfo.getGender() == 1;
        selfVipStatus = selfUserInfo.getVipStatus();
        targetId = targetUserInfo.getId();
        avatarUrl = targetUserInfo.getAvatar();
        GlideHelper.loadImageFromUrl(avatarUrl, headerImage, R.drawable.ic_default_header_rank);
        // isSelf decides which branch bindUserInfo takes and whether the more menu and live lookup
        // are set up.
        isSelf = selfUserInfo.getId() == targetId;
        userIdText.setText(StringHelper.ls(R.string.str_personal_details_user_id_format, targetId));
        // Binds the intent's data first, so the header shows right away; showPersonalDetailsInfo
        // binds again once the server replies.
        bindUserInfo(targetUserInfo);

        setTransImmersionBarColor(true);

        // 只解码尺寸，用封面高度计算标题栏渐变距离
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(getResources(), R.drawable.ic_default_personal_details_poster, options);
        // Fade distance equals 64dp in pixels plus the poster height. For example, 192 px plus
        // 1080 px gives 1272. inJustDecodeBounds fills only outHeight and allocates no bitmap.
        scrollDistance = getResources().getDimensionPixelOffset(R.dimen.common_64dp) + options.outHeight;

        // A target id of zero or less gets the empty-state stub instead of a details request.
        if (targetUserInfo != null && targetId > 0) {
            personalDetailsPresenter.indexPersonalDetails(targetId);
            if (!isSelf) {
                signatureText.setOnClickListener(null);
                // Live info is only requested up front for a target already known to be female;
                // showPersonalDetailsInfo requests it when the server reveals a female target.
                if (targetUserInfo.isFemale()) liveInfoPresenter.getLiveInfo(targetId);
                visible(moreButton);
                // In right-to-left layouts the more icon goes in the title bar's left slot, and
                // its click asks the server for the block state, whose answer opens the more
                // dialog in blockExist.
                if (mIsRtl) {
                    titleBar.setLeftImageResource(R.drawable.ic_black_more);
                    titleBar.setLeftClickListener(view -> blockPresenter.blockExist(targetUserInfo.getId()));
                } else {
                    titleBar.addAction(new BlackMoreTitleAction(this, R.drawable.ic_black_more));
                }
            }
        } else {
            // The stub is inflated on this single path; a ViewStub can be inflated only once.
            View stubView = findViewById(R.id.stub_empty);
            View emptyView = ((ViewStub) stubView).inflate();
            TextView emptyText = emptyView.findViewById(R.id.tv_empty);
            emptyText.setText(R.string.str_no_data);
        }

        // Only female self users load the greet word and the incoming chat records, so
        // chatRecordDao is set just for them; loadChatRecords and hasChatRecords rely on that.
        if (selfUserInfo.isFemale()) {
            greetWord = SPHelper.get(new StringBuilder().append("SP_GREET_WORD").append(UserAccountManager.getInstance().getUserId()).toString(), "");
            chatRecords = new ArrayList<>();
            chatRecordDao = DbHelper.daoSession.getChatRecordBeanDao();
            loadChatRecords();
        }
    }

    @Override
    public void initListener() {
        // A single listener built with this activity serves all six views and reaches page state
        // through the static bridges.
        PersonalDetailsClickListener mClickListener = new PersonalDetailsClickListener(this);
        backButton.setOnClickListener(mClickListener);
        moreButton.setOnClickListener(mClickListener);
        followLayout.setOnClickListener(mClickListener);
        signatureText.setOnClickListener(mClickListener);
        messageLayout.setOnClickListener(mClickListener);
        videoCallLayout.setOnClickListener(mClickListener);
        scrollView.setOnScrollViewListener(this);

        // viewType 1 starts a call with source "2", and viewType 2 opens the VIP dialog with 4,
        // the same value onActivityResult checks as privilegeIndex.
        livePlayView.setOnViewClickListener(viewType -> {
            if (viewType == 1) {
                startVideoCall("2");
            }  else if (viewType == 2) {
                VipPrivilegesDialogActivity.actionStart(this, 4);
            }
        });
    }

    @Override
    public void initPresenter(List<BasePresenter> list) {
        // Each presenter receives this activity as its view, and all of them go into the list
        // passed in by the base class.
        personalDetailsPresenter = new PersonalDetailsPresenter(this);
        followStatusPresenter = new FollowStatusPresenter(this);
        editInfoPresenter = new EditInfoPresenter(this);
        zegoChatPresenter = new ZegoChatPresenter(this);
        liveInfoPresenter = new LiveInfoPresenter(this);
        blockPresenter = new BlockPresenter(this);
        imServerPresenter = new IMServerPresenter(this);
        list.add(personalDetailsPresenter);
        list.add(followStatusPresenter);
        list.add(editInfoPresenter);
        list.add(zegoChatPresenter);
        list.add(liveInfoPresenter);
        list.add(blockPresenter);
        list.add(imServerPresenter);
    }

    @Override
    public void initView() {
        scrollView = findViewById(R.id.scroll_view);
        backButton = findViewById(R.id.iv_details_back);
        moreButton = findViewById(R.id.iv_details_more);
        coverImage = findViewById(R.id.iv_cover);
        statusText = findViewById(R.id.tv_status);
        livingText = findViewById(R.id.tv_living);
        followLayout = findViewById(R.id.ll_follow);
        unfollowedLogo = findViewById(R.id.iv_un_followed_logo);
        followText = findViewById(R.id.tv_follow);
        levelImage = findViewById(R.id.iv_level);
        headerImage = findViewById(R.id.iv_header);
        nicknameText = findViewById(R.id.tv_nickname);
        countryText = findViewById(R.id.tv_country);
        genderAgeText = findViewById(R.id.tv_gender_age);
        userIdText = findViewById(R.id.tv_user_id);
        receiveRadioText = findViewById(R.id.tv_receive_radio);
        signatureText = findViewById(R.id.tv_signature);
        vipStatusImage = findViewById(R.id.iv_vip_status);
        albumRecycler = findViewById(R.id.rv_album);
        recyclerGift = findViewById(R.id.rv_gift);
        flowLabel = findViewById(R.id.flow_label);
        albumLayout = findViewById(R.id.ll_album);
        scoreText = findViewById(R.id.tv_score);
        labelEmptyText = findViewById(R.id.tv_label_empty);
        giftEmptyText = findViewById(R.id.tv_gift_empty);
        bottomCenterView = findViewById(R.id.view_bottom_center);
        messageLayout = findViewById(R.id.ll_message);
        videoCallLayout = findViewById(R.id.ll_video_call);
        callFeeLayout = findViewById(R.id.rl_call_fee);
        callFeeText = findViewById(R.id.tv_call_fee);
        defaultCallLogo = findViewById(R.id.iv_default_call_logo);
        callingText = findViewById(R.id.tv_calling);
        livePlayView = findViewById(R.id.liver_play_view);
        View statusBarView = findViewById(R.id.view_status_bar);
        topBarLayout = findViewById(R.id.ll_top_bar);

        // A one-span grid with horizontal orientation lays the album out as a single scrolling
        // row.
        RecyclerView.LayoutManager albumManager = new GridLayoutManager(this, 1);
        ((GridLayoutManager) albumManager).setOrientation(RecyclerView.HORIZONTAL);
        albumRecycler.setLayoutManager(albumManager);
        albumRecycler.setHasFixedSize(true);

        // The gift grid has five columns and scrolls vertically.
        RecyclerView.LayoutManager giftManager = new GridLayoutManager(this, 5);
        ((GridLayoutManager) giftManager).setOrientation(RecyclerView.VERTICAL);
        recyclerGift.setLayoutManager(giftManager);
        recyclerGift.setHasFixedSize(true);
        // The status-bar placeholder matches the real status-bar height, and the cover is made
        // square at screen width.
        ViewUtils.setViewHeight(statusBarView, ImmersionBar.getStatusBarHeight(this));
        ViewUtils.setViewHeight(coverImage, DisplayUtil.getScreenWidth());
        // The title bar's back icon and title start fully transparent; updateTitleAlpha reveals
        // them once the scroll passes scrollDistance.
        titleBar.getLeftView().setAlpha(0);
        titleBar.getTitleTextView().setAlpha(0);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled, so cancelled screens change nothing.
        if (resultCode != RESULT_OK) return;
        // For request code 22, an empty introduction or one equal to the stored introduction is
        // ignored. Otherwise only the introduction argument is sent, and handleEditInfoResult
        // applies it.
        if (requestCode == 22) {
            if (data != null) {
                String introduction = data.getStringExtra("EXTRA_SELF_INTRODUCTION");
                if (StringHelper.isEmpty(introduction)) return;
                if (introduction.equals(selfUserInfo.getIntroduction())) return;
                editInfoPresenter.editUserInfo(0, null, null, null, null, null, introduction);
            }
        } else if (requestCode == 27) {
            // For request code 27, a true illegal-words flag shows a message; any other OK result
            // reloads the greet word from preferences.
            if (data != null && data.hasExtra("EXTRA_ILLEGAL_WORDS")
                    && data.getBooleanExtra("EXTRA_ILLEGAL_WORDS", false)) {
                showMessageDialog(true, R.drawable.bg_custom_dialog_permission, StringHelper.ls(R.string.str_greeting_words_illegal)
                        , StringHelper.ls(R.string.str_ok), 0, null);
            } else {
                greetWord = SPHelper.get(new StringBuilder().append("SP_GREET_WORD")
                        .append(UserAccountManager.getInstance().getUserId()).toString(), "");
            }
        } else if (requestCode == 23) {
            // For request code 23, the self user is marked VIP and saved. A privilege index of 4
            // re-requests live info, so the stream can be shown.
            if (data != null && data.hasExtra("EXTRA_PRIVILEGES_INDEX")) {
                int privilegeIndex = data.getIntExtra("EXTRA_PRIVILEGES_INDEX", 3);
                selfUserInfo.setVipStatus(1);
                UserAccountManager.getInstance().setUserInfo(selfUserInfo);
                if (privilegeIndex == 4) {
                    liveInfoPresenter.getLiveInfo(targetId);
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Routed through backPage so a playing live stream is stopped before closing.
        backPage();
    }

    @Override
    public void onDestroy() {
        // The call timer is cancelled so it cannot call back into a destroyed page, and the greet
        // dialog is dismissed so its window is not left behind.
        if (callTimer != null) {
            callTimer.cancel();
            callTimer = null;
        }
        if (greetDialog != null && greetDialog.isShowing()) {
            greetDialog.dismiss();
            greetDialog = null;
        }
        super.onDestroy();
    }

    @Override
    public void onEventBusListener(EventMessage eventMessage) {
        // EVENT_VIDEO always clears the calling state, but it acts on the result only while the
        // page is resumed; while paused the result is dropped.
        if (eventMessage == null) {
            return;
        }
        if (eventMessage.getTag() == IEventConst.EVENT_VIDEO) {
            // 视频呼叫结果
            setCallingState(false);
            if (isResumed && eventMessage.getData() != null) {
                VideoRequestBase videoRequestBase = (VideoRequestBase) eventMessage.getData();
                VideoRequest request = (VideoRequest) videoRequestBase.getData();
                // Success needs both the success code and a non-null request. latestUserInfo is
                // then passed to the chat room. A blocked result shows its error only when the
                // server sent text.
                if (videoRequestBase.getCode() == IMErrorCode.kSuccess.getCode() && request != null) {
                    ChatRoomActivity.actionStart(this, request, latestUserInfo);
                } else if (videoRequestBase.getCode() == IMErrorCode.kHostOnChatting.getCode()) {
                    showToast(R.string.str_the_user_is_busy);
                } else if (videoRequestBase.getCode() == IMErrorCode.kHostOffLine.getCode()) {
                    showToast(R.string.str_the_user_is_offline);
                } else if (videoRequestBase.getCode() == IMErrorCode.kNotEnoughMoney.getCode()) {
                    showCallErrorDialog(0);
                } else if ((videoRequestBase.getCode() == IMErrorCode.HAS_BLOCKED.getCode()
                        || videoRequestBase.getCode() == IMErrorCode.BEEN_BLOCKED.getCode())
                        && StringHelper.isNotEmpty(videoRequestBase.getError())) {
                    showToast(videoRequestBase.getError());
                }
            }
        } else if (eventMessage.getTag() == 1042 && zegoChatPresenter != null && canRequestAccount) {
            // 发起通话前查询账户余额
            canRequestAccount = false;
            setCallingState(true);
            zegoChatPresenter.getUserAccountBean(0);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cleared so video results that arrive while the page is hidden do not open the chat room.
        isResumed = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        isResumed = true;
        // 刷新本人VIP状态
        if (isSelfMale) {
            selfUserInfo = UserAccountManager.getInstance().getUserInfo();
            if (selfVipStatus != selfUserInfo.getVipStatus()) {
                selfVipStatus = selfUserInfo.getVipStatus();
                if (albumRecycler.getAdapter() != null) {
                    albumRecycler.getAdapter().notifyDataSetChanged();
                }
            } else {
                zegoChatPresenter.userInfo(true);
            }
        }
    }

    @Override
    public void onScroll(int scrollX, int scrollY, boolean isUp) {
        KLog.d("mScrollDistance = " + scrollDistance + ", dy = " + scrollY + ", isUp = " + isUp);
        if (!isUp && scrollY <= scrollDistance) {
            updateTitleAlpha(scrollY, scrollDistance);
            return;
        }
        if (!isUp) {
            updateTitleAlpha(1, 1);
        } else {
            if (scrollY <= scrollDistance) {
                updateTitleAlpha(scrollY, scrollDistance);
            }
        }
    }

    private void updateTitleAlpha(int scrollY, float scrollDistance) {
        // The parameter is a float, so the division is not integer division. With scrollDistance
        // 1272 and scrollY 636, floatAlpha is 0.5, alphaValue is 127 and the back icon's image
        // alpha is 128.
        floatAlpha = Math.abs(scrollY) / Math.abs(scrollDistance);
        alphaValue = (int) (255 * floatAlpha);
        KLog.d("mAlpha = " + alphaValue + ", mFloatAlpha = " + floatAlpha);
        topBarLayout.setAlpha(floatAlpha);
        // Only at full opacity (255) do the title bar icons and title appear and the large
        // nickname hide; below that the reverse holds, so the two never show together.
        if (alphaValue >= 255) {
            titleBar.getLeftView().setAlpha(1);
            if (titleBar.getmRightLayout() != null && isVisible(titleBar.getmRightLayout())) {
                titleBar.getmRightLayout().setAlpha(1);
            }
            titleBar.getTitleTextView().setAlpha(1);
            nicknameText.setAlpha(0f);
        } else {
            titleBar.getLeftView().setAlpha(0);
            if (titleBar.getmRightLayout() != null && isVisible(titleBar.getmRightLayout())) {
                titleBar.getmRightLayout().setAlpha(0);
            }
            titleBar.getTitleTextView().setAlpha(0);
            nicknameText.setAlpha(1f);
        }
        // The floating back and more buttons fade out as the title bar fades in.
        backButton.setImageAlpha(255 - alphaValue);
        if (isVisible(moreButton)) {
            moreButton.setImageAlpha(255 - alphaValue);
        }
    }

    /**
     * Bridge that posts an event with the given tag through the inherited event sender.
     */
    public static void postEventBus(PersonalDetailsActivity activity, int tag) {
        activity.sendEventBus(tag);
    }

    @Override
    public void showPersonalDetailsInfo(PersonalDetailsInfo personalDetailsInfo) {
        // Binds the server's details, falling back to the intent's user when the server sent none.
        // It sets the price, gender-specific badges, status, album, labels and gifts, and finally
        // caches the server user as latestUserInfo.
        if (personalDetailsInfo == null) {
            return;
        }
        // A small threshold instead of an exact zero test keeps an unrated user's score text
        // unchanged.
        if (personalDetailsInfo.getStar() > 1.0E-6F) {
            scoreText.setText(StringHelper.ls(R.string.str_personal_details_score_format, personalDetailsInfo.getStar()));
        }
        UserInfo userInfo = personalDetailsInfo.getUser();
        if (userInfo == null) {
            userInfo = targetUserInfo;
        }
        // A target launched with only an id starts with gender 0. When the server says female, the
        // gender is copied and live info requested, which initData skipped.
        if (!isSelf && userInfo.isFemale() && !targetUserInfo.isFemale()) {
            targetUserInfo.setGender(userInfo.getGender());
            liveInfoPresenter.getLiveInfo(targetId);
        }
        // Keeps a price already set by showUserInfo and only fills it while unknown.
        if (chatPrice <= 0) {
            chatPrice = userInfo.getChatPrice();
        }
        if (userInfo.isFemale()) {
            visible(receiveRadioText);
            // The rate is multiplied by 100 for the format, so 0.85 becomes 85.
            receiveRadioText.setText(StringHelper.ls(R.string.str_receive_call_radio_format, personalDetailsInfo.getAcceptRate() * 100));
        } else {
            if (isSelf) {
                // On one's own page a vipStatus of 0 hides the icon, and the selected state marks
                // an invalid VIP; other users show it only when isVip holds.
                vipStatusImage.setVisibility(userInfo.getVipStatus() == 0 ? View.GONE : View.VISIBLE);
                if (isVisible(vipStatusImage)) {
                    vipStatusImage.setSelected(userInfo.isInvalidVip());
                }
            } else {
                vipStatusImage.setVisibility(userInfo.isVip() ? View.VISIBLE : View.GONE);
            }
        }
        // Rebinding here also writes the chatPrice chosen above into the fee text.
        bindUserInfo(userInfo);
        LevelUtil.showUserLevel(levelImage, userInfo.getLevel(), userInfo.isFemale());
        if (!StringHelper.isEmpty(userInfo.getCover())) {
            GlideHelper.loadImageFromUrl(userInfo.getCover(), coverImage, R.drawable.ic_default_personal_details_poster);
        }
        // Becomes the baseline finish compares against to detect a follow change.
        isFollowed = userInfo.isFollowed();
        setFollowState(isFollowed);

        // The status badge is only updated while visible; bindUserInfo has already hidden it for
        // one's own page or a target who is live.
        if (isVisible(statusText)) {
            if (userInfo.getStatusType() == 1) {
                //在线
                statusText.setCompoundDrawablesRelative(null, null, null, null);
                statusText.setBackgroundResource(R.drawable.bg_status_online);
                statusText.setText(R.string.str_home_tab_online);
                statusText.setPaddingRelative(0, 0, 0, 0);
                headerImage.setBorderColor(ContextCompat.getColor(GlobalCtxHelper.application, R.color.color_online));
            } else if (userInfo.getStatusType() == 2) {
                //忙线/通话中
                Drawable busyDrawable = ContextCompat.getDrawable(GlobalCtxHelper.application, R.drawable.bg_three_white_circle);
                if (busyDrawable != null) {
                    // Relative compound drawables need explicit bounds, or they are not drawn.
                    busyDrawable.setBounds(0, 0, busyDrawable.getMinimumWidth(), busyDrawable.getMinimumHeight());
                    statusText.setCompoundDrawablesRelative(busyDrawable, null, null, null);
                }
                statusText.setBackgroundResource(R.drawable.bg_status_busy);
                statusText.setText(R.string.str_status_busy);
                statusText.setPaddingRelative(GlobalCtxHelper.application.getResources().getDimensionPixelOffset(R.dimen.common_10dp),
                        0, GlobalCtxHelper.application.getResources().getDimensionPixelOffset(R.dimen.common_10dp), 0);
                headerImage.setBorderColor(ContextCompat.getColor(GlobalCtxHelper.application, R.color.color_busy));
            } else if (userInfo.getStatusType() == 0) {
                //离线
                statusText.setCompoundDrawablesRelative(null, null, null, null);
                statusText.setBackgroundResource(R.drawable.bg_status_offline);
                statusText.setText(R.string.str_status_offline);
                statusText.setPaddingRelative(0, 0, 0, 0);
                headerImage.setBorderColor(ContextCompat.getColor(GlobalCtxHelper.application, R.color.color_offline));
            } else {
                //默认活跃
                statusText.setCompoundDrawablesRelative(null, null, null, null);
                statusText.setBackgroundResource(R.drawable.bg_status_active);
                statusText.setText(R.string.str_status_active);
                statusText.setPaddingRelative(0, 0, 0, 0);
                headerImage.setBorderColor(ContextCompat.getColor(GlobalCtxHelper.application, R.color.color_active));
            }
        }

        ArrayList<String> paths = personalDetailsInfo.getAlbums();
        // The album shows only for users whose gender is not 1 and who have at least one photo.
        if (userInfo.getGender() != 1 && paths != null && paths.size() != 0) {
            visible(albumLayout);
            int imageWidth = GlobalCtxHelper.application.getResources().getDimensionPixelOffset(R.dimen.common_7dp);
            AlbumPhotoAdapter albumAdapter = new AlbumPhotoAdapter(this, this, R.layout.item_details_photo, paths, imageWidth, paths);
            albumRecycler.setAdapter(albumAdapter);
        }

        List<LabelVo> labels = personalDetailsInfo.getLabelVos();
        List<String> flowArray = new ArrayList<>();
        if (labels != null && labels.size() != 0) {
            visible(flowLabel);
            gone(labelEmptyText);
            for (int i = 0, size = labels.size(); i < size; i++) {
                flowArray.add(StringHelper.ls(R.string.str_personal_details_label_format, labels.get(i).getLabel(), labels.get(i).getAmount()));
            }
            // Earlier label views are removed so a second binding does not duplicate them.
            if (flowLabel.getChildCount() > 0) {
                flowLabel.removeAllViews();
            }
            for (int i = 0, size = flowArray.size(); i < size; i++) {
                TextView includeView = (TextView) View.inflate(flowLabel.getContext(), R.layout.item_flow_label, null);
                includeView.setText(flowArray.get(i));
                flowLabel.addView(includeView);
            }
        }

        List<GiftStatisticVo> giftList = personalDetailsInfo.getReceived();
        if (giftList != null && giftList.size() != 0) {
            visible(recyclerGift);
            gone(giftEmptyText);
            GiftStatisticAdapter adapter = new GiftStatisticAdapter(this, this, R.layout.item_details_gift, giftList);
            recyclerGift.setAdapter(adapter);
        }
        // 缓存接口返回的用户信息
        latestUserInfo = personalDetailsInfo.getUser();
    }

    @Override
    public void showUserInfo(UserInfo userInfo, boolean isMale) {
        if (userInfo != null) {
            if (isMale) {
                if (selfVipStatus == userInfo.getVipStatus()) {
                    return;
                }
                selfUserInfo = userInfo;
                UserAccountManager.getInstance().setUserInfo(selfUserInfo);
                selfVipStatus = selfUserInfo.getVipStatus();
                if (albumRecycler.getAdapter() != null) {
                    albumRecycler.getAdapter().notifyDataSetChanged();
                }
            } else {
                targetUserInfo.setChatPrice(userInfo.getChatPrice());
                chatPrice = targetUserInfo.getChatPrice();
                if (latestUserInfo != null) {
                    latestUserInfo.setChatPrice(chatPrice);
                }
                KLog.log(2, "主播最新单价:", chatPrice);
            }
        }
        if (!isMale) {
            zegoChatPresenter.getUserAccountBean(0);
        }
    }

    @Override
    public void showSensitiveWords(List<String> sensitiveWords) {

    }

    @Override
    public void handleUserAccountBeanResult(UserAccountBean userAccountBean, String msg, int type) {
        // Cleared first, so every outcome, including errors, lets the next tag-1042 event start a
        // new query.
        canRequestAccount = true;
        if (type == 0) {
            if (userAccountBean != null) {
                this.userAccountBean = userAccountBean;
                KLog.log(5, "PersonalDetails用户余额=======111======>", userAccountBean.getCharge() + " chatPrice = " + chatPrice);
                // A zero price would make the balance check and the minutes calculation
                // meaningless, so the call is refused.
                if (chatPrice <= 0) {
                    showToast(R.string.str_error);
                    setCallingState(false);
                    return;
                }
                // When the balance does not cover the minimum minutes for this price, the recharge
                // dialog appears and the calling state ends.
                if (!VideoChatManager.getInstance().checkIsEnoughMin(chatPrice,
                        userAccountBean, 1)) {
                    //余额不足弹框
                    showCallErrorDialog(0);
                    setCallingState(false);
                    return;
                }
                // Logs whole minutes available; for example, a charge of 300 at price 60 gives 5.
                KLog.log(5, "DiscoverCardFragment用户可以通话时长分钟=======111======>", userAccountBean.getCharge() / chatPrice);
                if (callTimer != null) {
                    callTimer.cancel();
                    callTimer = null;
                }
                // Any live playback is torn down completely before the call request goes out on
                // the socket; the answer returns as an EVENT_VIDEO event.
                releaseLivePlayer(true);
                NettyClient.getInstance().videoAsk(VideoSourceEnum.ACTION, targetUserInfo.getId(), false);
            } else {
                if (StringHelper.isNotEmpty(msg)) {
                    showToast(msg);
                }
                setCallingState(false);
            }
        }
    }

    private void setCallingState(boolean isEnter) {
        // Entering hides the fee and default logo and shows the calling text; leaving restores
        // them. The drawable is built once at 28dp square.
        this.isCalling = isEnter;
        if (isEnter) {
            gone(callFeeLayout, defaultCallLogo);
            visible(callingText);
            if (callingDrawable == null) {
                int logoWidth = GlobalCtxHelper.application.getResources().getDimensionPixelSize(R.dimen.common_28dp);
                callingDrawable = ContextCompat.getDrawable(GlobalCtxHelper.application, R.drawable.ic_personal_details_video_calling);
                if (callingDrawable != null) {
                    callingDrawable.setBounds(0, 0, logoWidth, logoWidth);
                    callingText.setCompoundDrawablesRelative(callingDrawable, null, null, null);
                }
            }
        } else {
            visible(callFeeLayout, defaultCallLogo);
            gone(callingText);
        }
    }

    private void bindUserInfo(UserInfo userInfo) {
        // Runs twice: first with the intent's data, then with the server's. Null input leaves
        // every view unchanged.
        if (userInfo != null) {
            nickname = userInfo.getNickname();
            if (StringHelper.isEmpty(nickname)) {
                nickname = StringHelper.ls(R.string.str_default_nickname_format, userInfo.getId());
            }
            nicknameText.setText(nickname);
            titleBar.setTitle(nickname);
            isTargetFemale = userInfo.isFemale();
            int userAge = userInfo.getAge();
            genderAgeText.setText(String.valueOf(userAge));
            genderAgeText.setBackgroundResource(isTargetFemale ? R.drawable.bg_mine_round_red_rectangle : R.drawable.bg_mine_round_blue_rectangle);
            Drawable genderDrawable = ContextCompat.getDrawable(GlobalCtxHelper.application, isTargetFemale ? R.drawable.ic_female : R.drawable.ic_male);
            if (genderDrawable != null) {
                genderDrawable.setBounds(0, 0, genderDrawable.getMinimumWidth(), genderDrawable.getMinimumHeight());
                genderAgeText.setCompoundDrawablesRelative(genderDrawable, null, null, null);
            }
            // Shows the current chatPrice, which is 0 on the first binding from initData.
            callFeeText.setText(String.valueOf(chatPrice));
            if (isSelf) {
                // One's own page hides follow, message and live views and shows an editable
                // introduction with an edit icon.
                gone(followLayout, messageLayout, livingText);
                invisible(statusText);
                visible(signatureText);
                String introduction = userInfo.getIntroduction();
                if (StringHelper.isEmpty(introduction)) {
                    signatureText.setText(R.string.str_default_enter_content_tips);
                } else {
                    signatureText.setText(introduction);
                }
                Drawable signatureDrawable = ContextCompat.getDrawable(GlobalCtxHelper.application, R.drawable.ic_personal_details_signature_edit);
                if (signatureDrawable != null) {
                    signatureDrawable.setBounds(0, 0, signatureDrawable.getMinimumWidth(), signatureDrawable.getMinimumHeight());
                    signatureText.setCompoundDrawablesRelative(null, null, signatureDrawable, null);
                }
            } else {
                //本人非女生并且对方是女生
                if (!selfUserInfo.isFemale() && isTargetFemale) {
                    visible(bottomCenterView, videoCallLayout);
                }

                // A live target shows the live badge instead of the status badge and gets the live
                // border colour.
                if (userInfo.isLiving()) {
                    visible(livingText);
                    invisible(statusText);
                    headerImage.setBorderColor(ContextCompat.getColor(GlobalCtxHelper.application, R.color.color_live));
                } else {
                    gone(livingText);
                    visible(statusText);
                }

                if (StringHelper.isEmpty(userInfo.getIntroduction())) {
                    signatureText.setText(R.string.str_person_details_default_signature);
                } else {
                    signatureText.setText(userInfo.getIntroduction());
                }
            }
            // The country text and flag are set only for a non-empty nation; a flag appears only
            // when getCountryLogo returns a positive resource id.
            nation = userInfo.getNation();
            if (!StringHelper.isEmpty(nation)) {
                countryText.setText(nation);
                if (RegionUtil.getInstance().getCountryLogo(nation) > 0) {
                    int logoWidth = GlobalCtxHelper.application.getResources().getDimensionPixelSize(R.dimen.common_18dp);
                    Drawable countryDrawable = ContextCompat.getDrawable(GlobalCtxHelper.application, RegionUtil.getInstance().getCountryLogo(nation));
                    if (countryDrawable != null) {
                        countryDrawable.setBounds(0, 0, logoWidth, logoWidth);
                        countryText.setCompoundDrawablesRelative(countryDrawable, null, null, null);
                    }
                }
            }
        }
    }

    /**
     * 是否距上次给对方发送问候已超过24小时
     */
    private boolean checkGreetWindowIsExpire() {
        // The limit is 86,400,000 ms, which is 24 hours. With no stored time the default 0 counts
        // as expired, and abs also treats a clock set back by more than a day as expired.
        return Math.abs(System.currentTimeMillis() - SPHelper.getLong("SP_LASTTIME_SENDGREET" + targetId, 0L)) > 86400000L;
    }

    private void releaseLivePlayer(boolean isDestroy) {
        // Nothing happens until the player has a texture view. Otherwise it is hidden, released
        // for female or VIP self users, and the stream is stopped or destroyed when a live id is
        // set.
        if (livePlayView.getTextureView() == null) {
            return;
        }
        gone(livePlayView);
        if (selfUserInfo.isFemale() || selfUserInfo.isVip()) {
            livePlayView.release();
        }
        if (liveId > 0) {
            liveId = 0;
            if (isDestroy) {
                ZegoLiveStreamController.getInstance().destroy();
            } else {
                ZegoLiveStreamController.getInstance().stopPlayStream();
            }
        }
    }

    private void setFollowState(boolean followState) {
        // Followed shows 12dip text and hides the logo, unfollowed shows 10dip text with the logo;
        // the selected state mirrors the choice.
        if (followState) {
            followLayout.setSelected(true);
            followText.setText(R.string.str_followed);
            followText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            gone(unfollowedLogo);
        } else {
            followLayout.setSelected(false);
            followText.setText(R.string.str_follow);
            followText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
            visible(unfollowedLogo);
        }
    }

    /**
     * 开始呼叫倒计时，时长20秒，每秒回调一次
     */
    public static void startCallTimer(PersonalDetailsActivity activity) {
        // One timer is kept per page and restarted on later calls: 20000 ms with 1000 ms ticks
        // gives about 20 ticks.
        if (activity.callTimer == null) {
            activity.callTimer = new CallTimeoutTimer(activity, 20000L, 1000L);
        }
        activity.callTimer.start();
    }

    private void showGreetTipDialog() {
        // Confirm and cancel are handled by GreetTipDialogListener.
        showMessageDialog(true, R.drawable.bg_custom_dialog_permission, StringHelper.ls(R.string.str_setting_greeting_tip),
                StringHelper.ls(R.string.str_cancel), StringHelper.ls(R.string.confirm), 0, 0, new GreetTipDialogListener(this));
    }

    /**
     * 显示问候语弹框
     */
    public static void showGreetWordDialog(PersonalDetailsActivity activity) {
        // The previous dialog is dismissed first, so only one greet dialog is ever showing, and
        // the greeting is parsed fresh from greetWord.
        if (activity.greetDialog != null) {
            activity.greetDialog.dismiss();
            activity.greetDialog = null;
        }
        activity.usingGreet = JSON.parseObject(activity.greetWord, UserUsingGreetBean.class);
        activity.greetDialog = new SendGreetWordDialog(activity, activity.usingGreet);
        activity.greetDialog.setOnDialogClickListener(new PersonalDetailsDialogListener(activity));
        activity.greetDialog.show();
    }

    /**
     * 查询对方发给自己的聊天记录
     */
    private void loadChatRecords() {
        // Each in() has a single value, so this selects records sent from the target to the self
        // user. It needs chatRecordDao, which initData sets only for female self users.
        chatRecords = chatRecordDao.queryBuilder().where(ChatRecordBeanDao.Properties.FromUserId.in(targetId),
                ChatRecordBeanDao.Properties.ToUserId.in(selfUserInfo.getId())).list();
    }

    /**
     * 是否有对方发来的聊天记录
     */
    public static boolean hasChatRecords(PersonalDetailsActivity activity) {
        // Reloads from the database on every call, so the answer reflects messages stored since
        // the page opened.
        activity.loadChatRecords();
        if (activity.chatRecords != null && activity.chatRecords.size() > 0) {
            return true;
        } else {
            return false;
        }
    }

    private void showCallErrorDialog(int index) {
        // The index picks the texts. 0 means no balance, and 1 means low balance with highlighted
        // numbers. The busy or offline codes log a statistic and show a single button. Any other
        // index gets empty texts. The same index goes to the dialog listener.
        String titleText = "";
        String cancelText;
        String conText;
        int contentColor;
        if (index == 0) {
            //本人余额为0用户点掉发视屏通话要增加提示框
            titleText = StringHelper.ls(R.string.str_no_balance);
            cancelText = StringHelper.ls(R.string.str_no);
            conText = StringHelper.ls(R.string.str_recharge);
        } else if (index == 1) {
            //当前余额小于3分钟
            int textMinute = userAccountBean.getCharge();
            titleText = StringHelper.ls(R.string.str_my_balance_limit_format, textMinute);
            cancelText = StringHelper.ls(R.string.str_carry_on);
            conText = StringHelper.ls(R.string.str_recharge);
            if (balanceHints == null) {
                balanceHints = new ArrayList<>();
            } else {
                balanceHints.clear();
            }
            balanceHints.add(String.valueOf(textMinute));
            // The charge and 3 are the words coloured in the low-balance title, applied after the
            // dialog is shown.
            balanceHints.add(String.valueOf(3));
        } else if (index == IMErrorCode.kHostOnChatting.getCode()) {
            //主播繁忙
            StatisticsManager.getInstance().saveCommonEvent(EventIdEnum.DIAL_CRASH,
                    UserAccountManager.getInstance().getUserId() + "", targetUserInfo + "", "PERSON_DETAIL");
            titleText = StringHelper.ls(R.string.str_other_part_busy);
            cancelText = null;
            conText = StringHelper.ls(R.string.str_ok);
        } else if (index == IMErrorCode.kHostOffLine.getCode()) {
            //主播离线
            StatisticsManager.getInstance().saveCommonEvent(EventIdEnum.DIAL_OFFLINE_FEMALE,
                    UserAccountManager.getInstance().getUserId() + "", targetUserInfo + "", "PERSON_DETAIL");
            titleText = StringHelper.ls(R.string.str_other_part_offline);
            cancelText = null;
            conText = StringHelper.ls(R.string.str_ok);
        } else {
            cancelText = "";
            conText = "";
        }
        //titleText字体色值
        contentColor = ContextCompat.getColor(GlobalCtxHelper.application, R.color.color_FF4A6C);
        showMessageDialog(true, R.drawable.bg_custom_dialog_permission, titleText, cancelText, conText, 0, 0,
                new PersonalDetailsCallDialogListener(this, index));
        if (index == 1) {
            setKeyWordsTextColor(titleText, contentColor, balanceHints);
        }
    }

    @Override
    public boolean isBindEventBus() {
        return true;
    }

    @Override
    public void handleFollowResult(int code, boolean status) {
        // The on-screen state flips from its current value instead of using the server's value,
        // and other pages are told to refresh follow info; a failed status changes nothing.
        if (status) {
            sendEventBus(IEventConst.EVENT_GET_FOLLOW_INFO);
            setFollowState(!followLayout.isSelected());
        }
    }

    @Override
    public void handleEditInfoResult(int operateType, String url, String coverUrl, String sign, String appointPrice, String label, String introduce) {
        sendEventBus(IEventConst.EVENT_MODIFY_SELF_INTRO_FINISH, introduce);
        selfUserInfo.setIntroduction(introduce);
        UserAccountManager.getInstance().saveUserInfo(selfUserInfo);
        if (!StringHelper.isEmpty(introduce)) {
            signatureText.setText(introduce);
        }
    }

    @Override
    public void videoCallDuration(ChatRequest chatRequest, VideoRecordMessage roomMessage, long correctCost) {

    }

    @Override
    public void handleLiveInfoResult(Long liveId, long myUserId) {
        if (liveId != null && liveId > 0) {
            PersonalDetailsActivity.this.liveId = liveId;
            sendEventBus(IEventConst.EVENT_STOP_PULL_LIVER_STREAM);
            livePlayView.unlockVipStats();
            visible(livePlayView);
            if (!selfUserInfo.isFemale()) {
                livePlayView.setShowCall(true);
            }
            Acp.getInstance(this).request(new AcpOptions.Builder()
                    .setPermissions("android.permission.CAMERA", "android.permission.RECORD_AUDIO").build(), new LiveStreamPermissionListener(PersonalDetailsActivity.this, liveId, myUserId));
        }
    }

    @Override
    public void showBlockList(Boolean userId, BlackBeanList blackBeanList) {

    }
}
