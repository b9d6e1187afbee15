/*
 * Requests upgrade information from the server and passes the response to an
 * AppVersionUpgradeObserver that holds this presenter. The request runs on the RxJava io
 * scheduler, and the result comes back on the Android main thread. onDestroy clears the model, so
 * a later checkUpgrade call does nothing.
 */
package com.sy.common.mvp.presenter;

import com.sy.base.BaseParamManager;
import com.sy.base.presenter.BasePresenter;
import com.sy.common.mvp.iview.IAppVersionView;
import com.sy.common.mvp.model.imodel.IAppVersionModel;
import com.sy.common.mvp.model.impl.AppVersionModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import unnamed.AppVersionUpgradeObserver;

public class AppVersionPresenter extends BasePresenter<IAppVersionView> {

    public IAppVersionModel model = new AppVersionModel();

    public AppVersionPresenter(IAppVersionView mView) {
        super(mView);
    }

    //检查升级
    public void checkUpgrade() {
        // Returns silently once onDestroy has cleared the model, so no request starts after the
        // view is gone.
        if (null == model) return;
        model.checkUpgrade(BaseParamManager.baseParams(null))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AppVersionUpgradeObserver(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        model = null;
    }
}
