/*
 * Requests the gift ranking history with only the base parameters and passes the response to
 * RankHistoryObserver on the Android main thread. The static methods give that observer the base
 * presenter's subscription and JSON logging. onDestroy clears the model, so a later call sends
 * nothing.
 */
package com.sy.main.presenter;

import com.sy.base.BaseParamManager;
import com.sy.base.presenter.BasePresenter;
import com.sy.main.model.imodel.IRankHistoryModel;
import com.sy.main.model.impl.RankHistoryModel;
import com.sy.main.view.iview.IRankHistoryView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import unnamed.RankHistoryObserver;

/**
 * 礼物榜历史
 */
public class RankHistoryPresenter extends BasePresenter<IRankHistoryView> {

    public IRankHistoryModel model = new RankHistoryModel();

    public RankHistoryPresenter(IRankHistoryView view) {
        super(view);
    }

    // Accessors used by the request observer
    public static void addRankHistoryDisposable(RankHistoryPresenter presenter, Disposable disposable) {
        // Both static methods take the presenter explicitly, so an observer holding only that
        // reference can reach addSubscribe and printJson.
        presenter.addSubscribe(disposable);
    }

    public static void logRankHistoryJson(RankHistoryPresenter presenter, String tag, Object json) {
        presenter.printJson(tag, json);
    }

    /**
     * 礼物榜-历史榜单
     */
    public void rankGiftEarningHistory() {
        IRankHistoryModel model = this.model;
        // The null check skips the request once onDestroy has cleared the model.
        if (null == model) return;
        model.rankGiftEarningHistory(BaseParamManager.baseParams(null))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RankHistoryObserver(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        model = null;
    }
}
