/*
 * Requests the live check count with only the base parameters and passes the result to
 * LiveCheckTimesSubscriber on the Android main thread. onDestroy clears the model, after which
 * indexLiveCheckTimes returns without sending a request.
 */
package com.sy.main.presenter;

import com.sy.base.BaseParamManager;
import com.sy.base.presenter.BasePresenter;
import com.sy.main.model.imodel.ILiveCheckTimesModel;
import com.sy.main.model.impl.LiveCheckTimesModel;
import com.sy.main.view.iview.ILiveCheckTimesView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import unnamed.LiveCheckTimesSubscriber;

public class LiveCheckTimesPresenter extends BasePresenter<ILiveCheckTimesView> {

    public ILiveCheckTimesModel model = new LiveCheckTimesModel();

    public LiveCheckTimesPresenter(ILiveCheckTimesView view) {
        super(view);
    }

    // Accessors used by the request observer
    public static void addLiveCheckDisposable(LiveCheckTimesPresenter presenter, Disposable disposable) {
        // Forwards to the base presenter's addSubscribe, which registers the subscriber's
        // disposable with this presenter.
        presenter.addSubscribe(disposable);
    }

    public static void logLiveCheckJson(LiveCheckTimesPresenter presenter, String tag, Object json) {
        presenter.printJson(tag, json);
    }

    /**
     * 首页—直播验证剩余次数
     */
    public void indexLiveCheckTimes() {
        ILiveCheckTimesModel model = this.model;
        // The model is null only after onDestroy, so this guard turns later calls into no-ops.
        if (null == model) return;
        model.indexLiveCheckTimes(BaseParamManager.baseParams(null))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LiveCheckTimesSubscriber(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // It is cleared after super.onDestroy has run, so the base class teardown still sees the
        // model.
        model = null;
    }
}
