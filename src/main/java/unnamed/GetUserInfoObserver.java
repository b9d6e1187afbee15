/*
 * Subscriber of another user's info request. It dismisses progress, then passes the UserInfo, or
 * null, to the view's getUserInfoResult.
 */
package unnamed;

import com.sy.common.account.UserInfo;
import com.sy.common.mvp.presenter.GetUserInfoPresenter;
import com.sy.net.bean.RespResult;
import com.sy.net.error.AbstractCustomSubscriber;
import com.sy.net.error.ErrorCode;

import io.reactivex.disposables.Disposable;

/**
 * index/info reply for another user: the user on success, otherwise null.
 */
public class GetUserInfoObserver extends AbstractCustomSubscriber {

    public final GetUserInfoPresenter presenter;

    public GetUserInfoObserver(GetUserInfoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // The Disposable is registered with the presenter.
        presenter.addSubscribe(d);
    }

    @Override
    public boolean isShowErrorToast(Throwable throwable) {
        // No error toast comes from the base class for this request.
        return false;
    }

    @Override
    public void onNext(Object o) {
        RespResult resp = (RespResult) o;
        // The inherited view field is checked, not the presenter's, so progress is dismissed even
        // after the presenter's view is gone.
        if (view != null) {
            dismissProgress();
        }
        // Without a presenter view, nothing is logged or delivered.
        if (presenter.mView == null) {
            return;
        }
        presenter.printJson("getUserInfo", resp);
        // Only the success code yields the user; a null reply or any other code gives null.
        if (resp != null && ErrorCode.kSuccess.getCode() == resp.getCode()) {
            presenter.mView.getUserInfoResult((UserInfo) resp.getData());
        } else {
            presenter.mView.getUserInfoResult(null);
        }
    }

    @Override
    public void onError(Throwable throwable) {
        // The base class handles the error first; the view then gets null, as for a failed reply.
        super.onError(throwable);
        if (presenter.mView != null) {
            presenter.mView.getUserInfoResult(null);
        }
    }
}
