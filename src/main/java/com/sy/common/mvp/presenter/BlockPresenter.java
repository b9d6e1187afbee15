/*
 * Sends block-related requests for another user: add a block, check whether one exists, remove
 * one, and page through the block list. Each method builds its parameters through CommonParam,
 * runs the request on the io scheduler and hands the result, on the main thread, to a dedicated
 * observer that holds this presenter. All four share one model, and each returns early once
 * onDestroy has nulled it.
 */
package com.sy.common.mvp.presenter;

import com.sy.base.presenter.BasePresenter;
import com.sy.common.mvp.iview.IBlockView;
import com.sy.common.mvp.model.imodel.IBlockModel;
import com.sy.common.mvp.model.impl.BlockModel;
import com.sy.common.net.CommonParam;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import unnamed.BlockExistObserver;
import unnamed.BlockAddObserver;
import unnamed.BlockRemoveSubscriber;
import unnamed.BlockListObserver;

public class BlockPresenter extends BasePresenter<IBlockView> {

    public IBlockModel model = new BlockModel();

    public BlockPresenter(IBlockView mView) {
        super(mView);
    }

    public void blockAdd(long targetUserId) {
        // Each block request is skipped after destruction, so observers are never created for a
        // destroyed view.
        if (null == model) return;
        model.blockAdd(CommonParam.onlyTargetUserId(targetUserId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BlockAddObserver(this));
    }

    public void blockExist(long targetUserId) {
        if (null == model) return;
        model.blockExist(CommonParam.onlyTargetUserId(targetUserId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BlockExistObserver(this));
    }

    public void blockRemove(long targetUserId) {
        if (null == model) return;
        model.blockRemove(CommonParam.onlyTargetUserId(targetUserId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BlockRemoveSubscriber(this));
    }

    public void getBlockList(Boolean requestFinish, int current, int pageSize) {
        if (null == model) return;
        // current and pageSize go straight into the page parameters. requestFinish is not sent to
        // the server and is only passed to the observer with the response.
        model.getBlockList(CommonParam.pageSize(current, pageSize))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BlockListObserver(this, requestFinish));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dropping the model turns every later request method into a silent no-op.
        model = null;
    }
}
