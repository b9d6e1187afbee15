/*
 * Presenter for the poster cover: it fetches the cover's status and uploads a new cover through
 * its model. Each result is delivered on the main thread to an observer built with this presenter.
 * The model is nulled in onDestroy, and both requests check it first. The static helpers forward
 * the observers' disposables and log output to inherited methods.
 */
package com.sy.mine.presenter;

import com.sy.base.BaseParamManager;
import com.sy.base.presenter.BasePresenter;
import com.sy.helper.StringHelper;
import com.sy.mine.model.imodel.IMyPosterModel;
import com.sy.mine.model.impl.MyPosterModel;
import com.sy.mine.view.iview.IMyPosterView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import unnamed.CoverStatusObserver;
import unnamed.UpdateCoverObserver;

/**
 * descript : 我的海报 Presenter
 */
public class MyPosterPresenter extends BasePresenter<IMyPosterView> {
    /**
     * The field is non-final so onDestroy can clear it.
     */
    public IMyPosterModel model = new MyPosterModel();

    public MyPosterPresenter(IMyPosterView view) {
        super(view);
    }

    /**
     * 获取海报封面状态
     */
    public void getCoverStatus() {
        if (model == null) return;

        model.getCoverStatus(BaseParamManager.baseParams(null)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CoverStatusObserver(this));
    }

    /**
     * 更新封面
     */
    public void updateCover(String cover) {
        if (model == null) return;
        // A cover string that StringHelper.isEmpty treats as empty is never sent, and no observer
        // is created for it.
        if (StringHelper.isEmpty(cover)) return;

        // The cover string is sent verbatim as the request body with a JSON, UTF-8 content type,
        // while the base parameters travel as a separate argument.
        RequestBody body = RequestBody.create(MediaType.
                parse("application/json; charset=UTF-8"), cover);

        model.updateCover(body, BaseParamManager.baseParams(null)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new UpdateCoverObserver(this));
    }

    @Override
    public void onDestroy() {
        // Base cleanup runs first; dropping the model then makes both request methods return
        // early.
        super.onDestroy();
        model = null;
    }

    // Used by the subscribers to reach the presenter's protected members.
    public static void addSubscription(MyPosterPresenter presenter, Disposable disposable) {
        // Both subscription helpers and both logging helpers forward directly to the inherited
        // methods.
        presenter.addSubscribe(disposable);
    }

    public static void trackSubscription(MyPosterPresenter presenter, Disposable disposable) {
        presenter.addSubscribe(disposable);
    }

    public static void logJson(MyPosterPresenter presenter, String tag, Object data) {
        presenter.printJson(tag, data);
    }

    public static void printResponse(MyPosterPresenter presenter, String tag, Object data) {
        presenter.printJson(tag, data);
    }

}
