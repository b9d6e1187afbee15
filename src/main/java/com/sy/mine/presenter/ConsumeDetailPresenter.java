/*
 * Loads one page of the user's consume detail. The presenter builds the parameters with MineParam,
 * asks its model for the Observable, and hands results to ConsumeDetailSubscriber along with the
 * isRefresh flag. After onDestroy drops the model, load requests are ignored.
 */
package com.sy.mine.presenter;

import com.sy.base.presenter.BasePresenter;
import com.sy.mine.model.imodel.IConsumeDetailModel;
import com.sy.mine.model.impl.ConsumeDetailModel;
import com.sy.mine.net.MineParam;
import com.sy.mine.view.iview.IConsumeDetailView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import unnamed.ConsumeDetailSubscriber;

public class ConsumeDetailPresenter extends BasePresenter<IConsumeDetailView> {
    public IConsumeDetailModel model;

    public ConsumeDetailPresenter(IConsumeDetailView iBaseView) {
        super(iBaseView);
        model = new ConsumeDetailModel();
    }


    public void getUserConsumeDetail(final Boolean isRefresh, int page, int size, String date,int type) {
        if (model == null) {
            return;
        }
        // The request runs on the IO scheduler and the subscriber is called back on the Android
        // main thread, so it can update the view directly.
        model.getUserConsumeList(MineParam.getUserConsumeList(page, size, date, type))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ConsumeDetailSubscriber(this, isRefresh));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // With the model null, any later getUserConsumeDetail call returns at the null check
        // without sending a request.
        model = null;
    }
}
