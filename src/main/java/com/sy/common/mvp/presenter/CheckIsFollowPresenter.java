/*
 * Asks the server for the follow status between the current user and a target user, so the view
 * can set its follow button. The request runs on the io scheduler, and a CheckIsFollowObserver
 * bound to this presenter receives the result on the main thread. onDestroy clears the model,
 * which turns later checks into no-ops.
 */
package com.sy.common.mvp.presenter;

import com.sy.base.presenter.BasePresenter;
import com.sy.common.mvp.iview.ICheckIsFollowView;
import com.sy.common.mvp.model.imodel.ICheckIsFollowModel;
import com.sy.common.mvp.model.impl.CheckIsFollowModel;
import com.sy.common.net.CommonParam;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import unnamed.CheckIsFollowObserver;

public class CheckIsFollowPresenter extends BasePresenter<ICheckIsFollowView> {

    public ICheckIsFollowModel model = new CheckIsFollowModel();

    public CheckIsFollowPresenter(ICheckIsFollowView mView) {
        super(mView);
    }

    //检查是否关注按钮
    public void checkIsFollow(long targetUserId) {
        // The only parameter sent is the target user id, so the current user is not passed
        // explicitly here.
        if (null == model) return;
        model.followStatus(CommonParam.onlyTargetUserId(targetUserId)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CheckIsFollowObserver(this));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        model = null;
    }
}
