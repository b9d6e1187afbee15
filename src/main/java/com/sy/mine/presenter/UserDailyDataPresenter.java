/*
 * Presenter for one day's income and expense details. It passes the day string to
 * MineParam.getUserDailyData, runs the model request on the IO scheduler, and delivers the result
 * on the main thread to UserDailyDataObserver. The model is built in the constructor and nulled in
 * onDestroy, and the request checks it first. The static helpers give the observer the inherited
 * addSubscribe and printJson.
 */
package com.sy.mine.presenter;

import com.sy.base.presenter.BasePresenter;
import com.sy.mine.model.imodel.IUserDailyDataModel;
import com.sy.mine.model.impl.UserDailyDataModel;
import com.sy.mine.net.MineParam;
import com.sy.mine.view.iview.IUserDailyDataView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import unnamed.UserDailyDataObserver;

public class UserDailyDataPresenter extends BasePresenter<IUserDailyDataView> {

    public IUserDailyDataModel model;

    public UserDailyDataPresenter(IUserDailyDataView view) {
        super(view);
        model = new UserDailyDataModel();
    }

    /**
     * 获取当日收支明细列表
     */
    public void getUserDailyDataList(String day) {
        // The method returns silently once onDestroy has cleared the model.
        if (model == null) return;
        model.getUserDailyDataList(MineParam.getUserDailyData(day)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new UserDailyDataObserver(UserDailyDataPresenter.this));
    }

    @Override
    public void onDestroy() {
        // Base cleanup runs before the model is dropped.
        super.onDestroy();
        model = null;
    }

    // Used by the subscribers to reach the presenter's protected members.
    public static void addSubscription(UserDailyDataPresenter presenter, Disposable disposable) {
        presenter.addSubscribe(disposable);
    }

    public static void logJson(UserDailyDataPresenter presenter, String tag, Object data) {
        presenter.printJson(tag, data);
    }
}
