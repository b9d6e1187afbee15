/*
 * Handles the response of a payment-result check. The presenter tracks the subscription, and each
 * outcome (success, failure or error) goes to the presenter's view through checkCodaPaymentResult
 * as a flag and an optional message.
 */
package unnamed;

import com.sy.base.view.IBaseView;
import com.sy.common.mvp.iview.IMyDiamondView;
import com.sy.common.mvp.model.bean.CodaOrderResult;
import com.sy.helper.StringHelper;
import com.sy.mine.R;
import com.sy.mine.presenter.MyBalancePresenter;
import com.sy.net.bean.RespResult;
import com.sy.net.error.AbstractCustomSubscriber;
import com.sy.net.error.ErrorCode;

import io.reactivex.disposables.Disposable;

/**
 * 检查支付结果的订阅
 */
public class CodaPaymentSubscriber extends AbstractCustomSubscriber {
    public final MyBalancePresenter presenter;

    public CodaPaymentSubscriber(MyBalancePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSubscribe(Disposable d) {
        this.presenter.addSubscribe(d);
    }

    @Override
    public boolean isShowErrorToast(Throwable e) {
        // Error toasts are turned off here because failures are handed to the view as a message
        // instead.
        return false;
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        IBaseView view = presenter.mView;
        // The view may be gone by the time the request ends, so the callback is skipped when it is
        // null.
        if (view != null) {
            ((IMyDiamondView)view).checkCodaPaymentResult(false, e.getMessage());
        }
    }

    @Override
    public void onNext(Object resp) {
        RespResult<CodaOrderResult> result = (RespResult<CodaOrderResult>) resp;
        if(null != view) dismissProgress();

        if (presenter.mView != null) {
            presenter.printJson("codaPaymentInquiry", result);
            // A missing response, data object or payment result counts as failure and is reported
            // with the generic failure string.
            if (null != result && null != result.getData() && null != result.getData().getPaymentResult()) {
                // Only a result code equal to the success code counts as paid; any other code
                // passes the server's description on to the view.
                if (result.getData().getPaymentResult().getResultCode() == ErrorCode.kSuccess.getCode()) {
                    presenter.mView.checkCodaPaymentResult(true, null);
                } else {
                    presenter.mView.checkCodaPaymentResult(false, result.getData().getPaymentResult().getResultDesc());
                }
            } else {
                presenter.mView.checkCodaPaymentResult(false, StringHelper.ls(R.string.str_failure));
            }
        }
    }
}
