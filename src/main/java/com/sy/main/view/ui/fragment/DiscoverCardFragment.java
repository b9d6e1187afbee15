/*
 * Shows hosts as a swipeable card stack on the discover page, with a ripple "connecting" animation
 * while a page loads and an operate area underneath: a pulsing call button and random-match area
 * for male users, a live-mode area for female users. initView builds the card RecyclerView with a
 * swipe layout manager and touch helper, and initData requests page 1. The result arrives in
 * showHomeIndexList, then updateCardLayout, which ends the animation after a short delay. When a
 * card settles, onCardSettled records its host and asks for live info, and handleLiveInfoResult
 * requests camera and microphone permission before playback. A call runs through a type-0 balance
 * request, a balance check and a socket video request, whose outcome returns as an EventBus
 * message.
 */
package com.sy.main.view.ui.fragment;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.sy.base.BaseActivity;
import com.sy.base.BaseLazyLoadFragment;
import com.sy.base.presenter.BasePresenter;
import com.sy.common.account.UserAccountManager;
import com.sy.common.account.UserInfo;
import com.sy.common.controller.LightCursorAnimationController;
import com.sy.common.manager.VideoChatManager;
import com.sy.common.mvp.iview.IFollowStatusView;
import com.sy.common.mvp.iview.ILiveInfoView;
import com.sy.common.mvp.iview.IZegoChatView;
import com.sy.common.mvp.model.bean.UserAccountBean;
import com.sy.common.mvp.presenter.FollowStatusPresenter;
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
import com.sy.common.view.cardview.CardItemTouchHelperCallback;
import com.sy.common.view.cardview.CardSwipeLayoutManager;
import com.sy.common.view.cardview.OnCardSwipeListener;
import com.sy.common.view.dialog.NewGuidancePopupDialog;
import com.sy.common.view.widget.LiverPlayView;
import com.sy.event.EventMessage;
import com.sy.event.IEventConst;
import com.sy.helper.GlideHelper;
import com.sy.helper.GlobalCtxHelper;
import com.sy.helper.SPHelper;
import com.sy.helper.StringHelper;
import com.sy.main.R;
import com.sy.main.model.bean.BannerInfo;
import com.sy.main.model.bean.IndexUserInfo;
import com.sy.main.presenter.HomeIndexPresenter;
import com.sy.main.view.iview.IHomeIndexView;
import com.sy.main.view.ui.activity.MainActivity;
import com.sy.main.view.ui.activity.PersonalDetailsActivity;
import com.sy.main.view.ui.adapter.CardLiverAdapter;
import com.sy.mine.view.ui.activity.VipPrivilegesDialogActivity;
import com.sy.permission.Acp;
import com.sy.permission.AcpOptions;
import com.sy.utils.DisplayUtil;
import com.sy.utils.KLog;
import com.sy.utils.ViewUtils;
import com.sy.view.widget.RadiusImageView;
import com.sy.zegochat.controller.ZegoLiveStreamController;
import com.sy.zegochat.ui.ChatRoomActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import unnamed.ChatCountDownTimer;
import unnamed.DiscoverCardAttachListener;
import unnamed.DiscoverCardClickListener;
import unnamed.GlobalLayoutMarginAdjuster;
import unnamed.LiveStartPermissionCallback;
import unnamed.MessageDialogCallback;
import unnamed.StringConcatHelper;
import unnamed.VideoManagerListenerImpl;

/**
 * 发现页：以卡片形式展示主播
 */
public class DiscoverCardFragment extends BaseLazyLoadFragment
        implements OnCardSwipeListener<UserInfo>, IZegoChatView, IHomeIndexView, IFollowStatusView, ILiveInfoView {

    /**
     * 布局容器和操作框布局
     */
    public RelativeLayout discoverLayout;

    /**
     * 主播卡片列表
     */
    public RecyclerView liverList;

    /**
     * 正在连接动画
     */
    public RelativeLayout rippleLayout;

    /**
     * 正在连接时转动的图标
     */
    public ImageView rippleImage;

    /**
     * 列表为空时的提示文案
     */
    public TextView emptyText;

    /**
     * 正在连接时中间用户头像
     */
    public RadiusImageView userHeaderImage;

    /**
     * Spins rippleImage from 0 to 360 degrees every 3000 ms with a linear interpolator, restarting
     * without end. It is created once in refreshUserInfo, restarted on every reload, and ended in
     * stopAnimations.
     */
    public ObjectAnimator rotateAnimator;

    /**
     * Three ripple rings, built lazily in refreshUserInfo and run on scaleViewOne, scaleViewTwo
     * and scaleViewThree. Each scales about its centre over 3000 ms while fading: ring one goes
     * 1.0→2.1 at alpha 0.8→0.5, ring two 2.1→3.2 at 0.5→0.2, ring three 3.2→4.3 at 0.2→0.1.
     * Because each ring starts where the previous one ends, the three read as one wave spreading
     * outward.
     */
    public AnimationSet rippleSetOne;
    public AnimationSet rippleSetTwo;
    public AnimationSet rippleSetThree;
    public View scaleViewOne;
    public View scaleViewTwo;
    public View scaleViewThree;
    /**
     * Pulses the avatar from 1.0 to 1.1 scale and back every 500 ms while the connecting animation
     * shows; it is cleared in stopAnimations.
     */
    public Animation avatarPulseAnimation;

    /**
     * 滑动操作框的指引
     */
    public View operateLayout;

    /**
     * 滑动操作框的指引的遮罩
     */
    public View operateShader;

    /**
     * 光标指引
     */
    public ImageView lightCursorImage;

    /**
     * 滑动操作框的指引-单次视频
     */
    public TextView callText;

    /**
     * 滑动操作框的指引-直播
     */
    public View liveLayout;

    /**
     * 滑动操作框的指引-直播
     */
    public ImageView liveImage;

    /**
     * 随机匹配
     */
    public RelativeLayout randomMatchArea;

    /**
     * 随机匹配文案
     */
    public TextView matchText;
    /**
     * Set when the account is refreshed or a type-2 balance request fails. While set,
     * updateCardLayout requests the balance again even when hasFreeTimes is false. It is cleared
     * once a balance with free times arrives.
     */
    public boolean randomMatchPending;
    /**
     * Starts true, so the first visible random-match area triggers a type-2 balance request. After
     * that it holds whether the last balance had freeTimes above 0.
     */
    public boolean hasFreeTimes = true;

    /**
     * 暂停时的时间戳
     */
    public long pauseTimeMillis;

    /**
     * The position onCardSettled waits for. It acts only when the settled position equals this
     * value, then resets it to 0. Other code moves it through getAndIncrementPosition and
     * setCurrentPosition.
     */
    public int currentPosition;

    /** 请求分页页码 */
    public int pageIndex = 1;

    /** true=可以请求账户余额，请求期间为 false */
    public boolean accountIdle = true;

    /**
     * Handles account-balance requests. The request type passed (0 or 2) is echoed back to
     * handleUserAccountBeanResult, which uses it to choose the follow-up.
     */
    public ZegoChatPresenter zegoChatPresenter;

    /**
     * Created in initData and set to null in onDestroy after its pending callbacks are removed.
     * Every delayed step checks it for null first, so nothing new is posted after destruction.
     */
    public Handler handler;

    /**
     * Swipe guidance popup, kept only while it is showing. Its dismiss listener sets this back to
     * null, and onDestroy dismisses it if it is still up.
     */
    public NewGuidancePopupDialog guidanceDialog;

    /** 余额提示弹窗中需要高亮的关键词 */
    public List<String> messageArgs;

    /** 当前用户为女性时显示直播操作区 */
    public boolean femaleLiveMode;

    /**
     * Drives the sweeping light over the operate area. It is rebuilt on each updateCardLayout and
     * destroyed when the stack empties in call mode or in onDestroy.
     */
    public LightCursorAnimationController lightCursorController;
    /** 光标动画的宽度值 */
    public int lightCursorWidth;

    /**
     * Last balance from a type-0 request. showPromptDialog(1) reads its charge, so that code needs
     * this set first.
     */
    public UserAccountBean accountBean;

    /**
     * Host of the card that last settled, taken from the card view's tag. Calls, statistics and
     * the chat room all use it.
     */
    public UserInfo currentUser;
    /**
     * The logged-in user, read in initData and again on EVENT_REFRESH_ACCOUNT. Its gender decides
     * between live mode and call mode in updateCardLayout.
     */
    public UserInfo selfUser;
    /**
     * Built lazily by startCountDown; stopStreamLiverWork cancels it and sets it to null.
     */
    public CountDownTimer countDownTimer;
    /**
     * Once forbidRefresh sets this, onFragmentResume never reloads, however long the fragment was
     * paused. Nothing here clears it.
     */
    public boolean refreshForbidden;
    /**
     * True between onPause and onResume. While it is set, video-result events are dropped and
     * account refreshes send no balance request.
     */
    public boolean paused;
    /**
     * True from reloadData(true) until showHomeIndexList calls reloadData(false). While true,
     * showHomeIndexList clears the adapter first and onFragmentResume skips its own reload.
     */
    public boolean refreshing;
    public FollowStatusPresenter followStatusPresenter;

    public CardLiverAdapter liverAdapter;

    // CardView's event
    public RecyclerView.OnChildAttachStateChangeListener attachStateListener;

    public HomeIndexPresenter homeIndexPresenter;

    public LiveInfoPresenter liveInfoPresenter;

    // Show player info
    public LiverPlayView liverPlayView;

    /**
     * Scale pulse of the call text, 1.0→1.2 and back every 500 ms, built once and restarted each
     * time call mode is laid out.
     */
    public ScaleAnimation callButtonAnimation;

    /**
     * Passed to VideoChatManager.startVideo when a call starts.
     */
    public VideoChatManager.VideoManagerListener videoManagerListener = new VideoManagerListenerImpl(this);

    public static RelativeLayout getDiscoverLayout(DiscoverCardFragment fragment) {
        return fragment.discoverLayout;
    }

    public static View getOperateShader(DiscoverCardFragment fragment) {
        return fragment.operateShader;
    }

    public static ZegoChatPresenter getZegoChatPresenter(DiscoverCardFragment fragment) {
        return fragment.zegoChatPresenter;
    }

    /**
     * Reuses an existing timer if one is present; otherwise builds a new one of 20000 ms with 1000
     * ms ticks. stopStreamLiverWork cancels it and sets it to null, so the next call builds a
     * fresh timer.
     */
    public static void startCountDown(DiscoverCardFragment fragment) {
        if (fragment.countDownTimer == null) {
            fragment.countDownTimer = new ChatCountDownTimer(fragment, 20000L, 1000L);
        }
        fragment.countDownTimer.start();
    }

    public static LiverPlayView getLiverPlayView(DiscoverCardFragment fragment) {
        return fragment.liverPlayView;
    }

    public static View getOperateLayout(DiscoverCardFragment fragment) {
        return fragment.operateLayout;
    }

    public static CardLiverAdapter getLiverAdapter(DiscoverCardFragment fragment) {
        return fragment.liverAdapter;
    }

    /**
     * Returns the value before the increment: with currentPosition 2 it returns 2 and leaves 3.
     */
    public static int getAndIncrementPosition(DiscoverCardFragment fragment) {
        return fragment.currentPosition++;
    }

    public static UserInfo getSelfUser(DiscoverCardFragment fragment) {
        return fragment.selfUser;
    }

    public static void requestVideoCall(DiscoverCardFragment fragment) {
        fragment.startVideoCall();
    }

    public static UserInfo getCurrentUser(DiscoverCardFragment fragment) {
        return fragment.currentUser;
    }

    public static boolean isAccountIdle(DiscoverCardFragment fragment) {
        return fragment.accountIdle;
    }

    public static void goneViews(DiscoverCardFragment fragment, View[] views) {
        fragment.gone(views);
    }

    /**
     * Returns the position it stores, so a caller can assign and use it in one expression.
     */
    public static int setCurrentPosition(DiscoverCardFragment fragment, int position) {
        fragment.currentPosition = position;
        return position;
    }

    /**
     * Returns the stored flag, the same way setCurrentPosition returns its position.
     */
    public static boolean setAccountIdle(DiscoverCardFragment fragment, boolean accountIdle) {
        fragment.accountIdle = accountIdle;
        return accountIdle;
    }

    /**
     * One-way switch: it disables the resume-time reload for the rest of this fragment's life.
     */
    public void forbidRefresh() {
        refreshForbidden = true;
    }

    public static DiscoverCardFragment newInstance() {
        return new DiscoverCardFragment();
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_discover_card;
    }

    @Override
    public void initBundleExtras(Bundle bundle) {

    }

    @Override
    public boolean isBindEventBus() {
        return true;
    }

    /**
     * Uses homeIndexPresenter, so initPresenter must already have run. refreshUserInfo shows the
     * connecting animation before page 1, with 10 items, is requested with the refresh flag set.
     */
    @Override
    public void initData() {
        selfUser = UserAccountManager.InstanceHolder.instance.getUserInfo();
        refreshUserInfo(selfUser);
        homeIndexPresenter.indexDiscover(true, pageIndex, 10);

        // The handler is created only after the request is sent. updateCardLayout and
        // showHomeIndexList return early while it is null.
        if (handler == null) {
            handler = new Handler();
        }
    }

    @Override
    public void initListener() {
        // Kept in a field so onDestroy can remove it from liverList.
        attachStateListener = new DiscoverCardAttachListener(this);
        liverList.addOnChildAttachStateChangeListener(attachStateListener);

        DiscoverCardClickListener clickListener = new DiscoverCardClickListener(this);

        // Button
        randomMatchArea.setOnClickListener(clickListener);
        operateLayout.setOnClickListener(clickListener);
        // The adapter reports the current follow state, so a followed host is unfollowed and an
        // unfollowed one followed. The position is passed back into handleFollowResult.
        liverAdapter.setOnFollowStatusChangeListener(((isFollow, liverId, position) -> {
            if (isFollow) {
                followStatusPresenter.unFollow(liverId, position);
            } else {
                followStatusPresenter.follow(liverId, position);
            }
        }));
    }

    @Override
    public void initPresenter(List<BasePresenter> presenterList) {
        // All four presenters take this fragment as their view, and each is added to presenterList
        // for the base class.
        homeIndexPresenter = new HomeIndexPresenter(this);
        zegoChatPresenter = new ZegoChatPresenter(this);
        followStatusPresenter = new FollowStatusPresenter(this);
        liveInfoPresenter = new LiveInfoPresenter(this, true);

        presenterList.add(homeIndexPresenter);
        presenterList.add(zegoChatPresenter);
        presenterList.add(followStatusPresenter);
        presenterList.add(liveInfoPresenter);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void initView(View view) {
        // ripple
        rippleLayout = view.findViewById(R.id.rl_rotate_ripple);
        rippleImage = view.findViewById(R.id.iv_rotate_ripple);

        // animation view
        userHeaderImage = view.findViewById(R.id.iv_user_header);
        scaleViewOne = view.findViewById(R.id.view_scale);
        scaleViewTwo = view.findViewById(R.id.view_scale_two);
        scaleViewThree = view.findViewById(R.id.view_scale_three);

        emptyText = view.findViewById(R.id.tv_empty);

        // The ripple area is made as tall as the screen width minus 88dp. For example, a 1080 px
        // wide screen at density 3 (88dp = 264 px) gives 816 px.
        ViewUtils.setViewHeight(rippleLayout,
                DisplayUtil.getScreenWidth() - GlobalCtxHelper.application.getResources().getDimensionPixelOffset(R.dimen.common_88dp));

        // 指引
        operateLayout = view.findViewById(R.id.fl_operate);
        operateShader = view.findViewById(R.id.iv_operate_shader);

        // 光标指引
        lightCursorImage = view.findViewById(R.id.iv_light_cursor);

        // 单次通话
        callText = view.findViewById(R.id.tv_call);

        // 直播模式
        liveLayout = view.findViewById(R.id.ll_live);
        liveImage = view.findViewById(R.id.iv_live);

        // 容器和操作指引
        discoverLayout = view.findViewById(R.id.rl_discover);

        // 随机匹配
        randomMatchArea = view.findViewById(R.id.rl_iv_random_match_area);
        matchText = view.findViewById(R.id.tv_match_text);

        // Card size comes from the screen: width minus 36dp and height minus 190dp. For example,
        // 1080 px wide at density 3 gives 1080 − 108 = 972 px. Both values go to the adapter, and
        // the height also goes to the layout adjuster.
        int cardWidth = DisplayUtil.getScreenWidth()
                - GlobalCtxHelper.application.getResources().getDimensionPixelOffset(R.dimen.common_36dp);
        int cardHeight = DisplayUtil.getScreenHeight()
                - GlobalCtxHelper.application.getResources().getDimensionPixelOffset(R.dimen.common_190dp);

        liverList = view.findViewById(R.id.rv_liver_list);
        liverList.setItemAnimator(new DefaultItemAnimator());
        // The same list instance is handed to both the adapter and the swipe callback.
        List<UserInfo> userInfoList = new ArrayList<>();
        liverAdapter = new CardLiverAdapter(userInfoList, cardWidth, cardHeight, user -> {
            // 跳转到主播详情
            PersonalDetailsActivity.actionStartForResult(getActivity(), user);
        });
        liverList.setAdapter(liverAdapter);

        /**
         * 创建ItemTouchHelper
         */
        CardItemTouchHelperCallback<UserInfo> cardCallback =
                new CardItemTouchHelperCallback<>(liverList, userInfoList, null);
        /**
         * 设置Card滑动的Listener
         */
        cardCallback.setCardSwipeListener(this);
        /**
         * 创建扩展的CardItemTouchHelper
         */
        ItemTouchHelper touchHelper = new ItemTouchHelper(cardCallback);
        /**
         * 创建扩展的CardLayoutManager
         */
        final CardSwipeLayoutManager cardLayoutManager = new CardSwipeLayoutManager(liverList, touchHelper, true);

        // The layout manager is set before the touch helper attaches, and it receives the touch
        // helper itself.
        liverList.setLayoutManager(cardLayoutManager);
        touchHelper.attachToRecyclerView(liverList);

        // Registered on discoverLayout with the computed card height. It is not removed anywhere
        // in this class.
        ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new GlobalLayoutMarginAdjuster(DiscoverCardFragment.this, cardHeight);
        discoverLayout.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Any result for request code 19 reloads from page 1, whatever the resultCode.
        if (requestCode == 19) {
            // Reload the card list.
            reloadData(true);
        }
    }

    @Override
    public void onCardSwiped(RecyclerView.ViewHolder viewHolder, UserInfo user, int direction) {
        // Swiping a card away only stops pulling its stream (false). The stream controller stays
        // alive for the next card.
        stopStreamLiverWork(false);
    }

    @Override
    public void onCardSwiping(RecyclerView.ViewHolder viewHolder, float ratio, int direction) {

    }

    @Override
    public void onCardSwipedClear() {
        // Called when the stack runs out. In call mode the pulsing call text and light cursor are
        // torn down and the guide hidden; live mode keeps its area. Both modes then reload page 1.
        if (!femaleLiveMode) {
            // 重置操作区
            callText.clearAnimation();
            if (lightCursorController != null) {
                lightCursorController.destroy();
                lightCursorController = null;
            }
            gone(callText, lightCursorImage, operateLayout, operateShader);
        }
        reloadData(true);
    }

    @Override
    public void onCardLoadMore() {
        // Unlike reloadData, this leaves refreshing as it is, so the next page is appended rather
        // than replacing the list.
        pageIndex++;
        homeIndexPresenter.indexDiscover(false, pageIndex, 10);
    }

    @Override
    public void onDestroy() {
        // Destroys the stream controller (true) before releasing it, and stops the ripple
        // animations before views and listeners are dropped.
        stopStreamLiverWork(true);
        ZegoLiveStreamController.getInstance().release();
        stopAnimations();
        if (null != attachStateListener) {
            liverList.removeOnChildAttachStateChangeListener(attachStateListener);
            attachStateListener = null;
        }
        if (guidanceDialog != null && guidanceDialog.isShowing()) {
            guidanceDialog.dismiss();
            guidanceDialog = null;
        }

        super.onDestroy();
        // Removed after super.onDestroy, so any delayed layout, guidance or cursor step still
        // queued is discarded.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        if (lightCursorController != null) {
            lightCursorController.destroy();
            lightCursorController = null;
        }
        if (callButtonAnimation != null) {
            callText.clearAnimation();
        }
    }

    @Override
    public void onEventBusListener(EventMessage msg) {
        if (msg == null) {
            return;
        }

        // accountIdle stops a second balance request while one is in flight. It is set back to
        // true in handleUserAccountBeanResult.
        if (msg.getTag() == IEventConst.EVENT_RECHARGE_FROM_DISCOVER) {
            // 查询余额后发起视频请求
            if (zegoChatPresenter == null || !accountIdle) {
                return;
            }
            accountIdle = false;

            showLoading(R.string.str_progress_loading);
            zegoChatPresenter.getUserAccountBean(0);
        } else if (msg.getTag() == IEventConst.EVENT_VIDEO) {
            // 视频请求结果
            if (paused || msg.getData() == null) {
                return;
            }

            VideoRequestBase videoRequestBase = (VideoRequestBase) msg.getData();
            final VideoRequest videoRequest = (VideoRequest) videoRequestBase.getData();
            // The chat room opens only when the code is success and the payload holds a
            // VideoRequest. Block codes show the server's text, if any, and unlisted codes are
            // ignored.
            if (videoRequestBase.getCode() == IMErrorCode.kSuccess.getCode() && videoRequest != null) {
                ChatRoomActivity.actionStart(getActivity(), videoRequest, currentUser);
            } else if (videoRequestBase.getCode() == IMErrorCode.kHostOnChatting.getCode()) {
                // 主播忙线
                showToast(R.string.str_the_user_is_busy);
            } else if (videoRequestBase.getCode() == IMErrorCode.kHostOffLine.getCode()) {
                // 主播离线
                showToast(R.string.str_the_user_is_offline);
            } else if (videoRequestBase.getCode() == IMErrorCode.kNotEnoughMoney.getCode()) {
                // 余额不足
                showPromptDialog(0);
            } else if (videoRequestBase.getCode() == IMErrorCode.HAS_BLOCKED.getCode()
                    || videoRequestBase.getCode() == IMErrorCode.BEEN_BLOCKED.getCode()) {
                if (StringHelper.isNotEmpty(videoRequestBase.getError())) {
                    showToast(videoRequestBase.getError());
                }
            }
        } else if (msg.getTag() == IEventConst.EVENT_REFRESH_ACCOUNT) {
            // Marks random match as pending and rereads the user. The type-2 balance request is
            // sent now if the fragment is running; otherwise the pending flag makes
            // updateCardLayout send it later.
            randomMatchPending = true;
            selfUser = UserAccountManager.InstanceHolder.instance.getUserInfo();
            if (!paused) {
                zegoChatPresenter.getUserAccountBean(2);
            }
        }
    }

    @Override
    public void onFragmentPause() {
        super.onFragmentPause();
        // 中断数据请求
        liveInfoPresenter.setStopRequestLiveInfo(true);
        // Read by onFragmentResume to measure how long the page was away.
        pauseTimeMillis = System.currentTimeMillis();
    }

    @Override
    public void onFragmentResume() {
        liveInfoPresenter.setStopRequestLiveInfo(false);

        // Live-info requests resume first, but no reload happens while one is already running or
        // reloads have been turned off.
        if (refreshing || refreshForbidden) {
            return;
        }

        // Reloads only after more than 10 s away. A resume 12000 ms after pausing reloads; one at
        // 8000 ms does not. pauseTimeMillis is 0 until the first pause, so the first resume never
        // reloads, and abs keeps a clock set backwards from blocking it.
        if (pauseTimeMillis > 0 && Math.abs(System.currentTimeMillis() - pauseTimeMillis) > 10 * 1000) {
            reloadData(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        paused = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        paused = false;
    }

    /**
     * With true, it starts the connecting animation, resets to page 1 and requests with the
     * refresh flag. With false, it only clears refreshing, which is how showHomeIndexList ends a
     * refresh.
     */
    public final void reloadData(boolean reload) {
        refreshing = reload;
        if (reload) {
            // 显示连接动画
            refreshUserInfo(UserAccountManager.InstanceHolder.instance.getUserInfo());

            pageIndex = 1;
            homeIndexPresenter.indexDiscover(true, pageIndex, 10);
        }
    }

    public void refreshUserAvatar(UserInfo userInfo) {
        // Loads the avatar only while the connecting animation is visible; otherwise it does
        // nothing.
        if (isVisible(rippleLayout)) {
            GlideHelper.loadImageFromUrl(userInfo.getAvatar(), userHeaderImage,
                            userInfo.isFemale() ? R.drawable.ic_default_female : R.drawable.ic_default_male);
        }
    }

    @Override
    public void showHomeIndexList(Boolean hasMore, IndexUserInfo data) {
        // Clearing happens before any records are added, so a refresh replaces the stack rather
        // than extending it.
        if (refreshing) {
            // 刷新时清空列表
            liverAdapter.clear();
        }

        // An empty first page shows the stack only if cards remain. After a refresh the adapter
        // was just cleared, so the count is 0 and the empty text shows. An empty later page
        // changes nothing on screen.
        if (pageIndex == 1 && (data == null || data.getRecords() == null || data.getRecords().size() == 0)) {
            updateCardLayout(liverAdapter.getItemCount() >= 1);
        } else if (data != null && data.getRecords() != null && data.getRecords().size() > 0) {
            liverAdapter.addMoreLivers(data.getRecords());
            updateCardLayout(true);
        }
        // Ends the refresh whichever branch ran, including when nothing was added.
        reloadData(false);

        // The guidance shows only while the stored flag is still at its default true, and only
        // when more pages exist. Dismissing it writes false, so it appears once. It is posted 500
        // ms later, after the layout update has been queued.
        if (hasMore && SPHelper.getBoolean("SP_SWIPE_GUIDANCE", true)) {
            if (handler == null) {
                KLog.d("showNewGuidance Handler has been reset");
                return;
            }
            handler.postDelayed(() -> {
                // An instance that is still set is shown again rather than rebuilt.
                if (guidanceDialog == null) {
                    guidanceDialog = new NewGuidancePopupDialog(getActivity());
                    guidanceDialog.setDismissListener(() -> {
                        SPHelper.saveBoolean("SP_SWIPE_GUIDANCE", false);
                        if (selfUser.isFemale()) {
                            // 女性用户才需要
                            sendEventBus(IEventConst.EVENT_ALLOW_POPUP_REMIND, Boolean.valueOf(true));
                        }
                        guidanceDialog = null;
                    });
                }
                guidanceDialog.show();
            }, 500);
        }
    }

    /**
     * 结束连接动画，根据是否有主播显示卡片列表或空提示
     */
    public final void updateCardLayout(boolean hasLivers) {
        // Everything below runs 500 ms later, so the ripple stays on screen for at least that long
        // after the data arrives.
        if (handler == null) {
            KLog.d("stopLoading Handler has been reset");
            return;
        }
        handler.postDelayed(() -> {
            stopAnimations();
            gone(rippleLayout, scaleViewThree);
            if (hasLivers) {
                gone(emptyText);
                visible(operateLayout, operateShader);
                // The gender is read from selfUser each time, so a changed account switches mode
                // on the next layout.
                if (selfUser.isFemale()) {
                    femaleLiveMode = true;
                    visible(liverList, liveLayout);
                    gone(callText, randomMatchArea, matchText);
                    GlideHelper.loadImageFromRes(R.drawable.ic_operate_live, liveImage);
                } else {
                    femaleLiveMode = false;
                    visible(liverList, callText, randomMatchArea, matchText);
                    gone(liveLayout);
                    if (callButtonAnimation == null) {
                        callButtonAnimation = new ScaleAnimation(1.0f, 1.2f, 1.0f, 1.2f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
                                ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
                        callButtonAnimation.setDuration(500);
                        callButtonAnimation.setInterpolator(GlobalCtxHelper.application, android.R.anim.accelerate_decelerate_interpolator);
                        callButtonAnimation.setRepeatMode(Animation.REVERSE);
                        callButtonAnimation.setRepeatCount(Animation.INFINITE);
                        callButtonAnimation.setFillAfter(false);
                    }
                    callText.startAnimation(callButtonAnimation);
                }
                // Any earlier controller is destroyed first, so repeated layouts never leave two
                // cursors running.
                if (lightCursorController != null) {
                    lightCursorController.destroy();
                    lightCursorController = null;
                }
                // Only the bitmap bounds are decoded, and only once; the width is cached in
                // lightCursorWidth.
                if (lightCursorWidth == 0) {
                    // 只解码尺寸，获取光标图片宽度
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeResource(GlobalCtxHelper.application.getResources(),
                            R.drawable.ic_button_gradient_without_shader, options);
                    lightCursorWidth = options.outWidth;
                }
                // Checked again inside the delayed step, because onDestroy may have cleared the
                // handler during the 500 ms wait.
                if (handler == null) {
                    KLog.d("Animation Handler has been reset");
                    return;
                }
                // The callback given to the controller starts it again 1000 ms after being called,
                // and the first start comes 1500 ms after layout, when the cursor image also
                // becomes visible. The null check guards against a destroy in between.
                lightCursorController = new LightCursorAnimationController(lightCursorImage, lightCursorWidth,
                        () -> handler.postDelayed(() -> {
                            if (lightCursorController != null) {
                                lightCursorController.start();
                            }
                        }, 1000));
                handler.postDelayed(() -> {
                    lightCursorImage.setVisibility(View.VISIBLE);
                    if (lightCursorController != null) {
                        lightCursorController.start();
                    }
                }, 1500);
            } else {
                visible(emptyText);
                if (!selfUser.isFemale()) {
                    visible(randomMatchArea, matchText);
                }
                gone(operateLayout, operateShader);
            }
            // A balance is fetched only while the random-match area shows and either free times
            // remain or a refresh is pending.
            if (isVisible(randomMatchArea) && (hasFreeTimes || randomMatchPending)) {
                zegoChatPresenter.getUserAccountBean(2);
            }
        }, 500);
    }

    @Override
    public void handleUserAccountBeanResult(UserAccountBean accountBean, String errorInfo, int requestType) {
        // Every result, success or failure, ends loading and frees accountIdle, whatever the
        // request type. Types other than 0 and 2 do nothing more.
        hideLoading();
        accountIdle = true;

        if (requestType == 0) {
            if (accountBean != null) {
                DiscoverCardFragment.this.accountBean = accountBean;
                // 视频通话，校验余额之类
                if (currentUser == null || currentUser.getChatPrice() <= 0) {
                    showToast(R.string.str_error);
                    return;
                }
                if (!VideoChatManager.getInstance().checkIsEnoughMin(currentUser.getChatPrice(), accountBean, 1)) {
                    // With too little balance, the recharge prompt needs a BaseActivity host;
                    // otherwise nothing happens.
                    if (getActivity() == null || !(getActivity() instanceof BaseActivity)) {
                        return;
                    }
                    // 余额不足
                    showPromptDialog(0);
                } else {
                    // 呼叫通话
                    NettyClient.getInstance().videoAsk(VideoSourceEnum.ACTION, currentUser.getId(), false);
                }
            } else {
                if (StringHelper.isNotEmpty(errorInfo)) {
                    showToast(errorInfo);
                }
            }
        } else if (requestType == 2) {
            if (accountBean != null) {
                // A balance with free times marks the free-match look and clears the pending flag.
                // Otherwise the button switches to the paid or VIP text.
                hasFreeTimes = accountBean.getFreeTimes() > 0;
                // 有免费次数
                if (hasFreeTimes) {
                    randomMatchPending = false;
                    matchText.setBackgroundResource(R.drawable.bg_home_free_random_match);
                    matchText.setText(R.string.str_free_match);
                } else {
                    updateMatchButton();
                }
            } else {
                // On failure it stays pending, so the next layout asks again. The text changes
                // only if free times were already known to be used up.
                randomMatchPending = true;
                if (!hasFreeTimes) {
                    updateMatchButton();
                }
            }
        }
    }

    @Override
    public void handleFollowResult(int position, boolean isFollow) {
        // Only a successful follow is acted on. The unfollow result is ignored here, so the card's
        // state changes only when following.
        if (isFollow) {
            showToast(R.string.str_followed);
            StringConcatHelper.postEvent(IEventConst.EVENT_GET_FOLLOW_INFO, EventBus.getDefault());
            liverAdapter.changeFollowStatus(position);
        }
    }

    /**
     * 更新随机匹配区域文案
     */
    public final void updateMatchButton() {
        // VIP users see the plain random-match text; others see the text about getting free
        // matches.
        matchText.setBackgroundResource(R.drawable.bg_home_recharge_random_match);

        UserAccountManager manager = UserAccountManager.InstanceHolder.instance;
        if (manager.getUserInfo().isVip()) {
            matchText.setText(R.string.str_random_match);
        } else {
            matchText.setText(R.string.str_get_free_matches_newline);
        }
    }

    @Override
    public void showUserInfo(UserInfo user, boolean isCache) {
        if (user != null) {
            // Copies only the fresh chat price onto currentUser, then always asks for a type-0
            // balance, whose result runs the price check and the call.
            currentUser.setChatPrice(user.getChatPrice());
            KLog.a(2, "主播最新单价:", currentUser.getChatPrice());
        }
        // 获取自己最新的余额
        zegoChatPresenter.getUserAccountBean(0);
    }

    /**
     * 停止主播推流和停止主播连接等相关的工作
     *
     * @param destroyLive true=销毁推流控制器，false=只停止拉流
     */
    public void stopStreamLiverWork(boolean destroyLive) {
        // 关闭倒计时
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        // 进行一些结束窗口销毁操作等
        if (liverPlayView != null) {
            // The presenter's live-info request is cancelled and later results are marked to be
            // ignored, and the play view is hidden and set to null. onCardSettled then looks up
            // the next card's view.
            liveInfoPresenter.cancelLiverDisposable();
            liveInfoPresenter.setDisposeResult(true);
            if (liverPlayView != null) {
                gone(liverPlayView);
                liverPlayView = null;
            }
        }

        // The stream listener is detached in both modes. true destroys the controller, while false
        // only stops the pull stream.
        ZegoLiveStreamController.getInstance().setOnZegoLiveStreamListener(null);
        if (destroyLive) {
            ZegoLiveStreamController.getInstance().destroy();
        } else {
            ZegoLiveStreamController.getInstance().stopPlayStream();
        }

    }

    /**
     * 请求直播信息结束后进行处理
     */
    @Override
    public void handleLiveInfoResult(Long streamId, long currentViewUserId) {
        // A null or non-positive stream id means no live stream, and nothing happens.
        if (streamId == null || streamId <= 0) {
            return;
        }

        // Playback needs the play view set by onCardSettled. The view shows its loading state
        // before the camera and microphone permission request, whose callback gets the stream id
        // and viewer id.
        if (liverPlayView != null) {
            // 申请相机和录音权限
            liverPlayView.unlockVipStats();
            visible(liverPlayView);
            liverPlayView.liveLoading();
            Context context = GlobalCtxHelper.application;
            AcpOptions permissionOption = new AcpOptions.Builder()
                    .setPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
                    .build();
            Acp.getInstance(context).request(permissionOption, new LiveStartPermissionCallback(this, streamId, currentViewUserId));
        }
    }

    /**
     * A null user skips only the avatar; the rest of the reset still runs.
     */
    public final void refreshUserInfo(UserInfo userInfo) {
        if (userInfo != null) {
            GlideHelper.loadImageFromUrl(userInfo.getAvatar(), userHeaderImage,
                    userInfo.isFemale() ? R.drawable.ic_default_female : R.drawable.ic_default_male);
        }

        // 重置
        gone(emptyText, liverList, operateLayout, operateShader, randomMatchArea, matchText);

        // 显示连接动画
        visible(rippleLayout, scaleViewThree);
        // Each animation is created once and reused, so repeated reloads restart the same objects.
        if (rotateAnimator == null) {
            // ripple rotate
            rotateAnimator = ObjectAnimator.ofFloat(rippleImage, "rotation", 0, 360);
            rotateAnimator.setDuration(3000);
            rotateAnimator.setRepeatCount(ObjectAnimator.INFINITE);
            rotateAnimator.setRepeatMode(ObjectAnimator.RESTART);
            rotateAnimator.setInterpolator(new LinearInterpolator());
        }
        rotateAnimator.start();
        if (avatarPulseAnimation == null) {
            avatarPulseAnimation = new ScaleAnimation(1.0f, 1.1f, 1.0f, 1.1f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
                    ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
            avatarPulseAnimation.setDuration(500);
            avatarPulseAnimation.setInterpolator(GlobalCtxHelper.application, android.R.anim.accelerate_decelerate_interpolator);
            avatarPulseAnimation.setRepeatMode(Animation.REVERSE);
            avatarPulseAnimation.setRepeatCount(Animation.INFINITE);
            avatarPulseAnimation.setFillAfter(false);
        }
        userHeaderImage.startAnimation(avatarPulseAnimation);

        // scale
        if (rippleSetOne == null) {
            rippleSetOne = new AnimationSet(true);
            Animation scaleSetOne = new ScaleAnimation(1.0f, 2.1f, 1.0f, 2.1f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
                    ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
            scaleSetOne.setDuration(3000);
            scaleSetOne.setRepeatCount(Animation.INFINITE);
            // The alpha has no duration of its own. The set was created with shareInterpolator
            // true, and its setDuration(3000) applies to every child.
            Animation alpha = new AlphaAnimation(0.8f, 0.5f);
            alpha.setRepeatCount(Animation.INFINITE);
            rippleSetOne.setDuration(3000);
            rippleSetOne.addAnimation(scaleSetOne);
            rippleSetOne.addAnimation(alpha);
            rippleSetOne.setInterpolator(new LinearInterpolator());
        }

        if (rippleSetTwo == null) {
            rippleSetTwo = new AnimationSet(true);
            Animation scaleSetTwo = new ScaleAnimation(2.1f, 3.2f, 2.1f, 3.2f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
                    ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
            scaleSetTwo.setDuration(3000);
            scaleSetTwo.setRepeatCount(ScaleAnimation.INFINITE);
            Animation alphaSetTwo = new AlphaAnimation(0.5f, 0.2f);
            alphaSetTwo.setRepeatCount(Animation.INFINITE);
            rippleSetTwo.setDuration(3000);
            rippleSetTwo.addAnimation(scaleSetTwo);
            rippleSetTwo.addAnimation(alphaSetTwo);
            rippleSetTwo.setInterpolator(new LinearInterpolator());
        }

        if (rippleSetThree == null) {
            rippleSetThree = new AnimationSet(true);
            Animation scaleSetThree = new ScaleAnimation(3.2f, 4.3f, 3.2f, 4.3f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f,
                    ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
            scaleSetThree.setDuration(3000);
            scaleSetThree.setRepeatCount(ScaleAnimation.INFINITE);
            Animation alphaSetThree = new AlphaAnimation(0.2f, 0.1f);
            alphaSetThree.setRepeatCount(Animation.INFINITE);
            rippleSetThree.setDuration(3000);
            rippleSetThree.addAnimation(scaleSetThree);
            rippleSetThree.addAnimation(alphaSetThree);
            rippleSetThree.setInterpolator(new LinearInterpolator());
        }
        // All three rings start together; scaleViewThree is the only ring view that
        // refreshUserInfo makes visible.
        scaleViewOne.startAnimation(rippleSetOne);
        scaleViewTwo.startAnimation(rippleSetTwo);
        scaleViewThree.startAnimation(rippleSetThree);
    }

    /**
     * Clears the ring and avatar animations. end() moves the rotation to its final value of 360
     * degrees, which looks the same as 0.
     */
    public final void stopAnimations() {
        scaleViewOne.clearAnimation();
        scaleViewTwo.clearAnimation();
        scaleViewThree.clearAnimation();
        userHeaderImage.clearAnimation();
        if (null != rotateAnimator) {
            rotateAnimator.end();
        }
    }

    /**
     * 卡片切换后请求当前卡片主播的直播信息
     */
    public static void onCardSettled(DiscoverCardFragment fragment, View view, int position) {
        // Only the position currentPosition is waiting for counts. The value is then reset to 0
        // for the next settle.
        if (fragment.currentPosition != position) {
            return;
        }
        fragment.currentPosition = 0;
        // The host is read from the card view's tag, so the adapter must tag each card with its
        // UserInfo.
        fragment.currentUser = (UserInfo) view.getTag();
        // A play view from the previous card is torn down first, which also sets it to null so the
        // lookup below uses this card.
        if (fragment.liverPlayView != null) {
            fragment.stopStreamLiverWork(false);
        }
        if (fragment.currentUser != null) {
            KLog.e("slide nickName = " + fragment.currentUser.getNickname());
            if (fragment.liverPlayView == null) {
                fragment.liverPlayView = view.findViewById(R.id.liver_play_view);
                fragment.liverPlayView.setOnViewClickListener(clickType -> {
                    // Click type 2 on the play view opens the VIP privileges dialog.
                    if (clickType == 2) {
                        VipPrivilegesDialogActivity.actionStart(fragment.getActivity(), 4);
                    }
                });
            }

            // Results are accepted again before the new request, undoing the dispose flag set by
            // stopStreamLiverWork.
            fragment.liveInfoPresenter.setDisposeResult(false);
            fragment.liveInfoPresenter.getLiveInfo(fragment.currentUser.getId());
        }
    }

    public final void startVideoCall() {
        // 发起视频会话
        if (NettyClient.getInstance().isConnected()) {
            StatisticsManager.getInstance()
                    .saveCommonEvent(EventIdEnum.CLICK_CALL,
                            StringConcatHelper.concatAccount(UserAccountManager.InstanceHolder.instance, new StringBuilder(), ""),
                            StringConcatHelper.concatUser(currentUser, new StringBuilder(), ""), "DISCOVER");
            if (currentUser != null) {
                VideoChatManager.getInstance().startVideo(videoManagerListener);
            } else {
                showToast(R.string.str_error_and_try_again);
            }
        } else if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).tryConnectSocket();
        }
    }

    /**
     * Code 0 is low balance, 1 the balance limit and the busy code a busy host. The offline code
     * alone reaches the last branch; any other code, including 4, gets empty texts.
     */
    public final void showPromptDialog(int code) {
        if (getActivity() == null) {
            return;
        }
        String message = "";
        String rightButtonText = "";
        String leftButtonText = null;
        if (code == 0) {
            // 余额不足
            message = StringHelper.ls(com.sy.common.R.string.str_no_balance);
            leftButtonText = StringHelper.ls(com.sy.common.R.string.str_no);
            rightButtonText = StringHelper.ls(com.sy.common.R.string.str_recharge);
        } else if (code == 1) {
            // 余额上限提示
            int maxRechargeStrategy = accountBean.getCharge();
            message = StringHelper.ls(com.sy.common.R.string.str_my_balance_limit_format, maxRechargeStrategy);
            leftButtonText = StringHelper.ls(com.sy.common.R.string.str_carry_on);
            rightButtonText = StringHelper.ls(com.sy.common.R.string.str_recharge);
            // The list is reused and refilled, holding the charge value and "3" as the words to
            // highlight.
            if (messageArgs == null) {
                messageArgs = new ArrayList<>();
            } else {
                messageArgs.clear();
            }
            messageArgs.add(String.valueOf(maxRechargeStrategy));
            messageArgs.add(String.valueOf(3));
        } else if (code == IMErrorCode.kHostOnChatting.getCode()) {
            // 对方在忙线
            // 记录主播忙线
            StatisticsManager.getInstance()
                    .saveCommonEvent(EventIdEnum.DIAL_CRASH,
                            StringConcatHelper.concatAccount(UserAccountManager.InstanceHolder.instance, new StringBuilder(), ""),
                            StringConcatHelper.concatUser(currentUser, new StringBuilder(), ""), "DISCOVER");
            message = StringHelper.ls(com.sy.common.R.string.str_other_part_busy);
            rightButtonText = StringHelper.ls(com.sy.common.R.string.str_ok);
        } else if (code == 4 || code != IMErrorCode.kHostOffLine.getCode()) {
            // 未知错误
            message = "";
            rightButtonText = "";
            leftButtonText = "";
        } else {
            // 对方离线
            message = StringHelper.ls(com.sy.common.R.string.str_other_part_offline);
            rightButtonText = StringHelper.ls(com.sy.common.R.string.str_ok);
            StatisticsManager.getInstance()
                    .saveCommonEvent(EventIdEnum.DIAL_OFFLINE_FEMALE,
                            StringConcatHelper.concatAccount(UserAccountManager.InstanceHolder.instance, new StringBuilder(), ""),
                            StringConcatHelper.concatUser(currentUser, new StringBuilder(), ""), "DISCOVER");
            leftButtonText = null;
        }
        // The callback is given the same code, so button handling can tell the cases apart.
        showMessageDialog(true, R.drawable.bg_custom_dialog_permission, message, leftButtonText, rightButtonText, 0, 0, new MessageDialogCallback(this, code));
        // Colouring runs after the dialog is shown, and only for the limit message, whose
        // arguments were just filled.
        if (code == 1) {
            setKeyWordsTextColor(message, ContextCompat.getColor(GlobalCtxHelper.application, com.sy.common.R.color.color_FF4A6C), messageArgs);
        }
    }

    /**
     * Required by the view interfaces; this page shows no mass messages, banners, nation lists or
     * call durations.
     */
    @Override
    public void sendMassMessage(String content, String extra, List<Long> userIds, String type) {

    }

    @Override
    public void showBannerList(List<BannerInfo> bannerList) {

    }

    @Override
    public void showLiverNationList(List<String> nationList) {

    }

    @Override
    public void videoCallDuration(ChatRequest request, VideoRecordMessage message, long duration) {

    }
}
