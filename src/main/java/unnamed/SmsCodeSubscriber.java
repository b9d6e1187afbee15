/*
 * Receives the reply to the SMS code request for RegisterLoginPresenter. A successful reply
 * changes nothing on screen, and a refused one raises a toast only when it carries error text.
 */
package unnamed;

import com.sy.account.presenter.RegisterLoginPresenter;
import com.sy.helper.StringHelper;
import com.sy.helper.ToastHelper;
import com.sy.net.bean.RespResult;
import com.sy.net.error.AbstractCustomSubscriber;
import com.sy.net.error.ErrorCode;

import io.reactivex.disposables.Disposable;

/**
 * Handles the lr/sms/code response. The countdown already runs, so only a refusal is shown, as a
 * toast with the server's text.
 */
public class SmsCodeSubscriber extends AbstractCustomSubscriber {
    public final RegisterLoginPresenter presenter;

    public SmsCodeSubscriber(RegisterLoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        presenter.addSubscribe(disposable);
    }

    @Override
    public void onNext(Object result) {
        RespResult respResult = (RespResult) result;
        // Once the view is gone the reply is dropped before it is even logged.
        if (presenter.mView == null) {
            return;
        }
        presenter.printJson("smsCode", respResult);
        // All three must hold: a non-null reply, a code other than kSuccess, and error text that
        // StringHelper does not find empty; otherwise nothing is shown.
        if (respResult != null && respResult.getCode() != ErrorCode.kSuccess.getCode()
                && !StringHelper.isEmpty(respResult.getError())) {
            ToastHelper.showMessage(respResult.getError());
        }
    }
}
