/*
 * Submits a cash withdrawal: the WithdrawRo goes as the request body with baseParams(null) as the
 * query, off the main thread, and the reply reaches a subscriber that holds this presenter, the
 * view and a progress text.
 */
package com.sy.common.mvp.presenter;

import com.sy.base.BaseParamManager;
import com.sy.base.presenter.BasePresenter;
import com.sy.common.mvp.iview.IWithdrawView;
import com.sy.common.mvp.model.bean.WithdrawRo;
import com.sy.common.mvp.model.imodel.IWithdrawModel;
import com.sy.common.mvp.model.impl.WithdrawModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import unnamed.WithdrawSubscriber;

/**
 * @Desc: 提现接口
 */
public class WithdrawPresenter extends BasePresenter<IWithdrawView> {

    public IWithdrawModel withdrawModel = new WithdrawModel();

    public WithdrawPresenter(IWithdrawView mView) {
        super(mView);
    }

    public void withdraw(WithdrawRo ro) {
        // Returns without sending if the public model field has been set to null.
        if (withdrawModel == null) {
            return;
        }
        withdrawModel.withdraw(BaseParamManager.baseParams(null), ro).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new WithdrawSubscriber(this, mView, "Cash request in progress..."));
    }
}
