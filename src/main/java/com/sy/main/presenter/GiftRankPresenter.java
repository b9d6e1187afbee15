/*
 * Requests today's and this week's gift earning rankings and passes each response to its own
 * observer. Both requests send only the base parameters, run on the io scheduler and deliver on
 * the Android main thread. onDestroy clears the model, so any later request method returns without
 * sending anything. The static methods let the observers reach the base presenter's subscription
 * and JSON logging helpers.
 */
package com.sy.main.presenter;

import com.sy.base.BaseParamManager;
import com.sy.base.presenter.BasePresenter;
import com.sy.main.model.imodel.IGiftRankModel;
import com.sy.main.model.impl.GiftRankModel;
import com.sy.main.view.iview.IGiftRankView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import unnamed.GiftRankTodayObserver;
import unnamed.GiftRankWeekObserver;

public class GiftRankPresenter extends BasePresenter<IGiftRankView> {

    /**
     * The field is public and non-final because onDestroy sets it to null, and each request method
     * checks for that.
     */
    public IGiftRankModel model = new GiftRankModel();

    public GiftRankPresenter(IGiftRankView view) {
        super(view);
    }

    // Accessors used by the request observers
    public static void addTodayDisposable(GiftRankPresenter presenter, Disposable disposable) {
        presenter.addSubscribe(disposable);
    }

    public static void addWeekDisposable(GiftRankPresenter presenter, Disposable disposable) {
        presenter.addSubscribe(disposable);
    }

    public static void logJsonToday(GiftRankPresenter presenter, String tag, Object json) {
        presenter.printJson(tag, json);
    }

    public static void logJsonWeek(GiftRankPresenter presenter, String tag, Object json) {
        presenter.printJson(tag, json);
    }

    /**
     * 直播间礼物榜-今日榜单
     */
    public void rankGiftEarningToday() {
        // Reading the field once means the null check and the call use the same reference.
        IGiftRankModel model = this.model;
        if (null == model) return;
        model.rankGiftEarningToday(BaseParamManager.baseParams(null))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new GiftRankTodayObserver(this));
    }


    /**
     * 直播间礼物榜-本周榜单
     */
    public void rankGiftEarningWeek() {
        IGiftRankModel model = this.model;
        if (null == model) return;
        model.rankGiftEarningWeek(BaseParamManager.baseParams(null))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new GiftRankWeekObserver(this));
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // It is cleared after super.onDestroy, so a request started later is stopped by the null
        // check.
        model = null;
    }

}
