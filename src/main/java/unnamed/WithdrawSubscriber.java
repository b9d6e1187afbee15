/*
 * Subscriber whose constructor passes the view and progress message to the base class; the reply
 * goes to handleResult on WithdrawPresenter's view.
 */
package unnamed;

import com.sy.base.view.IBaseView;
import com.sy.common.mvp.presenter.WithdrawPresenter;
import com.sy.net.bean.RespResult;
import com.sy.net.error.AbstractCustomSubscriber;
import com.sy.net.error.ErrorCode;

import io.reactivex.disposables.Disposable;

/**
 * pay/withdraw reply, shown with a progress text. The view gets the reply on success, otherwise
 * null with the error text.
 */
public class WithdrawSubscriber extends AbstractCustomSubscriber {

    public final WithdrawPresenter presenter;

    public WithdrawSubscriber(WithdrawPresenter presenter, IBaseView view, String message) {
        super(view, message);
        this.presenter = presenter;
    }

    @Override
    public void onSubscribe(Disposable d) {
        presenter.addSubscribe(d);
    }

    /**
     * onError(Throwable) is not overridden, so transport errors never reach handleResult from this
     * class.
     */
    @Override
    public void onNext(Object o) {
        RespResult resp = (RespResult) o;
        if (view != null) {
            dismissProgress();
        }
        if (presenter.mView == null) {
            return;
        }
        presenter.printJson("withdraw", resp);
        if (resp != null && ErrorCode.kSuccess.getCode() == resp.getCode()) {
            presenter.mView.handleResult(resp, "");
        } else {
            // A null reply gives an empty text here, not null; the same text is then passed to the
            // base onError(String) after the view has received it.
            String error = resp == null ? "" : resp.getError();
            presenter.mView.handleResult(null, error);
            onError(error);
        }
    }
}
