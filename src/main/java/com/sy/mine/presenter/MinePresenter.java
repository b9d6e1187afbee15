/*
 * Loads the follow counts for the user's own page via MineModel and passes them to
 * FollowInfoSubscriber on the main thread. The request itself runs on the IO scheduler. After
 * onDestroy, calls are ignored.
 */
package com.sy.mine.presenter;

import com.sy.base.BaseParamManager;
import com.sy.base.presenter.BasePresenter;
import com.sy.mine.model.imodel.IMineModel;
import com.sy.mine.model.impl.MineModel;
import com.sy.mine.view.iview.IMineView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import unnamed.FollowInfoSubscriber;

public class MinePresenter extends BasePresenter<IMineView> {
    public IMineModel model;

    public MinePresenter(IMineView iBaseView) {
        super(iBaseView);
        model = new MineModel();
    }

    public void getFollowInfo() {
        if (model == null) {
            return;
        }
        // The request carries no fields of its own, so null goes to baseParams in place of a
        // parameter map.
        model.getFollowInfo( BaseParamManager.baseParams(null))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FollowInfoSubscriber(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        model = null;
    }
}
