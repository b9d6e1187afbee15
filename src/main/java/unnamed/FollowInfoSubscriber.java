/*
 * Receives the follow-info response for MinePresenter and registers its subscription with the
 * presenter. It reports either data or an error message to the presenter's view, but only while
 * that view is attached.
 */
package unnamed;

import com.sy.mine.model.bean.FollowInfoBean;
import com.sy.mine.presenter.MinePresenter;
import com.sy.net.bean.RespResult;
import com.sy.net.error.AbstractCustomSubscriber;
import com.sy.net.error.ErrorCode;

import io.reactivex.disposables.Disposable;

public class FollowInfoSubscriber extends AbstractCustomSubscriber {

    public final MinePresenter presenter;

    public FollowInfoSubscriber(MinePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(Throwable t) {
        super.onError(t);
        if (presenter.mView != null) {
            presenter.mView.handleFollowInfoResult(null, t.getMessage());
        }
    }

    @Override
    public boolean isShowErrorToast(Throwable t) {
        // Returning false stops the base class from showing its error toast; errors reach the view
        // through handleFollowInfoResult instead.
        return false;
    }

    @Override
    public void onSubscribe(Disposable d) {
        presenter.addSubscribe(d);
    }

    @Override
    public void onNext(Object o) {
        RespResult<FollowInfoBean> result = (RespResult<FollowInfoBean>)o;
        // view here is the base class's field, so progress is dismissed only when one was set.
        if (view != null) {
            dismissProgress();
        }

        if (presenter.mView != null) {
            presenter.printJson("userAccountBean", result);
            // Success needs a non-null result whose code equals ErrorCode.kSuccess; the view then
            // gets the data and an empty message.
            if (result != null && ErrorCode.kSuccess.getCode() == result.getCode()) {
                presenter.mView.handleFollowInfoResult(result.getData(), "");
                return;
            }
            // Any other code sends null data together with the response's error text.
            presenter.mView.handleFollowInfoResult(null, result.getError());
        }
    }
}
