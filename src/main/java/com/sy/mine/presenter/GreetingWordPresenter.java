/*
 * Drives the greeting screen through GreetingWordModel: listing greetings, saving one, deleting
 * one by id, and loading the sensitive-word list. Each method runs its request on the IO scheduler
 * and reports to its own observer on the main thread. onDestroy clears the model, so any call made
 * afterwards returns without a request.
 */
package com.sy.mine.presenter;

import com.alibaba.fastjson.JSON;
import com.sy.base.BaseParamManager;
import com.sy.base.presenter.BasePresenter;
import com.sy.common.mvp.model.bean.GreetingRoBean;
import com.sy.mine.model.imodel.IGreetingWordModel;
import com.sy.mine.model.impl.GreetingWordModel;
import com.sy.mine.net.MineParam;
import com.sy.mine.view.iview.IGreetingWordView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import unnamed.DeleteGreetingObserver;
import unnamed.GreetingWordSubscriber;
import unnamed.GreetingListObserver;
import unnamed.UpdateGreetingObserver;

public class GreetingWordPresenter extends BasePresenter<IGreetingWordView> {

    public IGreetingWordModel model;

    public GreetingWordPresenter(IGreetingWordView iBaseView) {
        super(iBaseView);

        model = new GreetingWordModel();
    }




    public void delGreetingPic(long id, int pos) {
        if (model == null) {
            return;
        }
        // MineParam.delUserGallery only builds a map holding id, so it serves here for greeting
        // deletion too. pos is not sent and is given to DeleteGreetingObserver, letting the result
        // be tied to a list position.
        model.delGreetingPic (MineParam.delUserGallery(id))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DeleteGreetingObserver(this,pos));
    }

    public void getGreetingWordBeanList() {
        if (model == null) {
            return;
        }
        // Passes null to baseParams instead of a map of request-specific fields, since listing
        // takes no arguments of its own.
        model.getUserGreetingBeanList( BaseParamManager.baseParams(null))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new GreetingListObserver(this));
    }


    public void updateGreetingWord(GreetingRoBean bean) {
        if (model == null) {
            return;
        }

        // The bean is serialized by fastjson into a JSON request body marked as UTF-8 JSON, while
        // the base parameters still travel in the query string.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=UTF-8"), JSON.toJSONString(bean));
        model.updateGreeting(body,BaseParamManager.baseParams(null))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new UpdateGreetingObserver(this));
    }


    public void sensitiveWordsList() {
        if (model == null) {
            return;
        }
        // Results of the sensitive-word request go to GreetingWordSubscriber, which is separate
        // from the greeting-list observer.
        model.sensitiveWordsList( BaseParamManager.baseParams(null))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new GreetingWordSubscriber(this));
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        model = null;
    }

}
