/*
 * Presenter that fetches the user's level information using only the base parameters. It runs the
 * request on the IO scheduler and hands the result to UserLevelObserver on the main thread. The
 * model is created in the constructor, nulled in onDestroy and checked before the request; the
 * static helpers expose addSubscribe and printJson to the observer.
 */
package com.sy.mine.presenter;

import com.sy.base.BaseParamManager;
import com.sy.base.presenter.BasePresenter;
import com.sy.mine.model.imodel.IUserLevelModel;
import com.sy.mine.model.impl.UserLevelModel;
import com.sy.mine.view.iview.IUserLevelView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import unnamed.UserLevelObserver;

public class UserLevelPresenter extends BasePresenter<IUserLevelView> {

    public IUserLevelModel model;

    public UserLevelPresenter(IUserLevelView view) {
        super(view);
        model = new UserLevelModel();
    }

    public void getUserLevelInfo() {
        // A destroyed presenter issues no request.
        if (model == null) return;
        model.getUserLevelBean(BaseParamManager.baseParams(null)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new UserLevelObserver(UserLevelPresenter.this));
    }

    @Override
    public void onDestroy() {
        // Base cleanup runs first, then the model is cleared.
        super.onDestroy();
        model = null;
    }

    // Used by the subscribers to reach the presenter's protected members.
    public static void addSubscription(UserLevelPresenter presenter, Disposable disposable) {
        presenter.addSubscribe(disposable);
    }

    public static void logJson(UserLevelPresenter presenter, String tag, Object data) {
        presenter.printJson(tag, data);
    }
}
