/*
 * Version-check subscriber: replies and errors reach the presenter's view, never a toast.
 */
package unnamed;

import com.sy.common.mvp.model.bean.AppVersionBean;
import com.sy.common.mvp.presenter.AppVersionPresenter;
import com.sy.net.bean.RespResult;
import com.sy.net.error.AbstractCustomSubscriber;
import com.sy.net.error.ErrorCode;

import io.reactivex.disposables.Disposable;

/**
 * system/version reply: the newest version on success, otherwise null with the error text.
 */
public class AppVersionUpgradeObserver extends AbstractCustomSubscriber {

    public final AppVersionPresenter presenter;

    public AppVersionUpgradeObserver(AppVersionPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSubscribe(Disposable d) {
        presenter.addSubscribe(d);
    }

    @Override
    public boolean isShowErrorToast(Throwable throwable) {
        return false;
    }

    @Override
    public void onNext(Object o) {
        RespResult resp = (RespResult) o;
        // Progress is hidden before the view check, so it goes away even when the reply is then
        // dropped.
        if (view != null) {
            dismissProgress();
        }
        if (presenter.mView == null) {
            return;
        }
        presenter.printJson("checkUpgrade", resp);
        // Success requires a non-null reply with code kSuccess; its data is cast to the version
        // bean and the error text is empty.
        if (resp != null && ErrorCode.kSuccess.getCode() == resp.getCode()) {
            presenter.mView.handleSystemVersionResult((AppVersionBean) resp.getData(), "");
        } else {
            // A null reply gives an empty error text, not null.
            presenter.mView.handleSystemVersionResult(null, resp == null ? "" : resp.getError());
        }
    }

    @Override
    public void onError(Throwable throwable) {
        // After the base handling, an attached view gets null with the exception message.
        super.onError(throwable);
        if (presenter.mView != null) {
            presenter.mView.handleSystemVersionResult(null, throwable.getMessage());
        }
    }
}
