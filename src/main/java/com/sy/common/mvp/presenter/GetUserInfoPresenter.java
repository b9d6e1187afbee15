/*
 * Loads another user's profile details by id and passes them to a GetUserInfoObserver that holds
 * this presenter. The network call runs on the io scheduler, and its result is delivered on the
 * main thread. After onDestroy the model is null, and getUserInfo returns without any request.
 */
package com.sy.common.mvp.presenter;

import com.sy.base.presenter.BasePresenter;
import com.sy.common.mvp.iview.IGetUserInfoView;
import com.sy.common.mvp.model.imodel.IGetUserInfoModel;
import com.sy.common.mvp.model.impl.GetUserInfoModel;
import com.sy.common.net.CommonParam;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import unnamed.GetUserInfoObserver;

public class GetUserInfoPresenter extends BasePresenter<IGetUserInfoView> {

    public IGetUserInfoModel model = new GetUserInfoModel();

    public GetUserInfoPresenter(IGetUserInfoView mView) {
        super(mView);
    }

    //根据id获取用户详情信息
    public void getUserInfo(long userId) {
        if (null == model) return;
        // The userId argument is sent as the target of the lookup, not as the current account.
        model.getUserInfoByTargetId(CommonParam.commonUserId(userId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new GetUserInfoObserver(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        model = null;
    }
}
