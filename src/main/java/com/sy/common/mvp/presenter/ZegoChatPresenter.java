/*
 * Fetches account and user data during a video chat: the own profile, the own account, another
 * user's profile by id, and the duration of a call. Each method checks the model, builds the query
 * from baseParams or CommonParam, and runs the call on the io scheduler. The main-thread result
 * goes to an observer built with this presenter and any context from the caller. onDestroy nulls
 * the model, which makes all four methods no-ops.
 */
package com.sy.common.mvp.presenter;

import com.sy.base.BaseParamManager;
import com.sy.base.presenter.BasePresenter;
import com.sy.common.mvp.iview.IZegoChatView;
import com.sy.common.mvp.model.imodel.IZegoChatModel;
import com.sy.common.mvp.model.impl.ZegoChatModel;
import com.sy.common.net.CommonParam;
import com.sy.common.net.socket.model.VideoRecordMessage;
import com.sy.common.net.socket.request.ChatRequest;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import unnamed.UserAccountObserver;
import unnamed.UserInfoObserver;
import unnamed.TargetUserInfoObserver;
import unnamed.VideoCallDurationObserver;

public class ZegoChatPresenter extends BasePresenter<IZegoChatView> {
    public IZegoChatModel zegoChatModel = new ZegoChatModel();

    public ZegoChatPresenter(IZegoChatView mView) {
        super(mView);
    }

    public void userInfo(boolean isCallCancel) {
        if (zegoChatModel == null) {
            return;
        }
        // isCallCancel is not sent; it only rides along to UserInfoObserver, as sceneType does to
        // UserAccountObserver below.
        zegoChatModel.userInfo(BaseParamManager.baseParams(null)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new UserInfoObserver(this, isCallCancel));
    }

    public void getUserAccountBean(int sceneType) {
        if (zegoChatModel == null) {
            return;
        }
        zegoChatModel.getUserAccountBean(BaseParamManager.baseParams(null)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new UserAccountObserver(this, sceneType));
    }

    public void getUserInfoByTargetId(long userId) {
        if (zegoChatModel == null) {
            return;
        }
        // The id is sent under the query key targetId.
        zegoChatModel.getUserInfoByTargetId(CommonParam.commonUserId(userId)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new TargetUserInfoObserver(this));
    }

    public void videoCallDuration(long userId, long callId, ChatRequest ro, VideoRecordMessage videoRecord) {
        if (zegoChatModel == null) {
            return;
        }
        // Only userId and callId are sent, callId under liveId; ro and videoRecord go only to the
        // observer.
        zegoChatModel.videoCallDuration(CommonParam.videoCallDuration(userId, callId)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new VideoCallDurationObserver(this, ro, videoRecord));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        zegoChatModel = null;
    }
}
