/*
 * Runs two requests for an ongoing video chat: a status check by room id, and a fetch of system
 * config values whose result goes to a subscriber together with a request code and log text from
 * the caller. Both run on the io scheduler and report on the main thread. onDestroy nulls the
 * model, so later calls do nothing.
 */
package com.sy.common.mvp.presenter;

import com.sy.base.BaseParamManager;
import com.sy.base.presenter.BasePresenter;
import com.sy.common.mvp.iview.IVideoChatStateView;
import com.sy.common.mvp.model.imodel.IVideoChatStateModel;
import com.sy.common.mvp.model.impl.VideoChatStateModel;
import com.sy.common.net.CommonParam;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import unnamed.VideoChatStateSubscriber;
import unnamed.StopDetectParamSubscriber;

public class VideoChatStatePresenter extends BasePresenter<IVideoChatStateView> {
    public IVideoChatStateModel videoChatStateModel = new VideoChatStateModel();

    public VideoChatStatePresenter(IVideoChatStateView mView) {
        super(mView);
    }

    public void videoChatStateCheck(long roomId) {
        if (videoChatStateModel == null) {
            return;
        }
        videoChatStateModel.videoStatusCheck(CommonParam.onlyRoomId(roomId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new VideoChatStateSubscriber(this));
    }

    public void getNeedStopDetectParam(int requestCode, String log) {
        if (videoChatStateModel == null) {
            return;
        }
        // requestCode and log are not sent; they only travel to StopDetectParamSubscriber along
        // with the config list.
        videoChatStateModel.getSystemParam(BaseParamManager.baseParams(null))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new StopDetectParamSubscriber(this, requestCode, log));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        videoChatStateModel = null;
    }
}
