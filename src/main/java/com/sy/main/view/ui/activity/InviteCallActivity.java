/*
 * Shows the other user's avatar, poster, nickname and region under a 60-second countdown, and
 * drives an outgoing video call from that screen. startCall hands videoListener to
 * VideoChatManager when the socket client is connected. An event tagged 1063 switches the screen
 * to its connecting state and asks the presenter for the account balance.
 * handleUserAccountBeanResult sends the video request only if the price is set and the balance
 * passes the minimum check. Video results arrive on the event bus: success opens ChatRoomActivity,
 * and failures call resetCallState and then either toast and finish or show the recharge dialog.
 */
package com.sy.main.view.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.sy.base.BaseActivity;
import com.sy.base.presenter.BasePresenter;
import com.sy.common.account.UserAccountManager;
import com.sy.common.account.UserInfo;
import com.sy.common.manager.VideoChatManager;
import com.sy.common.mvp.iview.IZegoChatView;
import com.sy.common.mvp.model.bean.UserAccountBean;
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
import com.sy.common.utils.RegionUtil;
import com.sy.event.EventMessage;
import com.sy.event.IEventConst;
import com.sy.helper.GlideHelper;
import com.sy.helper.GlobalCtxHelper;
import com.sy.helper.StringHelper;
import com.sy.main.R;
import com.sy.utils.KLog;
import com.sy.view.widget.RadiusImageView;
import com.sy.zegochat.ui.ChatRoomActivity;

import java.util.List;

import unnamed.InviteCallClickListener;
import unnamed.InviteCallCountdown;
import unnamed.InviteCallListener;
import unnamed.InviteCallRechargeListener;
import unnamed.StringConcatHelper;

/**
 * 发起zegoChat通话定义：
 */
public class InviteCallActivity extends BaseActivity implements IZegoChatView {
    public CountDownTimer countDownTimer;//60s倒计时
    public ImageView cancelButton;//取消
    public ImageView confirmButton;//应答
    public RadiusImageView avatarImage;//用户头像
    public TextView nicknameText;//用户昵称
    public TextView nationText;//国家地区
    public TextView responseText;//响应文案：邀请你视频通话
    public ImageView posterImage;//女神海报
    public ZegoChatPresenter presenter;
    public VideoChatManager.VideoManagerListener videoListener;
    public UserInfo userInfo;
    /**
     * Gate for a call attempt: cleared by showConnecting and by the 1063 event path, set again by
     * resetCallState, and checked before the 1063 path runs so a repeated event does not send a
     * second balance request.
     */
    public boolean canCall = true;//是否可以拨打

    /**
     * 将按钮状态复位
     */
    public final void resetCallState() {
        // Undoes the connecting state on the failure paths below, so the cancel button works again
        // and a new attempt can pass the canCall check.
        canCall = true;
        cancelButton.setEnabled(true);
        responseText.setText(R.string.str_invite_call_response);
    }

    public static void actionStart(Activity activity, UserInfo otherUser) {
        if (null != activity && !activity.isFinishing()) {
            // The caller gets this screen's result under request code 28, and the chosen user
            // travels as a Serializable extra that initBundleExtras reads back.
            activity.startActivityForResult(new Intent(activity, InviteCallActivity.class)
                    .putExtra("EXTRA_OTHER_USER", otherUser), 28);
            // Zero for both animation resources makes the screen appear without a transition.
            activity.overridePendingTransition(0, 0);
        }
    }

    public static boolean isCallEnabled(InviteCallActivity activity) {
        return activity.canCall;
    }

    /**
     * 显示连接中并禁止再次拨打
     */
    public static void showConnecting(InviteCallActivity activity) {
        // Same three steps as the 1063 event path in onEventBusListener, and resetCallState
        // reverses each of them.
        activity.responseText.setText(R.string.str_connecting);
        activity.cancelButton.setEnabled(false);
        activity.canCall = false;
    }

    public static UserInfo getOtherUser(InviteCallActivity activity) {
        return activity.userInfo;
    }

    public static ZegoChatPresenter getChatPresenter(InviteCallActivity activity) {
        return activity.presenter;
    }

    @Override
    public boolean isTitleBarEnabled() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_invite_call;
    }

    @Override
    public void initBundleExtras(Bundle savedInstanceState) {
        // Reads the extra set by actionStart; if it is absent, userInfo stays null, which initData
        // skips and startCall reports as an error.
        userInfo = (UserInfo) savedInstanceState.getSerializable("EXTRA_OTHER_USER");
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        if (null != userInfo) {
            GlideHelper.loadImageFromUrl(userInfo.getAvatar(), avatarImage, R.drawable.ic_default_female);
            GlideHelper.loadImageFromUrl(userInfo.getCover(), posterImage, R.drawable.ic_default_female_cover);
            nicknameText.setText(userInfo.getNickname());

            // A logo id above zero means the region has a flag resource; otherwise the nation text
            // is left as the layout declares it.
            int logo = RegionUtil.getInstance().getCountryLogo(userInfo.getNation());
            if (logo > 0) {
                nationText.setVisibility(View.VISIBLE);
                nationText.setText(userInfo.getNation());
                int size = GlobalCtxHelper.application.getResources().getDimensionPixelSize(R.dimen.common_15dp);
                Drawable drawable = ContextCompat.getDrawable(GlobalCtxHelper.application, logo);
                if (drawable != null) {
                    // setCompoundDrawablesRelative draws with the drawable's own bounds, so they
                    // must be set first, here a square of the common_15dp size on each side.
                    drawable.setBounds(0, 0, size, size);
                    nationText.setCompoundDrawablesRelative(drawable, null, null, null);
                }
            }
        }
        // Built only once, so a repeated initData restarts the same timer instead of leaving a
        // second one running; onDestroy cancels it.
        if (null == countDownTimer) {
            countDownTimer = new InviteCallCountdown(this, 60 * 1000, 1000);
        }
        countDownTimer.start();
    }

    @Override
    public void initListener() {
        InviteCallClickListener clickListener = new InviteCallClickListener(this);
        cancelButton.setOnClickListener(clickListener);
        confirmButton.setOnClickListener(clickListener);
        videoListener = new InviteCallListener(this);
    }

    @Override
    public void initPresenter(List<BasePresenter> basePresenterList) {
        presenter = new ZegoChatPresenter(this);
        basePresenterList.add(presenter);
    }

    @Override
    public void initView() {
        setTransImmersionNavigationBar();
        avatarImage = (RadiusImageView) findViewById(R.id.iv_header);//主播头像
        posterImage = (ImageView) findViewById(R.id.iv_female_poster);//女神海报
        nationText = (TextView) findViewById(R.id.tv_nation);//主播国家地区
        cancelButton = (ImageView) findViewById(R.id.iv_cancel);//拒绝通话
        confirmButton = (ImageView) findViewById(R.id.iv_confirm);//应答通话
        nicknameText = (TextView) findViewById(R.id.tv_nickname);
        responseText = (TextView) findViewById(R.id.tv_response);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the countdown so its callbacks do not run after the screen is destroyed.
        if (null != countDownTimer) {
            countDownTimer.cancel();
        }
    }

    @Override
    public boolean isBindEventBus() {
        return true;
    }

    @Override
    public void onEventBusListener(EventMessage event) {
        if (null == event) {
            resetCallState();
        } else if (null != event.getData() && event.getTag() == IEventConst.EVENT_VIDEO) {//视频申请，加入房间有四种结果
            // The data is cast without a type check, so any EVENT_VIDEO event must carry a
            // VideoRequestBase whose data is a VideoRequest or null.
            VideoRequestBase requestBase = (VideoRequestBase) event.getData();
            VideoRequest videoRequest = (VideoRequest) requestBase.getData();
            // Both a success code and a request body are needed to open the chat room; success
            // without a body falls into the failure branch.
            if (requestBase.getCode() == IMErrorCode.kSuccess.getCode() && null != videoRequest) {
                ChatRoomActivity.actionStart(this, videoRequest, userInfo);
                finish();
            } else {
                // State is reset before the code checks, so for codes not listed below the screen
                // stays open with its buttons usable again.
                resetCallState();
                if (requestBase.getCode() == IMErrorCode.kHostOnChatting.getCode()) {//主播正在聊天
                    showToast(R.string.str_the_user_is_busy);
                    finish();
                } else if (requestBase.getCode() == IMErrorCode.kHostOffLine.getCode()) {//主播已掉线
                    showToast(R.string.str_the_user_is_offline);
                    finish();
                } else if (requestBase.getCode() == IMErrorCode.kNotEnoughMoney.getCode()) {//余额不足
                    // Unlike the other handled codes, this one keeps the screen open behind the
                    // recharge dialog.
                    showNoBalanceDialog();
                } else if ((requestBase.getCode() == IMErrorCode.HAS_BLOCKED.getCode() || requestBase.getCode() == IMErrorCode.BEEN_BLOCKED.getCode())//你拉黑了对方或者你被对方拉黑，无法拨打视频。
                        && StringHelper.isNotEmpty(requestBase.getError())) {
                    // The blocked cases only toast and finish when the server sent error text;
                    // with an empty error the screen stays open.
                    showToast(requestBase.getError());
                    finish();
                }
            }
        } else if (event.getTag() == 1063
                && null != presenter && canCall) {
            // Mirrors showConnecting before the balance request, so the cancel button stays
            // disabled while the request is in flight.
            responseText.setText(R.string.str_connecting);
            cancelButton.setEnabled(false);
            canCall = false;
            presenter.getUserAccountBean(0);
        }
    }

    @Override
    public void showUserInfo(UserInfo otherUserInfo, boolean isIMEventToInit) {
        if (null != otherUserInfo) {
            // Only the chat price is copied onto the existing userInfo, which must be non-null
            // here; the balance is then fetched again so the check uses the newest price.
            userInfo.setChatPrice(otherUserInfo.getChatPrice());
            KLog.log(2, "主播最新聊价:", userInfo.getChatPrice());
        }
        presenter.getUserAccountBean(0);
    }

    @Override
    public void handleUserAccountBeanResult(UserAccountBean userAccountBean, String msg, int errCode) {
        if (null != userAccountBean) {
            // A missing user or a price of zero or less is treated as an error, which also keeps
            // the division below from ever seeing a zero price.
            if (null == userInfo || userInfo.getChatPrice() <= 0) {
                resetCallState();
                showToast(R.string.str_error);
            } else {
                // A balance that fails the minimum check leads to the recharge dialog instead of a
                // call.
                if (!VideoChatManager.getInstance().checkIsEnoughMin(userInfo.getChatPrice(), userAccountBean, 1)) {
                    resetCallState();
                    showNoBalanceDialog();
                } else {
                    // Whole minutes the balance pays for, used only in the log: a charge of 350 at
                    // a price of 60 gives 5, because the long result drops the remainder.
                    long l = userAccountBean.getCharge() / userInfo.getChatPrice();
                    KLog.log(5, "DiscoverCardFragment用户可以通话时长分钟=======111======>", l);
                    NettyClient.getInstance().videoAsk(VideoSourceEnum.ACTION, userInfo.getId(), false);
                }
            }
        } else {
            // A null account means the request failed; the server message is shown only when it is
            // not empty.
            resetCallState();
            if (StringHelper.isNotEmpty(msg)) {
                showToast(msg);
            }
        }
    }

    /**
     * 余额不足提示用户充值
     */
    public final void showNoBalanceDialog() {
        showMessageDialog(false, R.drawable.bg_custom_dialog_permission, StringHelper.ls(R.string.str_no_balance), StringHelper.ls(R.string.str_no),
                StringHelper.ls(R.string.str_recharge), 0, 0, new InviteCallRechargeListener(this));
        // Not cancelable, so the dialog closes only through its buttons, which
        // InviteCallRechargeListener handles.
        getMessageDialog().setCancelable(false);
    }

    /**
     * Left empty so the back key never closes this screen; it ends only through code that calls
     * finish.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * 主动发起通话
     */
    public static void startCall(InviteCallActivity activity) {
        if (null == activity.userInfo) {
            activity.showToast(R.string.str_error);
        } else {
            //只有im连接上才能发起video申请
            if (NettyClient.getInstance().isConnected()) {
                // Records the call click with the current account and the other user, tagged
                // INVITE_CALL, before the call starts.
                StatisticsManager.getInstance().saveCommonEvent(EventIdEnum.CLICK_CALL,
                        StringConcatHelper.concatAccount(UserAccountManager.getInstance(), new StringBuilder(), ""),
                        StringConcatHelper.concatUser(activity.userInfo, new StringBuilder(), ""), "INVITE_CALL");
                VideoChatManager.getInstance().startVideo(activity.videoListener);
            } else {
                // A reconnect is started only when checkImServerConnectionValid allows it; in
                // either case this attempt is dropped and the user is told the server is
                // disconnected.
                if (NettyClient.getInstance().checkImServerConnectionValid()) {
                    NettyClient.getInstance().startConnect();
                }
                activity.showToast(R.string.str_server_disconnect);
            }
        }
    }

    @Override
    public void videoCallDuration(ChatRequest chatRequest, VideoRecordMessage videoRecordMessage, long durationSecond) {

    }
}
