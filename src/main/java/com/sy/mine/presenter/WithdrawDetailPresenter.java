/*
 * Presenter for the withdrawal history list. It requests a page by version, page size and cursor,
 * and delivers it on the main thread to UserWithdrawListObserver together with the refresh flag.
 * The model is created in the constructor, cleared in onDestroy and checked first; the static
 * helpers forward to the inherited addSubscribe and printJson.
 */
package com.sy.mine.presenter;

import com.sy.base.BaseParamManager;
import com.sy.base.presenter.BasePresenter;
import com.sy.mine.model.imodel.IWithdrawDetailModel;
import com.sy.mine.model.impl.WithdrawDetailModel;
import com.sy.mine.view.iview.IWithdrawDetailView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import unnamed.UserWithdrawListObserver;

public class WithdrawDetailPresenter extends BasePresenter<IWithdrawDetailView> {

    public IWithdrawDetailModel model;

    public WithdrawDetailPresenter(IWithdrawDetailView view) {
        super(view);
        model = new WithdrawDetailModel();
    }

    /**
     * 提现明细
     */
    public void getUserWithdrawList(Boolean isRefresh, int version, int pagesize, String cursor) {
        if (model == null) return;
        // The paging values go to the model as separate arguments beside the base parameters,
        // while isRefresh goes only to the observer.
        model.getUserWithdrawList(BaseParamManager.baseParams(null), version, pagesize, cursor).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new UserWithdrawListObserver(WithdrawDetailPresenter.this, isRefresh));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dropping the model after base cleanup makes later list requests return early.
        model = null;
    }

    // Used by the subscribers to reach the presenter's protected members.
    public static void addSubscription(WithdrawDetailPresenter presenter, Disposable disposable) {
        presenter.addSubscribe(disposable);
    }

    public static void logJson(WithdrawDetailPresenter presenter, String tag, Object data) {
        presenter.printJson(tag, data);
    }
}
