/*
 * Receives the response to a follow-status request for the item at position and tells the
 * presenter's view whether it succeeded. Success means the response code equals
 * ErrorCode.kSuccess; an error reports false. Each subscription is handed to the presenter through
 * addSubscribe.
 */
package unnamed;

import com.sy.common.mvp.presenter.FollowStatusPresenter;
import com.sy.net.bean.RespResult;
import com.sy.net.error.AbstractCustomSubscriber;
import com.sy.net.error.ErrorCode;

import io.reactivex.disposables.Disposable;

public class FollowStatusSubscriber extends AbstractCustomSubscriber {
    public final FollowStatusPresenter presenter;
    public final int position;

    public FollowStatusSubscriber(FollowStatusPresenter presenter, int pos) {
        this.presenter = presenter;
        position = pos;
    }

    @Override
    public void onNext(Object object) {
        RespResult data = (RespResult) object;
        // view is inherited from AbstractCustomSubscriber, and progress is dismissed only when it
        // is set.
        if (null != view) {
            dismissProgress();
        }
        // When mView is null, nothing is logged or reported.
        if (null != presenter.mView) {
            presenter.printJson("unfollowUserResult", data);
            presenter.mView.handleFollowResult(position, data.getCode() == ErrorCode.kSuccess.getCode());
        }
    }

    @Override
    public void onError(Throwable e) {
        // The base class handles the error first, then the row is reported as failed.
        super.onError(e);
        if (null != presenter.mView) {
            presenter.mView.handleFollowResult(position, false);
        }
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        presenter.addSubscribe(disposable);
    }
}
