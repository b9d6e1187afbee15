/*
 * Presenter for the wallet screen that requests today's earnings using only the base parameters.
 * It runs the call on the IO scheduler and passes the result on the main thread to
 * MyPurseEarnSubscriber. onDestroy clears the model so later requests return early, and the two
 * static helpers give the subscriber access to addSubscribe and printJson.
 */
package com.sy.mine.presenter;

import com.sy.base.BaseParamManager;
import com.sy.base.presenter.BasePresenter;
import com.sy.mine.model.imodel.IMyPurseModel;
import com.sy.mine.model.impl.MyPurseModel;
import com.sy.mine.view.iview.IMyPurseView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import unnamed.MyPurseEarnSubscriber;

/**
 * 我的钱包
 */

public class MyPursePresenter extends BasePresenter<IMyPurseView> {

    /**
     * The model is created with the presenter and nulled in onDestroy.
     */
    public IMyPurseModel model = new MyPurseModel();

    public MyPursePresenter(IMyPurseView view) {
        super(view);
    }

    /**
     * 当日收入
     */
    public void getTodayEarn() {
        // After onDestroy, the null model makes this return without a request.
        if (model == null) return;
        model.getTodayEarn(BaseParamManager.baseParams(null)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyPurseEarnSubscriber(MyPursePresenter.this));
    }

    @Override
    public void onDestroy() {
        // Base cleanup runs before the model is dropped.
        super.onDestroy();
        model = null;
    }

    // Used by the subscribers to reach the presenter's protected members.
    public static void addSubscription(MyPursePresenter presenter, Disposable disposable) {
        presenter.addSubscribe(disposable);
    }

    public static void logJson(MyPursePresenter presenter, String tag, Object data) {
        presenter.printJson(tag, data);
    }
}
