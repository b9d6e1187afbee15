/*
 * Loads one user's personal details through HomeIndexModel, the same model class the home lists
 * use, sending the given liverId as the user id parameter. The response goes to
 * PersonalDetailsObserver on the Android main thread. Once onDestroy has cleared the model, the
 * request method does nothing.
 */
package com.sy.main.presenter;

import com.sy.base.presenter.BasePresenter;
import com.sy.common.net.CommonParam;
import com.sy.main.model.imodel.IHomeIndexModel;
import com.sy.main.model.impl.HomeIndexModel;
import com.sy.main.view.iview.IPersonalDetailsView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import unnamed.PersonalDetailsObserver;

public class PersonalDetailsPresenter extends BasePresenter<IPersonalDetailsView> {
    public IHomeIndexModel model = new HomeIndexModel();

    public PersonalDetailsPresenter(IPersonalDetailsView view) {
        super(view);
    }

    // Accessors used by the request observer
    public static void addPersonalDetailsDisposable(PersonalDetailsPresenter presenter, Disposable disposable) {
        // The static accessors take the presenter explicitly, so an observer holding only that
        // reference can reach addSubscribe and printJson.
        presenter.addSubscribe(disposable);
    }

    public static void logPersonalDetailsJson(PersonalDetailsPresenter presenter, String tag, Object json) {
        presenter.printJson(tag, json);
    }

    /**
     * 个人详情
     */
    public void indexPersonalDetails(long liverId) {
        IHomeIndexModel model = this.model;
        if (null == model) return;
        // CommonParam.commonUserId turns the long liverId into the query map for this request.
        model.indexPersonalDetails(CommonParam.commonUserId(liverId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PersonalDetailsObserver(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // It is cleared after super.onDestroy, so a later indexPersonalDetails call is stopped by
        // the null guard.
        model = null;
    }
}
