/*
 * Turns the Google login reply or failure into one checkLoginResult or onHttpResponse call on the
 * presenter's view, after the loading UI is hidden or dismissed. The constructor hands view and
 * messageId to the base subscriber, which is what lets onNext dismiss its progress dialog. The
 * Disposable goes to presenter.addSubscribe.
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

/**
 * Handles the lr/google login response for RegisterLoginPresenter. A result with data is a login;
 * without data the server's code and error go to checkLoginResult.
 */
public class GoogleLoginSubscriber extends AbstractCustomSubscriber {
    public final RegisterLoginPresenter presenter;

    public GoogleLoginSubscriber(RegisterLoginPresenter presenter, IBaseView view, int messageId) {
        super(view, messageId);
        this.presenter = presenter;
    }

    @Override
    public void onError(Throwable throwable) {
        // When the view has detached, nothing runs, not even hideLoading or the base error
        // handling.
        if (presenter.mView == null) {
            return;
        }
        presenter.mView.hideLoading();
        // An HTTP failure reports only its status code. A RespException, which
        // GsonResponseConverter raises for a non-success envelope code, becomes a failed login
        // with the server's code and message. Anything else goes to the base handler.
        if (throwable instanceof HttpException) {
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
        presenter.printJson("googleLogin", respResult);
        if (respResult != null && respResult.getData() != null) {
            presenter.mView.checkLoginResult(respResult.getData(), ErrorCode.kSuccess.getCode(), null);
        } else if (respResult != null) {
            presenter.mView.checkLoginResult(null, respResult.getCode(), respResult.getError());
        } else {
            // A null reply is reported as kUnknown with no data, so the view always receives a
            // code.
            presenter.mView.checkLoginResult(null, ErrorCode.kUnknown.getCode(), null);
        }
    }
}
