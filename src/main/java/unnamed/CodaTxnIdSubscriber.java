/*
 * Handles the reply to a transaction id request for the balance presenter. It hides the progress
 * indicator, logs the response, and then either passes the id to the view or shows a failure
 * toast.
 */
package unnamed;

import com.sy.base.view.IBaseView;
import com.sy.common.mvp.model.bean.CodaTxnIdInfo;
import com.sy.mine.R;
import com.sy.mine.presenter.MyBalancePresenter;
import com.sy.net.bean.RespResult;
import com.sy.net.error.AbstractCustomSubscriber;

import io.reactivex.disposables.Disposable;

public class CodaTxnIdSubscriber extends AbstractCustomSubscriber {
    public final MyBalancePresenter presenter;

    public CodaTxnIdSubscriber(MyBalancePresenter presenter, IBaseView view, int showVCode) {
        super(view, showVCode);
        this.presenter = presenter;
    }

    @Override
    public void onNext(Object o) {
        RespResult t = (RespResult) o;
        if (view != null) {
            dismissProgress();
        }
        // Nothing is delivered once the presenter's view is gone, so a detached screen is not
        // touched.
        if (presenter.mView != null) {
            presenter.printJson("getCodaTxnId", t);
            // All three levels must be non-null; a missing response, data or init result shows the
            // failure toast instead of passing an id.
            if (t != null && t.getData() != null && ((CodaTxnIdInfo) t.getData()).getInitResult() != null) {
                CodaTxnIdInfo codaTxnIdInfo = (CodaTxnIdInfo) t.getData();
                presenter.mView.getCodaTxnId(codaTxnIdInfo.getInitResult().getTxnId());
            } else {
                presenter.mView.showToast(R.string.str_failure);
            }
        }
    }

    @Override
    public void onSubscribe(Disposable d) {
        presenter.addSubscribe(d);
    }
}
