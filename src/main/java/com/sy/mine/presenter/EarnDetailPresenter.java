/*
 * Loads one page of income detail and delivers it to EarnDetailSubscriber together with isRefresh.
 * The request runs off the main thread and results arrive on it. Nulling the model in onDestroy
 * turns later calls into no-ops.
 */
package com.sy.mine.presenter;

import com.sy.base.presenter.BasePresenter;
import com.sy.mine.model.imodel.IEarnDetailModel;
import com.sy.mine.model.impl.EarnDetailModel;
import com.sy.mine.net.MineParam;
import com.sy.mine.view.iview.IEarnDetailView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import unnamed.EarnDetailSubscriber;

public class EarnDetailPresenter extends BasePresenter<IEarnDetailView> {
    public IEarnDetailModel model;

    public EarnDetailPresenter(IEarnDetailView iBaseView) {
        super(iBaseView);
        model = new EarnDetailModel();
    }

    public void getEarnDetail(final Boolean isRefresh, int page, int size, String date, int type) {
        if (model == null) {
            return;
        }
        // Reuses the consume-list parameter builder because the income request takes the same
        // page, size, date and type fields.
        model.getEarnDetailList(MineParam.getUserConsumeList(page, size, date, type))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new EarnDetailSubscriber(this, isRefresh));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        model = null;
    }
}
