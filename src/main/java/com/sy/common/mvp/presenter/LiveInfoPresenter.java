/*
 * Fetches live information for one receiver id through the model on an IO thread and hands the
 * result, on the main thread, to a LiveInfoSubscriber that receives this presenter and the id. A
 * stop flag blocks new requests, and setting it also disposes the held subscription. onDestroy
 * nulls the model, so every later getLiveInfo call returns early. Nothing in this class assigns
 * liveDisposable; it is only disposed and cleared here.
 */
package com.sy.common.mvp.presenter;

import com.sy.base.presenter.BasePresenter;
import com.sy.common.mvp.iview.ILiveInfoView;
import com.sy.common.mvp.model.imodel.ILiveInfoModel;
import com.sy.common.mvp.model.impl.LiveInfoModel;
import com.sy.common.net.CommonParam;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import unnamed.LiveInfoSubscriber;

/**
 * 直播信息
 */
public class LiveInfoPresenter extends BasePresenter<ILiveInfoView> {
    public ILiveInfoModel model;
    public Disposable liveDisposable;
    public boolean disposeResult;
    public boolean stopRequested;
    /**
     * 信息请求服务开关
     */
    public boolean liveEnabled = false;

    public LiveInfoPresenter(ILiveInfoView iLiveInfoView) {
        super(iLiveInfoView);
        model = new LiveInfoModel();
    }

    public LiveInfoPresenter(ILiveInfoView iLiveInfoView, boolean liveEnabled) {
        super(iLiveInfoView);
        model = new LiveInfoModel();
        this.liveEnabled = liveEnabled;
    }

    public void getLiveInfo(long receiveId) {
        if (model == null) return;
        // Returns silently after onDestroy or while stopped. Nothing checks for a request already
        // in flight, so two calls start two requests.
        if (stopRequested) return;
        model.liveInfo(CommonParam.commonUserId(receiveId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LiveInfoSubscriber(this, receiveId));
    }

    public void setDisposeResult(boolean disposeResult) {
        this.disposeResult = disposeResult;
    }

    /**
     * 停止请求直播信息
     */
    public void setStopRequestLiveInfo(boolean stopRequested) {
        this.stopRequested = stopRequested;
        // Only true cancels the current subscription; passing false re-allows new requests but
        // does not start one.
        if (stopRequested) cancelLiverDisposable();
    }

    public void cancelLiverDisposable() {
        if (null != liveDisposable) {
            if (!liveDisposable.isDisposed()) {
                liveDisposable.dispose();
            }
            // Cleared after disposing so a second call finds null and does nothing.
            liveDisposable = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The model is nulled before disposing, so a getLiveInfo call arriving after this point
        // returns early instead of subscribing again.
        model = null;
        cancelLiverDisposable();
    }
}
