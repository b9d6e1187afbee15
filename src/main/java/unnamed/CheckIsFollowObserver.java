/*
 * Turns the server's follow check into a single boolean for the presenter's view, with no error
 * toast on failure.
 */
package unnamed;

import com.sy.common.mvp.presenter.CheckIsFollowPresenter;
import com.sy.net.bean.RespResult;
import com.sy.net.error.AbstractCustomSubscriber;
import com.sy.net.error.ErrorCode;

import io.reactivex.disposables.Disposable;

/**
 * Follow-status reply: true only when the server answers success with data true.
 */
public class CheckIsFollowObserver extends AbstractCustomSubscriber {

    public final CheckIsFollowPresenter presenter;

    public CheckIsFollowObserver(CheckIsFollowPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSubscribe(Disposable d) {
        presenter.addSubscribe(d);
    }

    @Override
    public boolean isShowErrorToast(Throwable throwable) {
        return false;
    }

    @Override
    public void onNext(Object o) {
        RespResult resp = (RespResult) o;
        // The progress indicator is dismissed first, whether or not a view is still attached to
        // the presenter.
        if (view != null) {
            dismissProgress();
        }
        if (presenter.mView == null) {
            return;
        }
        presenter.printJson("checkIsFollow", resp);
        // Any other case gives false: a null reply, a non-success code, or data that is not
        // Boolean true, such as a null data field.
        presenter.mView.checkIsFollowResult(resp != null && ErrorCode.kSuccess.getCode() == resp.getCode()
                && Boolean.TRUE.equals(resp.getData()));
    }
}
