/*
 * Requests the free gift data for a given user and hands the response to a FreeGiftSubscriber
 * bound to this presenter. The request runs on the io scheduler and the result is observed on the
 * main thread. onDestroy clears the model, so later calls to getFreeSendGift send nothing.
 */
package com.sy.common.mvp.presenter;

import com.sy.base.presenter.BasePresenter;
import com.sy.common.mvp.iview.IGetFreeSendGiftView;
import com.sy.common.mvp.model.imodel.IGetFreeSendGiftModel;
import com.sy.common.mvp.model.impl.GetFreeSendGiftModel;
import com.sy.common.net.CommonParam;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import unnamed.FreeGiftSubscriber;

public class GetFreeSendGiftPresenter extends BasePresenter<IGetFreeSendGiftView> {

    public IGetFreeSendGiftModel model = new GetFreeSendGiftModel();

    public GetFreeSendGiftPresenter(IGetFreeSendGiftView mView) {
        super(mView);
    }

    //免费礼物
    public void getFreeSendGift(long userId) {
        if (null == model) return;
        // The user id is wrapped by commonUserId, the same helper the follow requests use.
        model.getFreeSendGift(CommonParam.commonUserId(userId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FreeGiftSubscriber(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        model = null;
    }
}
