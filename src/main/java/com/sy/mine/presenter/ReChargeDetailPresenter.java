/*
 * Presenter for the recharge history list. It requests one page of charges by version, page size
 * and cursor, and delivers it on the main thread to ReChargeDetailSubscriber along with whether
 * the load is a refresh. The model is created in the constructor, cleared in onDestroy and checked
 * before each request. The static helpers forward to the inherited addSubscribe and printJson.
 */
package com.sy.mine.presenter;

import com.sy.base.presenter.BasePresenter;
import com.sy.mine.model.imodel.IRechargeDetailModel;
import com.sy.mine.model.impl.RechargeDetailModel;
import com.sy.mine.net.MineParam;
import com.sy.mine.view.iview.IRechargeDetailView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import unnamed.ReChargeDetailSubscriber;

public class ReChargeDetailPresenter extends BasePresenter<IRechargeDetailView> {

    public IRechargeDetailModel model;

    public ReChargeDetailPresenter(IRechargeDetailView view) {
        super(view);
        // The model is created here rather than at declaration; requests return early once
        // onDestroy nulls it.
        model = new RechargeDetailModel();
    }

    /**
     * 获取充值列表
     */
    public void getUserChargeList(Boolean isRefresh, int version, int size, String cursor) {
        // isRefresh is not part of the request. The boxed Boolean is handed to the subscriber
        // as-is, so a null value reaches it unchanged.
        if (model == null) return;
        model.getUserChargeList(MineParam.getUserChargeList(version, size, cursor)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ReChargeDetailSubscriber(ReChargeDetailPresenter.this, isRefresh));
    }

    @Override
    public void onDestroy() {
        // Base cleanup runs first; the model is then dropped so list requests stop.
        super.onDestroy();
        model = null;
    }

    // Used by the subscribers to reach the presenter's protected members.
    public static void addSubscription(ReChargeDetailPresenter presenter, Disposable disposable) {
        presenter.addSubscribe(disposable);
    }

    public static void logJson(ReChargeDetailPresenter presenter, String tag, Object data) {
        presenter.printJson(tag, data);
    }
}
