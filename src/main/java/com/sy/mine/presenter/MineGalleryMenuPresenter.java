/*
 * Manages the user's photo gallery: it lists entries, adds one by URL, and deletes one by id. Each
 * operation gets its parameters from BaseParamManager or MineParam, runs on the IO scheduler, and
 * reports to a dedicated observer on the main thread. onDestroy nulls the model, after which all
 * three methods return immediately.
 */
package com.sy.mine.presenter;

import com.sy.base.BaseParamManager;
import com.sy.base.presenter.BasePresenter;
import com.sy.mine.model.imodel.IMineGalleryMenuModel;
import com.sy.mine.model.impl.MineGalleryMenuModel;
import com.sy.mine.net.MineParam;
import com.sy.mine.view.iview.IMineGalleryMenuView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import unnamed.AddGalleryObserver;
import unnamed.GalleryListObserver;
import unnamed.MineGalleryDeleteSubscriber;

public class MineGalleryMenuPresenter extends BasePresenter<IMineGalleryMenuView> {

    public IMineGalleryMenuModel model;

    public MineGalleryMenuPresenter(IMineGalleryMenuView iBaseView) {
        super(iBaseView);

        model = new MineGalleryMenuModel();
    }


    public void getUserGalleryList() {
        if (model == null) {
            return;
        }
        model.getUserGalleryList( BaseParamManager.baseParams(null))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new GalleryListObserver(this));
    }

    public void addUserGallery(String url) {
        if (model == null) {
            return;
        }
        // Only the URL is sent, so the image must already be uploaded somewhere that yields that
        // URL before this call.
        model.addUserGallery(MineParam.addUserGallery(url))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new AddGalleryObserver(this));
    }

    public void delUserGallery(long id, int pos) {
        if (model == null) {
            return;
        }
        // pos is kept out of the request and passed to MineGalleryDeleteSubscriber so the deleted
        // entry's list position is known when the response arrives.
        model.delUserGallery(MineParam.delUserGallery(id))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MineGalleryDeleteSubscriber(this,pos));
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Every public method checks for a null model, so clearing it here stops new gallery
        // requests after teardown.
        model = null;
    }

}
