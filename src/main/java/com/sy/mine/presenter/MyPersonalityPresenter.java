/*
 * Presenter for the user's personality labels: it lists labels, adds them, edits them and saves
 * the selected ones through its model. Each call builds parameters through MineParam or
 * BaseParamManager, runs the model request on the IO scheduler, and hands the result on the main
 * thread to a subscriber that holds this presenter. onDestroy clears the model, and every request
 * method checks it first, so calls made after destruction do nothing. The static helpers give
 * those subscribers access to the inherited addSubscribe and printJson.
 */
package com.sy.mine.presenter;

import com.sy.base.BaseParamManager;
import com.sy.base.presenter.BasePresenter;
import com.sy.mine.model.imodel.IMyPersonalityModel;
import com.sy.mine.model.impl.MyPersonalityModel;
import com.sy.mine.net.MineParam;
import com.sy.mine.view.iview.IMyPersonalityView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import unnamed.MyPersonalityTagSubscriber;
import unnamed.LabelListObserver;
import unnamed.UpdateLabelObserver;
import unnamed.MyPersonalitySubscriber;

/**
 * 我的标签 presenter
 */

public class MyPersonalityPresenter extends BasePresenter<IMyPersonalityView> {
    /**
     * The field is created at construction and is non-final so onDestroy can null it.
     */
    public IMyPersonalityModel model = new MyPersonalityModel();

    public MyPersonalityPresenter(IMyPersonalityView view) {
        super(view);
    }

    /**
     * 更新标签
     */
    public void updateSelectLabel(String labels) {
        // labels goes through MineParam.updateSelectLabel to build the request; after onDestroy
        // the null model skips it.
        if (model == null) return;
        model.updateSelectLabel(MineParam.updateSelectLabel(labels)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyPersonalitySubscriber(MyPersonalityPresenter.this));
    }

    /**
     * 获取标签列表
     */
    public void getLabelList() {
        if (model == null) return;
        // The list request carries only BaseParamManager's base parameters, with null passed as
        // the argument.
        model.getLabelList(BaseParamManager.baseParams(null)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LabelListObserver(MyPersonalityPresenter.this));
    }

    /**
     * 添加标签
     */
    public void addLabel(String labels) {
        if (model == null) return;
        model.addLabel(MineParam.addLabel(labels)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyPersonalityTagSubscriber(MyPersonalityPresenter.this));
    }

    /**
     * 修改标签
     */
    public void updateLabel(int labelId, String labels, int position) {
        if (model == null) return;
        // labelId and labels form the request. position is not sent; it goes to
        // UpdateLabelObserver along with the presenter.
        model.updateLabel(MineParam.updateLabel(labelId, labels)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new UpdateLabelObserver(MyPersonalityPresenter.this, position));
    }

    @Override
    public void onDestroy() {
        // Base cleanup runs first; the model is then dropped so later request calls return early.
        super.onDestroy();
        model = null;
    }

    // Used by the subscribers to reach the presenter's protected members.
    public static void addSubscription(MyPersonalityPresenter presenter, Disposable disposable) {
        // The four subscription helpers and four logging helpers each forward directly to
        // addSubscribe or printJson.
        presenter.addSubscribe(disposable);
    }

    public static void trackSubscription(MyPersonalityPresenter presenter, Disposable disposable) {
        presenter.addSubscribe(disposable);
    }

    public static void keepSubscription(MyPersonalityPresenter presenter, Disposable disposable) {
        presenter.addSubscribe(disposable);
    }

    public static void holdSubscription(MyPersonalityPresenter presenter, Disposable disposable) {
        presenter.addSubscribe(disposable);
    }

    public static void logJson(MyPersonalityPresenter presenter, String tag, Object data) {
        presenter.printJson(tag, data);
    }

    public static void printResponse(MyPersonalityPresenter presenter, String tag, Object data) {
        presenter.printJson(tag, data);
    }

    public static void dumpJson(MyPersonalityPresenter presenter, String tag, Object data) {
        presenter.printJson(tag, data);
    }

    public static void logResponse(MyPersonalityPresenter presenter, String tag, Object data) {
        presenter.printJson(tag, data);
    }
}
