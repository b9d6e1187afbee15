/*
 * Accepts an incoming video or voice call while the user is streaming live. acceptVideoWhenLiving
 * stores the request, asks the live room to log out if it is logged in, and starts a lookup of the
 * caller's user info. getUserInfoResult then records statistics, sends the accept message through
 * NettyClient and opens ChatRoomActivity. acceptReady allows only one request between those two
 * steps, and it is restored only when the user info result arrives.
 */
package com.sy.zegochat.controller;

import android.content.Context;

import com.sy.base.presenter.BasePresenter;
import com.sy.common.account.UserAccountManager;
import com.sy.common.account.UserInfo;
import com.sy.common.mvp.iview.IGetUserInfoView;
import com.sy.common.mvp.presenter.GetUserInfoPresenter;
import com.sy.common.net.socket.VideoSourceEnum;
import com.sy.common.net.socket.netty.NettyClient;
import com.sy.common.net.socket.request.VideoRequest;
import com.sy.common.statistics.EventIdEnum;
import com.sy.common.statistics.StatisticsManager;
import com.sy.event.IEventConst;
import com.sy.helper.ToastHelper;
import com.sy.zegochat.R;
import com.sy.zegochat.event.FuBeautyEvent;
import com.sy.zegochat.ui.ChatRoomActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import unnamed.StringConcatHelper;

/**************************************************/
/**                                              **/
/**         直播中接通视频/语音                    **/
/**                                              **/
/**************************************************/
public class LiveAcceptVideoController implements IGetUserInfoView {
    /**
     * 用户信息Present
     */
    public GetUserInfoPresenter userInfoPresenter;
    /**
     * 主叫者ID
     */
    public long senderId;
    /**
     * 是否立即准备接收数据
     */
    public boolean acceptReady = true;
    /**
     * 接收请求数据
     */
    public VideoRequest request;
    /**
     * 获取用户信息后是否关闭美颜页面
     */
    public boolean closeBeautyOnResult;
    /**
     * P集合
     */
    public List<BasePresenter> presenters = new ArrayList<>();

    /**************************************************/
    /**                                              **/
    /**                构造函数                       **/
    /**                                              **/
    /**************************************************/
    public LiveAcceptVideoController() {
        // Registers this controller as the view that receives the user info result.
        presenters.add(userInfoPresenter = new GetUserInfoPresenter(this));
    }

    /**************************************************/
    /**                                              **/
    /**                接收视频/语音                  **/
    /**                                              **/
    /**************************************************/
    public void acceptVideoWhenLiving(VideoRequest request, boolean closeBeautyOnResult) {
        // A null request or one arriving while a lookup is pending is dropped, not queued.
        if (request == null) return;
        if (!acceptReady) return;
        // Reset only in getUserInfoResult, so if that callback never arrives, every later request
        // is ignored.
        acceptReady = false;
        this.closeBeautyOnResult = closeBeautyOnResult;

        this.request = request;
        // The sender's ID is both the user looked up and the value recorded in the receive-order
        // statistic.
        senderId = request.getSender();

        // 已登录直播间时发送事件
        // Posted before the user info is asked for, so the live room is left before the call
        // screen, which opens on the user info, logs in to the call's room.
        if (ZegoLiveStreamController.getInstance().isRoomLogin()) {
            StringConcatHelper.postEvent(IEventConst.EVENT_LOGOUT_LIVE_ROOM, EventBus.getDefault());
        }
        // The answer arrives in getUserInfoResult, which reads the stored request and
        // closeBeautyOnResult.
        userInfoPresenter.getUserInfo(senderId);
    }

    /**
     * Only the presenter list is released; the userInfoPresenter field still refers to the
     * destroyed presenter.
     */
    public void destroy() {
        if (presenters != null && presenters.size() > 0) {
            for (BasePresenter presenter : presenters) {
                presenter.onDestroy();
            }
            presenters.clear();
        }
        presenters = null;
    }

    @Override
    public void getUserInfoResult(UserInfo args) {
        // 可再次接收
        acceptReady = true;

        // 美颜处理
        if (closeBeautyOnResult) {
            // The beauty screen is closed before the null check, so it closes even when the lookup
            // fails.
            FuBeautyEvent beautyEvent = new FuBeautyEvent();
            beautyEvent.type = FuBeautyEvent.event_closeActivity;
            EventBus.getDefault().post(beautyEvent);
        }

        // A failed lookup shows an error and does not accept the call; acceptReady is already
        // true, so a new request can be taken.
        if (args == null) {
            ToastHelper.showMessage(R.string.str_user_info_error);
            return;
        }

        // 开始进入
        if (request != null) {
            // The last value marks the call source: "1" for VideoSourceEnum.MATCH, "2" for any
            // other source.
            StatisticsManager.getInstance().saveExtraTypeEvent(EventIdEnum.INCOMING_CALL,
                    StringConcatHelper.appendId(UserAccountManager.getInstance().getUserInfo(), new StringBuilder(), ""),
                    StringConcatHelper.appendId(args, new StringBuilder(), ""), "",
                    request.getSource() == VideoSourceEnum.MATCH ? "1" : "2");

            // 接收接通指令
            StatisticsManager.getInstance().saveExtraTimeEvent(EventIdEnum.ORDER_RECEIVE,
                    StringConcatHelper.appendId(UserAccountManager.getInstance().getUserInfo(), new StringBuilder(), ""),
                    StringConcatHelper.appendValue(new StringBuilder(), senderId, ""), "", System.currentTimeMillis() + "");

            // 发送接受消息
            NettyClient.getInstance().videoAccept(request.getSource(), args.getId(), request.getRoomId(), request.isPassive(), request.getMatchId());

            // 进入视频页面
            if (request.getSource() == VideoSourceEnum.MATCH) {
                // Only match-sourced requests are marked as the caller before the call screen
                // opens.
                request.setCaller(true);
            }

            // Every accepted request is flagged to resume live streaming afterwards, then the call
            // screen is opened with the caller's info.
            request.setNeedLiveAgain(true);
            ChatRoomActivity.actionStart(request, args);
        }
    }

    @Override
    public Context getContext() {
        // Returns null, and the toast and loading methods are empty, so the presenter gets no
        // context or UI feedback.
        return null;
    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    public void showToast(int msgId) {

    }

    @Override
    public void showLoading(String descStr) {

    }

    @Override
    public void showLoading(int descId) {

    }

    @Override
    public void hideLoading() {

    }
}
