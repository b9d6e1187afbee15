/*
 * Full-screen matching screen. actionStart passes a match type, a free count, a balance and a
 * screen point as extras, and initBundleExtras then shows either the matching message or a
 * recharge prompt. startMatch records the start time, logs statistics, sends a match request
 * through NettyClient and starts a 60-second countdown. Outcomes arrive as event-bus messages: a
 * success event fetches the partner's user info after 3 seconds, and its callback either shows the
 * partner and opens ChatRoomActivity or falls back to failure. Failure shows a toast and closes
 * the screen after 3 seconds. The shared handler, matching flag, matchId and videoRequest tie
 * these callbacks together.
 */
package com.sy.main.view.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.sy.base.BaseActivity;
import com.sy.base.presenter.BasePresenter;
import com.sy.common.account.UserAccountManager;
import com.sy.common.account.UserInfo;
import com.sy.common.mvp.iview.IGetUserInfoView;
import com.sy.common.mvp.iview.IZegoChatView;
import com.sy.common.mvp.model.bean.UserAccountBean;
import com.sy.common.mvp.presenter.GetUserInfoPresenter;
import com.sy.common.mvp.presenter.ZegoChatPresenter;
import com.sy.common.net.socket.VideoSourceEnum;
import com.sy.common.net.socket.model.VideoRecordMessage;
import com.sy.common.net.socket.netty.NettyClient;
import com.sy.common.net.socket.request.ChatRequest;
import com.sy.common.net.socket.request.VideoRequest;
import com.sy.common.statistics.AFInAppEventHelper;
import com.sy.common.statistics.EventIdEnum;
import com.sy.common.statistics.FireBaseEventHelper;
import com.sy.common.statistics.StatisticsManager;
import com.sy.common.utils.RegionUtil;
import com.sy.event.EventMessage;
import com.sy.event.IEventConst;
import com.sy.helper.DateHelper;
import com.sy.helper.GlideHelper;
import com.sy.helper.GlobalCtxHelper;
import com.sy.helper.SPHelper;
import com.sy.helper.StringHelper;
import com.sy.main.R;
import com.sy.permission.Acp;
import com.sy.permission.AcpOptions;
import com.sy.utils.DisplayUtil;
import com.sy.utils.KLog;
import com.sy.utils.NavigationBarUtils;
import com.sy.view.widget.RadiusImageView;
import com.sy.zegochat.ui.ChatRoomActivity;

import java.util.List;

import unnamed.StringConcatHelper;
import unnamed.FastMatchClickListener;
import unnamed.FastMatchPermissionCallback;
import unnamed.MatchCountDownTimer;

/**
 * 快速匹配页面
 */
public class FastMatchActivity extends BaseActivity implements IGetUserInfoView, IZegoChatView {

    /** 匹配信息 */
    private VideoRequest videoRequest;
    /**
     * Set by getUserInfoResult even when it is null, but showMatchResult(true) is only reached
     * when it is non-null.
     */
    private UserInfo otherUserInfo;
    /**
     * Sent with the match request and copied onto videoRequest before the chat room opens.
     */
    private int matchUserType;
    /**
     * Any value above 0 shows the matching message whatever the balance is, and it gates the AF
     * tracking calls.
     */
    public int freeTime;
    /**
     * Compared with requiredCharge only once, in initBundleExtras.
     */
    public int balance;
    /**
     * Wall-clock milliseconds set in startMatch, and reported as a string in the CLOSE_MATCH
     * event.
     */
    private long startTime;
    /**
     * Filled in from the match-request response event and used when cancelling the match; it stays
     * 0 if no response arrived.
     */
    public long matchId;

    /** 匹配员区域的View */
    private ImageView cancelButton;
    private ImageView mineHeaderBgImage;
    private ImageView otherHeaderBgImage;
    private RadiusImageView mineHeaderImage;
    private RadiusImageView otherHeaderImage;
    private TextView mineGenderAge;
    private TextView otherGenderAge;
    private ImageView countryLogo;
    private TextView countryName;
    private TextView otherNickname;
    private TextView matchingMessage;
    private TextView rechargeMessage;
    private TextView rechargeButton;

    /**
     * Taken from the header drawables and started in onCreate, the other one 1600 ms later;
     * onDestroy stops both.
     */
    private AnimationDrawable mineHeaderAnimation;
    private AnimationDrawable otherHeaderAnimation;

    private ImageView matchRightImage;
    private ImageView fastMatchingImage;
    /**
     * Non-null only after a successful match, and onDestroy uses that to decide whether to clear
     * matchRightImage's animation.
     */
    private TranslateAnimation matchAnimation;
    /**
     * Created in onCreate and set to null in onDestroy after its callbacks are removed, so the
     * null checks before postDelayed stop any new scheduling after destruction.
     */
    private Handler handler;

    private ZegoChatPresenter zegoChatPresenter;

    private GetUserInfoPresenter userInfoPresenter;
    /**
     * Becomes false on the terminate event, after which a delayed success does nothing and a
     * user-info result is treated as failure.
     */
    public boolean matching = true;

    /**
     * Reread from SPHelper only when freeTime is above 0; otherwise the Firebase events get its
     * current value, initially 0.
     */
    public int matchPeriod = 0;

    /**
     * Balance threshold. With freeTime 0, a balance of 1999 shows the recharge prompt and 2000
     * shows the matching message; an account charge of 2000 or more also starts matching.
     */
    public int requiredCharge = 2000;

    /**
     * Runs 60000 ms in 1000 ms ticks, with its behaviour in MatchCountDownTimer. onDestroy sets it
     * to null, so a later startMatch skips starting it.
     */
    private CountDownTimer countDownTimer = new MatchCountDownTimer(this, 60000,1000);

    /**
     * Returns without doing anything for a null or finishing activity.
     */
    public static void actionStart(Activity activity, int matchUserType, int freeTime, int balance){
        if(activity == null || activity.isFinishing()){
            return;
        }
        int screenWidth = DisplayUtil.getScreenWidth();
        int screenHeight = DisplayUtil.getScreenHeight();
        // Horizontal centre, 80 dp above the bottom. For example, a 1080x2340 screen at density 3
        // gives the point (540, 2100).
        int clickX = screenWidth / 2;
        int clickY = screenHeight - DisplayUtil.dip2px(activity, 80);
        activity.startActivity(new Intent(activity, FastMatchActivity.class).putExtra("EXTRA_MATCH_USER_TYPE", matchUserType)
                .putExtra("EXTRA_FREE_TIME", freeTime).putExtra("balance", balance)
                .putExtra("CLICK_X", clickX).putExtra("CLICK_Y", clickY));
    }

    @Override
    public int getLayoutId() {
        return R.layout.ac_fast_match;
    }

    @Override
    public boolean isImmersionBarEnabled() {
        //设置共同沉浸式样式
      return false;
    }

    @Override
    public boolean isBindEventBus() {
        return true;
    }

    @Override
    public boolean isTitleBarEnabled() {
        return false;
    }

    @Override
    public void initBundleExtras(Bundle bundle) {
        matchUserType = bundle.getInt("EXTRA_MATCH_USER_TYPE");
        freeTime = bundle.getInt("EXTRA_FREE_TIME");
        // The explicit default of 0 also covers callers that omit the balance extra.
        balance = bundle.getInt("balance", 0);

        // Free count first, then balance: freeTime 1 with balance 0 still shows the matching
        // message.
        if(freeTime > 0){
            // 有免费对话次数的用户
            invisible(rechargeMessage, rechargeButton);
            visible(matchingMessage);
        } else if (balance >= requiredCharge) {
            // 余额充足的用户
            invisible(rechargeMessage, rechargeButton);
            visible(matchingMessage);
        } else {
            // 余额不足的用户
            visible(rechargeMessage, rechargeButton);
            invisible(matchingMessage);
        }
    }

    @Override
    public void initPresenter(List<BasePresenter> presenters) {
        // Both presenters are added to the list supplied by the base activity.
        userInfoPresenter = new GetUserInfoPresenter(this);
        zegoChatPresenter = new ZegoChatPresenter(this);
        presenters.add(userInfoPresenter);
        presenters.add(zegoChatPresenter);
    }

    @Override
    public void initWindowAttribute() {
        NavigationBarUtils.forceFullScreen(getWindow());  // 设置全屏，以隐藏通知栏
    }

    @Override
    public void initView() {
        // 匹配中区域的View
        matchRightImage = findViewById(R.id.iv_match_right);
        fastMatchingImage = findViewById(R.id.iv_fast_matching);
        mineHeaderBgImage = findViewById(R.id.iv_mine_header_bg);
        otherHeaderBgImage = findViewById(R.id.iv_other_header_bg);
        mineHeaderImage = findViewById(R.id.iv_mine_header);
        otherHeaderImage = findViewById(R.id.iv_other_header);
        mineGenderAge = findViewById(R.id.tv_mine_gender_age);
        otherGenderAge = findViewById(R.id.tv_other_gender_age);
        countryLogo = findViewById(R.id.iv_country_logo);
        countryName = findViewById(R.id.tv_country_name);
        otherNickname = findViewById(R.id.tv_other_nickname);
        matchingMessage = findViewById(R.id.tv_matching_message);
        rechargeMessage = findViewById(R.id.tv_recharge_message);
        rechargeButton = findViewById(R.id.tv_recharge);
        cancelButton = findViewById(R.id.iv_cancel);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Asks for camera, microphone and storage permissions; FastMatchPermissionCallback
        // receives this activity and handles the outcome.
        Acp.getInstance(GlobalCtxHelper.application).request(new AcpOptions.Builder()
                                .setPermissions(Manifest.permission.CAMERA,
                                                Manifest.permission.RECORD_AUDIO,
                                                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                .build(),
                        new FastMatchPermissionCallback(this));
    }

    @Override
    public void initListener() {
        // One listener instance serves both the cancel and recharge buttons.
        FastMatchClickListener fastMatchClickListener = new FastMatchClickListener(this);
        cancelButton.setOnClickListener(fastMatchClickListener);
        rechargeButton.setOnClickListener(fastMatchClickListener);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Portrait is locked on every SDK level except 26.
        if(Build.VERSION.SDK_INT != 26) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        NavigationBarUtils.hideNavigationBar(getWindow());
        super.onCreate(savedInstanceState);

        KLog.log(2, "startFastMatchPeriod:", matchPeriod);
        GlideHelper.loadImageFromRes(R.drawable.ic_heart_match_loading, fastMatchingImage);
        // The cast needs the layout's header background to be an AnimationDrawable, and
        // getDrawable needs the view to be bound by this point.
        mineHeaderAnimation = (AnimationDrawable) mineHeaderBgImage.getDrawable();
        mineHeaderAnimation.start();
        if(null == handler)
            handler = new Handler();
        // Posting through handler staggers the second animation by 1.6 s and lets onDestroy drop
        // it if the screen closes first.
        handler.postDelayed(() -> {
            otherHeaderAnimation = (AnimationDrawable) otherHeaderBgImage.getDrawable();
            otherHeaderAnimation.start();
        }, 1600);
    }

    /**
     * 开始发送速配
     */
    public void startMatch() {
        KLog.log(5, "FastMatch开始发送im匹配=======111======>", "速配开始");
        //统计
        startTime = System.currentTimeMillis();//记录匹配开始
        // The free count goes into the start-match statistic along with the account string.
        StatisticsManager.getInstance().saveExtraTimesEvent(EventIdEnum.START_MATCH, StringConcatHelper.concatAccount(UserAccountManager.getInstance(), new StringBuilder(), ""), "", "", freeTime);
        NettyClient.getInstance().videoAsk(VideoSourceEnum.MATCH, matchUserType, 0, false);
        // The null check covers calls made after onDestroy has released the timer.
        if(countDownTimer != null) {
            countDownTimer.start();
        }
    }

  /**
   * 显示匹配结果
   *
   * @param success 是否匹配成功
   */
  public void showMatchResult(boolean success) {
    if (success) {
        // Only reached from getUserInfoResult after it has checked that the user info is non-null.
        GlideHelper.loadImageFromUrl(otherUserInfo.getAvatar(), otherHeaderImage);
        visible(otherGenderAge);
        String birthday = otherUserInfo.getBirthday();
        // The age is set only for a non-empty birthday; otherwise the text keeps its layout value.
        if(StringHelper.isNotEmpty(birthday)){
            otherGenderAge.setText(String.valueOf(DateHelper.getAgeFromBirthTime(birthday)));
        }
        otherNickname.setText(otherUserInfo.getNickname());
        if(StringHelper.isEmpty(otherUserInfo.getNation())) {
            countryName.setText(R.string.str_default_region);
            countryLogo.setImageResource(R.drawable.ic_default_region);
        } else {
            countryName.setText(otherUserInfo.getNation());
            // A logo id of 0 or less means no logo, so the default region image is used instead.
            if(RegionUtil.getInstance().getCountryLogo(otherUserInfo.getNation())>0) {
                countryLogo.setImageResource(RegionUtil.getInstance().getCountryLogo(otherUserInfo.getNation()));
            } else {
                countryLogo.setImageResource(R.drawable.ic_default_region);
            }
        }
        // Cancel is hidden once a partner is shown.
        invisible(cancelButton);
        matchingMessage.setText(R.string.str_success);
        // Slides matchRightImage right by half the screen width over 200 ms and holds it at the
        // end position; on a 1080 px screen that is 540 px.
        matchAnimation = new TranslateAnimation(0,
                DisplayUtil.getScreenWidth() * 1.0f / 2,
                0, 0);
        matchAnimation.setInterpolator(new DecelerateInterpolator());
        matchAnimation.setDuration(200);
        matchAnimation.setFillAfter(true);
        matchRightImage.startAnimation(matchAnimation);
        // Either way the request leaves with the caller flag false.
        if(videoRequest.isCaller()) {
            videoRequest.setCaller(false);
        }
        videoRequest.setMatchType(matchUserType);
        ChatRoomActivity.actionStart(this, videoRequest, otherUserInfo);
        FastMatchActivity.this.circularRevealReverse();
    } else {
        // Failure path: cancel is disabled at once, and the statistics and the closing run 3 s
        // later, but only if the handler still exists.
        showToast(R.string.str_match_failed);
        cancelButton.setEnabled(false);
        if (null != handler) {
            handler.postDelayed(() -> {
                if (freeTime > 0) {
                    // Only users with free time refresh matchPeriod and send the AF event, while
                    // the Firebase and CLOSE_MATCH events are sent in every case.
                    matchPeriod = SPHelper.getInt("SP_START_MATCH_PERIOD", 0);
                    AFInAppEventHelper.getInstance().trackFailFastMatchEvent(StringConcatHelper.concatAccount(UserAccountManager.getInstance(), new StringBuilder(), ""), freeTime, matchPeriod);
                }
                FireBaseEventHelper.getInstance().trackFailFastMatchEvent(StringConcatHelper.concatAccount(UserAccountManager.getInstance(), new StringBuilder(), ""), freeTime, matchPeriod);
                StatisticsManager.getInstance().saveExtraTimeEvent(EventIdEnum.CLOSE_MATCH, StringConcatHelper.concatAccount(UserAccountManager.getInstance(), new StringBuilder(), ""), "", "", StringConcatHelper.concatLong(new StringBuilder(), startTime, ""));
                FastMatchActivity.this.circularRevealReverse();
            }, 3000);
        }
      }
    }

    @Override
    public void getUserInfoResult(UserInfo userInfo) {
        KLog.log(5, "FastMatch查询对方用户基本信息回调=======111======>", userInfo);
        otherUserInfo = userInfo;
        // Success needs all three: user info, the request stored by the success event, and
        // matching still true.
        if (userInfo != null && videoRequest != null && matching) {
            if (freeTime > 0) {
                matchPeriod = SPHelper.getInt("SP_START_MATCH_PERIOD", 0);
                AFInAppEventHelper.getInstance().trackSuccFastMatchEvent(StringConcatHelper.concatAccount(UserAccountManager.getInstance(), new StringBuilder(), ""), freeTime, matchPeriod);
            }
            // The last argument marks whether the user had free time.
            FireBaseEventHelper.getInstance().trackSuccFastMatchEvent(StringConcatHelper.concatAccount(UserAccountManager.getInstance(), new StringBuilder(), ""), freeTime, matchPeriod, freeTime > 0);
            showMatchResult(true);
        } else {
            showMatchResult(false);
            // The match is cancelled only when the socket is connected, using matchId, which may
            // still be 0.
            if(NettyClient.getInstance().isConnected()) {
                NettyClient.getInstance().videoCancelMatch(VideoSourceEnum.MATCH, 0, 0, false, matchId);
            }
        }
    }

    /**
     * The empty override never calls super, so the back key does not close this screen.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    public void onEventBusListener(EventMessage message){
        if(null == message) return;
        if (message.getTag() == IEventConst.EVENT_VIDEO_MATCH_SUCC) {//速配
            if(null != handler) {
                // The success is acted on 3 s later, and matching is checked at that point, so a
                // terminate event received in between drops it without showing failure.
                handler.postDelayed(() -> {
                    if (matching) {
                        KLog.log(5, "FastMatch收到服务端告知速配成功通知=======111======>", "速配成功");
                        if(message.getData() != null) {
                            // The message data must be a VideoRequest, because the cast has no
                            // check; its sender is the user looked up.
                            videoRequest = (VideoRequest)message.getData();
                            userInfoPresenter.getUserInfo(videoRequest.getSender());
                        }
                    }
                }, 3000);
            }
        } else if (message.getTag() == IEventConst.EVENT_VIDEO_TERMINATE_FAIL) {//取消速配
            matching = false;
        } else if (message.getTag() == IEventConst.EVENT_VIDE_MATCHREQUEST_RESP) {//速配id
            if(message.getData() != null) {
                // The data must be a Long, which is unboxed into matchId.
                matchId = (Long) message.getData();
                KLog.log(5, "FastMatch的matchId=======111======>", matchId);
            }
        } else if (message.getTag() == IEventConst.EVENT_VIDEO_RECEIVER_DENY ||
                message.getTag() == IEventConst.EVENT_VIDEO_RECEIVER_DENY_TIMEOUT ||
                message.getTag() == IEventConst.EVENT_VIDEO_MATCH_FAIL) {
            // A receiver deny, a deny timeout and a match failure all take the failure path.
            showMatchResult(false);
        } else if (message.getTag() == 1045) {
            if(null != zegoChatPresenter) {
                // Re-queries the account with argument 1; the result returns through
                // handleUserAccountBeanResult.
                zegoChatPresenter.getUserAccountBean(1);
            }
        } else if (message.getTag() == IEventConst.EVENT_VIDEO_KILL) {
            KLog.log(5, "收到对方杀掉进程了==111===》","收到对方杀掉进程了");
            showMatchResult(false);
        }
    }

    @Override
    public void onDestroy() {
        // The timer is cancelled before super.onDestroy, and setting it to null keeps startMatch
        // from restarting it.
        if(countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
        if(handler != null) {
            // Removing every callback keeps the pending 1.6 s and 3 s tasks from touching views
            // after destruction.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        if (null != mineHeaderAnimation){
            mineHeaderAnimation.stop();
            mineHeaderAnimation = null;
        }
        if (null != otherHeaderAnimation){
            otherHeaderAnimation.stop();
            otherHeaderAnimation = null;
        }
        if(matchAnimation != null){
            // Cleared only if a success animation was ever created.
            matchRightImage.clearAnimation();
        }
    }

    @Override
    public void handleUserAccountBeanResult(UserAccountBean userAccountBean, String roomId, int from) {
        if(userAccountBean != null) {
            if(userAccountBean.getCharge() >= requiredCharge) {
                invisible(rechargeMessage, rechargeButton);
                visible(matchingMessage);
                startMatch();
            }
        }
    }

    /**
     * Required by IGetUserInfoView; this screen takes user info through getUserInfoResult instead.
     */
    @Override
    public void showUserInfo(UserInfo userInfo, boolean getFollowResult) {

    }

    /**
     * Required by IZegoChatView, and it does nothing here.
     */
    @Override
    public void videoCallDuration(ChatRequest request, VideoRecordMessage info, long duration) {

    }
}
