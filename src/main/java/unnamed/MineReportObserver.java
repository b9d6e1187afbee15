/*
 * Handles the reply to a report request made through EditInfoPresenter. The subscription is
 * registered with the presenter and the progress indicator is closed. A success toast appears only
 * when the reply's code equals the success code. Any other reply, including null, shows the error
 * toast.
 */
package unnamed;

import com.sy.common.R;
import com.sy.common.mvp.presenter.EditInfoPresenter;
import com.sy.net.bean.RespResult;
import com.sy.net.error.AbstractCustomSubscriber;
import com.sy.net.error.ErrorCode;

import io.reactivex.disposables.Disposable;

/**
 * mine/report reply, shown as a success or error toast.
 */
public class MineReportObserver extends AbstractCustomSubscriber {

    public final EditInfoPresenter presenter;

    public MineReportObserver(EditInfoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSubscribe(Disposable d) {
        presenter.addSubscribe(d);
    }

    @Override
    public void onNext(Object o) {
        RespResult resp = (RespResult) o;
        if (view != null) {
            dismissProgress();
        }
        // The progress is already closed by this point. With no view left there is nothing to
        // toast, so the reply is dropped.
        if (presenter.mView == null) {
            return;
        }
        presenter.printJson("mineReport", resp);
        if (resp != null && ErrorCode.kSuccess.getCode() == resp.getCode()) {
            presenter.mView.showToast(R.string.str_success);
        } else {
            presenter.mView.showToast(R.string.str_error);
        }
    }
}
