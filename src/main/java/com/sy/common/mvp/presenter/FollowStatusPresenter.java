/*
 * Follows and unfollows users for a list-style view and tags each call with the item position so
 * the view can update the right row. follow first refuses to follow the current account, telling
 * the view the attempt failed and showing a toast. Both requests run on the io scheduler, and
 * their subscribers handle the results on the main thread.
 */
package com.sy.common.mvp.presenter;

import com.sy.base.presenter.BasePresenter;
import com.sy.common.R;
import com.sy.common.account.UserAccountManager;
import com.sy.common.mvp.iview.IFollowStatusView;
import com.sy.common.mvp.model.imodel.IFollowStatusModel;
import com.sy.common.mvp.model.impl.FollowStatusModel;
import com.sy.common.net.CommonParam;
import com.sy.helper.StringHelper;
import com.sy.helper.ToastHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import unnamed.FollowUserSubscriber;
import unnamed.FollowStatusSubscriber;

public class FollowStatusPresenter extends BasePresenter<IFollowStatusView> {

    public IFollowStatusModel model = new FollowStatusModel();

    public FollowStatusPresenter(IFollowStatusView mView) {
        super(mView);
    }

    //关注
    public void follow(long targetUserId, int position) {
        // The self-follow check runs before the model check, so even a destroyed presenter reports
        // the failure to the view and toasts. mView is used here without a null check.
        if (targetUserId == UserAccountManager.getInstance().getUserId()) {
            // false tells the view that the follow at this position did not succeed, so it can
            // reset that item.
            mView.handleFollowResult(position, false);
            ToastHelper.showMessage(StringHelper.ls(R.string.str_cannot_follow_yourself));
            return;
        }
        if (null == model) return;
        // The target id is sent through commonUserId, and the subscriber also gets the id and
        // position for its handling.
        model.follow(CommonParam.commonUserId(targetUserId)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FollowUserSubscriber(this, position, targetUserId));
    }

    //取消关注
    public void unFollow(long targetUserId, int position) {
        // unFollow has no self check and is skipped once the model is cleared.
        if (null == model) return;
        model.unfollow(CommonParam.commonUserId(targetUserId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FollowStatusSubscriber(this, position));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        model = null;
    }
}
