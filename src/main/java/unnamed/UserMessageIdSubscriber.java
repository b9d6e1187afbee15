/*
 * Handles the response to the user id list request for a MessagePresenter. The subscription is
 * registered with the presenter, a result passes its like and block lists to the view, and
 * failures or empty data pass nulls instead.
 */
package unnamed;

import com.sy.common.mvp.model.bean.UserMessageIdList;
import com.sy.common.mvp.presenter.MessagePresenter;
import com.sy.net.bean.RespResult;
import com.sy.net.error.AbstractCustomSubscriber;

import io.reactivex.disposables.Disposable;

/**
 * @desc : Subscriber for UserIdList callback
 */
public class UserMessageIdSubscriber extends AbstractCustomSubscriber {

    public final MessagePresenter presenter;

    public UserMessageIdSubscriber(MessagePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        // Registering the disposable lets the presenter cancel this request with its other
        // subscriptions.
        presenter.addSubscribe(disposable);
    }

    @Override
    public void onNext(Object o) {
        RespResult user = (RespResult) o;
        // The progress indicator is dismissed only when this subscriber holds a view.
        if (view != null) {
            dismissProgress();
        }
        if (presenter.mView != null) {
            presenter.printJson("userIdList", user);
            // A missing response or missing data gives showUserId(null, null), the same as on
            // failure.
            if(null != user && null != user.getData()) {
                presenter.mView.showUserId(((UserMessageIdList) user.getData()).getLikeList(), ((UserMessageIdList) user.getData()).getBlockList());
            } else {
                presenter.mView.showUserId(null, null);
            }
        }
    }

    @Override
    public void onError(Throwable throwable) {
        // The base class runs its error handling first, then the view still gets null lists.
        super.onError(throwable);
        if (null != presenter.mView) {
            presenter.mView.showUserId(null, null);
        }
    }

    @Override
    public void onError(String str) {
    }

    @Override
    public boolean isShowErrorToast(Throwable throwable) {
        // Returning false disables the error toast for this request.
        return false;
    }
}
