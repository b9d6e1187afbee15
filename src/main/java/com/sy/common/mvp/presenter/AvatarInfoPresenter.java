/*
 * Fetches the current user's avatar information with the shared base parameters and passes the
 * response to an AvatarInfoObserver bound to this presenter. The network work runs on the io
 * scheduler and the result is observed on the main thread. Clearing the model in onDestroy makes
 * later getAvatarInfo calls no-ops.
 */
package com.sy.common.mvp.presenter;

import com.sy.base.BaseParamManager;
import com.sy.base.presenter.BasePresenter;
import com.sy.common.mvp.iview.IAvatarInfoView;
import com.sy.common.mvp.model.imodel.IAvatarInfoModel;
import com.sy.common.mvp.model.impl.AvatarInfoModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import unnamed.AvatarInfoObserver;

public class AvatarInfoPresenter extends BasePresenter<IAvatarInfoView> {

    public IAvatarInfoModel model = new AvatarInfoModel();

    public AvatarInfoPresenter(IAvatarInfoView mView) {
        super(mView);
    }

    //头像信息
    public void getAvatarInfo() {
        // A null model means the presenter has been destroyed, so the call is dropped.
        if (null == model) return;
        model.avatarInfo(BaseParamManager.baseParams(null))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AvatarInfoObserver(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        model = null;
    }
}
