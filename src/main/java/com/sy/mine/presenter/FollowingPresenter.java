/*
 * Fetches a page of the accounts the user follows and hands the response to FollowingObserver. The
 * flow mirrors the followers presenter: paging map in, IO-thread request, main-thread callback.
 * Calls after onDestroy do nothing.
 */
package com.sy.mine.presenter;

import com.sy.base.presenter.BasePresenter;
import com.sy.common.net.CommonParam;
import com.sy.mine.model.imodel.IFollowingModel;
import com.sy.mine.model.impl.FollowingModel;
import com.sy.mine.view.iview.IFollowingView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import unnamed.FollowingObserver;

public class FollowingPresenter extends BasePresenter<IFollowingView> {
    public IFollowingModel model;

    public FollowingPresenter(IFollowingView iBaseView) {
        super(iBaseView);
        model = new FollowingModel();
    }

    public void getFollowingList(final Boolean isShowDialog, int current,int size) {
        if (model == null) {
            return;
        }
        // Only current and size reach the server through CommonParam.pageSize; isShowDialog stays
        // local to FollowingObserver.
        model.getFollowingList(CommonParam.pageSize(current,size))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FollowingObserver(this, isShowDialog));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the model is what the null check in getFollowingList relies on to stop requests
        // after teardown.
        model = null;
    }
}
