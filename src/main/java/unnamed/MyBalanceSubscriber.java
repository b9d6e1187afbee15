/*
 * Receives the result of a payment channel switch query for the balance presenter. It passes the
 * data to the presenter's view if one is still attached, and passes null on any failure. Its
 * disposable goes to the presenter, which tracks the subscription.
 */
package unnamed;

import com.sy.common.mvp.model.bean.PayChannelSwitchBean;
import com.sy.mine.presenter.MyBalancePresenter;
import com.sy.net.bean.RespResult;
import com.sy.net.error.AbstractCustomSubscriber;

import io.reactivex.disposables.Disposable;

/**
 * 我的钻石-查询CODA充值开关的订阅者
 */
public class MyBalanceSubscriber extends AbstractCustomSubscriber {

    public final MyBalancePresenter presenter;

    public MyBalanceSubscriber(MyBalancePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean isShowErrorToast(Throwable e) {
        return false;
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        // The null check drops results that arrive after the presenter's view has gone.
        if (presenter.mView != null) {
            presenter.mView.checkCodaPaySwitchResult(null);
        }
    }

    @Override
    public void onNext(Object o) {
        RespResult<PayChannelSwitchBean> respResult = (RespResult<PayChannelSwitchBean>) o;
        if (view != null) {
            dismissProgress();
        }
        if (presenter.mView != null) {
            presenter.printJson("getCodaChannelSwitch", respResult);
            // A null response is reported the same way as an error, so the view has one null case
            // to handle.
            if (respResult != null) {
                presenter.mView.checkCodaPaySwitchResult(respResult.getData());
            } else {
                presenter.mView.checkCodaPaySwitchResult(null);
            }
        }
    }

    @Override
    public void onSubscribe(Disposable d) {
        presenter.addSubscribe(d);
    }

}
