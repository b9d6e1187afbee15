/*
 * Reports the start and end of a live session through the model on an IO thread, and handles each
 * reply on the main thread in a subscriber that holds this presenter. Both calls return without
 * effect once onDestroy has nulled the model.
 */
package com.sy.common.mvp.presenter;

import com.sy.base.BaseParamManager;
import com.sy.base.presenter.BasePresenter;
import com.sy.common.mvp.iview.ILiveStaticsView;
import com.sy.common.mvp.model.imodel.ILiveStaticsModel;
import com.sy.common.mvp.model.impl.LiveStaticsModel;
import com.sy.common.net.CommonParam;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import unnamed.LiveStaticsStartConsumer;
import unnamed.LiveStaticsSubscriber;

public class LiveStaticsPresenter extends BasePresenter<ILiveStaticsView> {

    public ILiveStaticsModel model;

    public LiveStaticsPresenter(ILiveStaticsView view) {
        super(view);
        model = new LiveStaticsModel();
    }

    public void startLive() {
        if (null == model) return;
        // The start report carries only the base parameters, with no receiver id.
        model.startLive(BaseParamManager.baseParams(null))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LiveStaticsStartConsumer(this));
    }

    public void endLive(long receiveId, boolean isCallLive) {
        if (null == model) return;
        // Only the receiver id is sent. isCallLive is not part of the request; it goes to the
        // subscriber so the reply can be handled according to the session type.
        model.endLive(CommonParam.onlyId(receiveId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LiveStaticsSubscriber(this, isCallLive));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        model = null;
    }
}
