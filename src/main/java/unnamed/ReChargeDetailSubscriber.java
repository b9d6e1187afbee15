/*
 * Delivers a user charge list response to the view of ReChargeDetailPresenter, passing flag
 * through unchanged on every call. handleResult receives the UserChargeList only when the response
 * is non-null and its code is kSuccess. Any other response, or an error, gives null. Error toasts
 * are turned off, and the subscription is registered with the presenter.
 */
package unnamed;

import com.sy.mine.model.bean.UserChargeList;
import com.sy.mine.presenter.ReChargeDetailPresenter;
import com.sy.net.bean.RespResult;
import com.sy.net.error.AbstractCustomSubscriber;
import com.sy.net.error.ErrorCode;

import io.reactivex.disposables.Disposable;

public class ReChargeDetailSubscriber extends AbstractCustomSubscriber {

    public final ReChargeDetailPresenter presenter;
    public final Boolean flag;

    public ReChargeDetailSubscriber(ReChargeDetailPresenter presenter, Boolean flag) {
        this.presenter = presenter;
        this.flag = flag;
    }

    @Override
    public void onNext(Object object) {
        RespResult data = (RespResult) object;
        if (null != view) {
            dismissProgress();
        }
        if (null != presenter.mView) {
            presenter.printJson("userChargeList", data);
            // For example, a response whose code differs from kSuccess takes the else branch and
            // reports null, the same as a failed request.
            if (null != data && ErrorCode.kSuccess.getCode() == data.getCode()) {
                presenter.mView.handleResult(flag, (UserChargeList) data.getData());
            } else {
                presenter.mView.handleResult(flag, null);
            }
        }
    }

    @Override
    public boolean isShowErrorToast(Throwable t) {
        // Returning false for every Throwable asks the base class to show no toast; the view still
        // learns of the failure through handleResult with null.
        return false;
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        if (null != presenter.mView) {
            presenter.mView.handleResult(flag, null);
        }
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        presenter.addSubscribe(disposable);
    }
}
