/*
 * Loads ranking lists for a rank screen through an IRankModel created in the constructor. Each of
 * the seven request methods builds its parameters, runs the model's observable on the io scheduler
 * and delivers the result on the Android main thread. Each request hands its result to its own
 * subscriber object, which is constructed with this presenter. onDestroy sets the model to null,
 * and after that every request method returns at its null check without starting a request.
 */
package com.sy.main.presenter;

import com.sy.base.BaseParamManager;
import com.sy.base.presenter.BasePresenter;
import com.sy.common.net.CommonParam;
import com.sy.main.model.imodel.IRankModel;
import com.sy.main.model.impl.RankModel;
import com.sy.main.view.iview.IRankView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import unnamed.RankSubscriber;
import unnamed.RankReceivedWeekConsumer;
import unnamed.RankReceivedMonthConsumer;
import unnamed.RankUserListSubscriber;
import unnamed.RankListSubscriber;
import unnamed.RankSentMonthSubscriber;
import unnamed.RankReceivedMineConsumer;

/**
 * 排行榜
 */
public class RankPresenter extends BasePresenter<IRankView> {

    /**
     * Non-null from construction until onDestroy, and the null check that opens every request
     * method reads this field.
     */
    private IRankModel model;

    public RankPresenter(IRankView view) {
        super(view);
        model = new RankModel();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy, so any request method called later stops at its null check
        // instead of reaching a released model.
        model = null;
    }

    /**
     *     今日送出排行
     */
    public void rankSentToday() {
        if(null == model) return;
        // Parameters come from BaseParamManager.baseParams(null), as in every request here except
        // rankReceivedMine. subscribeOn sends the call to the io pool, and observeOn makes the
        // subscriber run on the main thread, where it can update views.
        model.rankSentToday(BaseParamManager.baseParams(null))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RankUserListSubscriber(this));
    }

    /**
     * 本周送出排行列表
     */
    public void rankSentWeek() {
        if(null == model) return;
        // Same pipeline as rankSentToday, but results go to a RankListSubscriber instead of a
        // RankUserListSubscriber.
        model.rankSentWeek(BaseParamManager.baseParams(null))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RankListSubscriber(this));
    }


    /**
     * 我的排行榜
     */
    public void rankReceivedMine(int type) {
        if(null == model) return;
        // This is the only request whose parameters come from CommonParam.onlyType, and the
        // caller's type is passed straight through without a check.
        model.rankReceivedMine(CommonParam.onlyType(type))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RankReceivedMineConsumer(this));
    }

    /**
     *     今日收到排行榜
     */
    public void rankReceivedToday() {
        if(null == model) return;
        // Base parameters again, with results handed to a RankSubscriber.
        model.rankReceivedToday(BaseParamManager.baseParams(null))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RankSubscriber(this));
    }

    /**
     *     本周收到排行榜
     */
    public void rankReceivedWeek() {
        if(null == model) return;
        // Same threading as the other requests, with the result going to a
        // RankReceivedWeekConsumer.
        model.rankReceivedWeek(BaseParamManager.baseParams(null))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RankReceivedWeekConsumer(this));
    }

    /**
     *     本月收到排行榜
     */
    public void rankReceivedMonth() {
        if(null == model) return;
        // The monthly received ranking follows the same pattern and hands its result to a
        // RankReceivedMonthConsumer.
        model.rankReceivedMonth(BaseParamManager.baseParams(null))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RankReceivedMonthConsumer(this));
    }

    /**
     *     本月送出排行榜
     */
    public void rankSentMonth() {
        if(null == model) return;
        // The monthly sent ranking has its own subscriber type, RankSentMonthSubscriber.
        model.rankSentMonth(BaseParamManager.baseParams(null))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RankSentMonthSubscriber(this));
    }

}
