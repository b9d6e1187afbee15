/*
 * Handles the register request's stream for RegisterLoginPresenter. Success needs a success code
 * and non-null data, and that data is passed on as the new id. Other results report failure with
 * the response's error text. Errors hide loading, then take one of three routes by exception type.
 * The disposable is handed to the presenter, and no view call happens once the presenter has no
 * view.
 */
package unnamed;

import com.sy.account.presenter.RegisterLoginPresenter;
import com.sy.base.view.IBaseView;
import com.sy.net.bean.RespResult;
import com.sy.net.error.AbstractCustomSubscriber;
import com.sy.net.error.ErrorCode;
import com.sy.net.exception.RespException;

import io.reactivex.disposables.Disposable;

import retrofit2.HttpException;

/**
 * Handles the register response for RegisterLoginPresenter: code 0 reports success through
 * checkRegisterResult, any other code reports the server's error text.
 */
public class RegisterSubscriber extends AbstractCustomSubscriber {
    public final RegisterLoginPresenter presenter;

    public RegisterSubscriber(RegisterLoginPresenter presenter, IBaseView view, int messageId) {
        super(view, messageId);
        this.presenter = presenter;
    }

    @Override
    public void onError(Throwable throwable) {
        // With no view, even the base error handling is skipped.
        if (presenter.mView == null) {
            return;
        }
        presenter.mView.hideLoading();
        // HTTP failures pass only the status code. A RespException's message becomes the failure
        // text, and any other error goes to the base handler.
        if (throwable instanceof HttpException) {
            presenter.mView.onHttpResponse(((HttpException) throwable).response().code());
        } else if (throwable instanceof RespException) {
            presenter.mView.checkRegisterResult(false, 0, throwable.getMessage());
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
        RespResult<Long> respResult = (RespResult<Long>) result;
        if (view != null) {
            dismissProgress();
        }
        if (presenter.mView == null) {
            return;
        }
        presenter.printJson("register", respResult);
        // A success code with null data still counts as failure, reported with the response's
        // error text.
        if (respResult != null && respResult.getCode() == ErrorCode.kSuccess.getCode() && respResult.getData() != null) {
            presenter.mView.checkRegisterResult(true, respResult.getData(), null);
        } else {
            presenter.mView.checkRegisterResult(false, 0, respResult != null ? respResult.getError() : null);
        }
    }
}
