/*
 * Delivers the result of a charge-list request to MyBalancePresenter's view as handleResult(list,
 * message). On success the view gets the response data as a list, on an error it gets null with
 * the error text, and on a non-success code it gets null with a null message. The presenter keeps
 * the subscription, and nothing reaches a null view.
 */
package unnamed;

import com.sy.mine.presenter.MyBalancePresenter;
import com.sy.net.bean.RespResult;
import com.sy.net.error.AbstractCustomSubscriber;
import com.sy.net.error.ErrorCode;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class DiamondListSubscriber extends AbstractCustomSubscriber {
    public final MyBalancePresenter presenter;

    public DiamondListSubscriber(MyBalancePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(Throwable throwable) {
        super.onError(throwable);
        if (presenter.mView == null) {
            return;
        }
        presenter.mView.handleResult(null, throwable.getMessage());
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        presenter.addSubscribe(disposable);
    }

    @Override
    public void onNext(Object result) {
        RespResult respResult = (RespResult) result;
        if (view != null) {
            dismissProgress();
        }
        if (presenter.mView == null) {
            return;
        }
        presenter.printJson("getSystemCodaCharges", respResult);
        if (respResult != null && ErrorCode.kSuccess.getCode() == respResult.getCode()) {
            // The data is passed through as a raw List, whatever its element type.
            presenter.mView.handleResult((List) respResult.getData(), "");
        } else {
            presenter.mView.handleResult(null, null);
        }
    }
}
