/*
 * Handles the login response for RegisterLoginPresenter. Results and RespException errors go to
 * the view's checkLoginResult with a code, and HTTP failures go to onHttpResponse with the status.
 * Other errors fall back to the base subscriber. The view and code given to the constructor go to
 * the base class, and the presenter keeps the subscription.
 */
package unnamed;

import com.sy.account.model.bean.LoginResult;
import com.sy.account.presenter.RegisterLoginPresenter;
import com.sy.base.view.IBaseView;
import com.sy.net.bean.RespResult;
import com.sy.net.error.AbstractCustomSubscriber;
import com.sy.net.error.ErrorCode;
import com.sy.net.exception.RespException;

import io.reactivex.disposables.Disposable;

import retrofit2.HttpException;

public class RegisterLoginSubscriber extends AbstractCustomSubscriber {
    public final RegisterLoginPresenter presenter;

    public RegisterLoginSubscriber(RegisterLoginPresenter presenter, IBaseView view, int code) {
        super(view, code);
        this.presenter = presenter;
    }

    @Override
    public void onError(Throwable throwable) {
        // With no view attached, the error is dropped entirely; the base handler runs only for
        // errors that are neither HTTP nor RespException.
        if (presenter.mView == null) {
            return;
        }
        presenter.mView.hideLoading();
        if (throwable instanceof HttpException) {
            // The HTTP status, such as 401, is passed on instead of a message.
            presenter.mView.onHttpResponse(((HttpException) throwable).response().code());
        } else if (throwable instanceof RespException) {
            presenter.mView.checkLoginResult(null,
                    ((RespException) throwable).getErrCode(), throwable.getMessage());
        } else {
            super.onError(throwable);
        }
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        presenter.addSubscribe(disposable);
    }

    @Override
    public void onNext(Object result) {
        RespResult<LoginResult> respResult = (RespResult<LoginResult>) result;
        if (view != null) {
            dismissProgress();
        }
        if (presenter.mView == null) {
            return;
        }
        presenter.printJson("login", respResult);
        // Both branches report the success code, so the view can tell a login with data from an
        // empty response only by the null result.
        if (respResult != null && respResult.getData() != null) {
            presenter.mView.checkLoginResult(respResult.getData(), ErrorCode.kSuccess.getCode(), null);
        } else {
            presenter.mView.checkLoginResult(null, ErrorCode.kSuccess.getCode(), null);
        }
    }
}
