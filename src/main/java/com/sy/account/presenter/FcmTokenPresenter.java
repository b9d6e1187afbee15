/*
 * Uploads an FCM token. uploadFcmToken builds the parameters with LoginParams.fcmToken, runs the
 * request on the IO scheduler and delivers the result on the Android main thread to an
 * FcmTokenUploadSubscriber. The model exists from construction until onDestroy nulls it. After
 * that, and for an empty token, uploads are skipped without any report.
 */
package com.sy.account.presenter;

import com.sy.account.model.imodel.IFcmTokenModel;
import com.sy.account.model.impl.FcmTokenModel;
import com.sy.account.net.LoginParams;
import com.sy.base.presenter.BasePresenter;
import com.sy.base.view.IBaseView;
import com.sy.helper.StringHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import unnamed.FcmTokenUploadSubscriber;

public class FcmTokenPresenter extends BasePresenter<IBaseView> {

    public IFcmTokenModel model;

    public FcmTokenPresenter(IBaseView baseView) {
        super(baseView);

        model = new FcmTokenModel();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        model = null;
    }

    public void uploadFcmToken(String token) {
        if (model == null || StringHelper.isEmpty(token)) return;
        model
                .uploadFcmToken(LoginParams.fcmToken(token))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FcmTokenUploadSubscriber(this));
    }
}
