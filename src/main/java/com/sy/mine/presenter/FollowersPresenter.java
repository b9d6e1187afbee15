/*
 * Fetches a page of the user's followers through FollowersModel and passes the result to
 * FollowersObserver. Work runs on the IO scheduler and results are observed on the main thread.
 * After onDestroy, requests are skipped.
 */
package com.sy.mine.presenter;

import com.sy.base.presenter.BasePresenter;
import com.sy.common.net.CommonParam;
import com.sy.mine.model.imodel.IFollowersModel;
import com.sy.mine.model.impl.FollowersModel;
import com.sy.mine.view.iview.IFollowersView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import unnamed.FollowersObserver;

public class FollowersPresenter extends BasePresenter<IFollowersView> {
    public IFollowersModel model;

    public FollowersPresenter(IFollowersView iBaseView) {
        super(iBaseView);
        model = new FollowersModel();
    }

    public void getFollowers(final Boolean isShowDialog, int current,int size) {
        if (model == null) {
            return;
        }
        // CommonParam.pageSize builds the paging map from current and size; isShowDialog is never
        // sent and goes only to the observer.
        model.getFollowers(CommonParam.pageSize(current,size))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FollowersObserver(this, isShowDialog));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Nulling the model makes every later getFollowers call return at the null check.
        model = null;
    }
}
