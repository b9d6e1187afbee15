/*
 * Subscriber for the app-activation request: the subscription goes to the presenter, errors raise
 * no toast, and a reply hides progress before being logged under activeApp.
 */
package unnamed;

import com.sy.common.mvp.presenter.SystemConfigPresenter;
import com.sy.net.bean.RespResult;
import com.sy.net.error.AbstractCustomSubscriber;

import io.reactivex.disposables.Disposable;

/**
 * App activation (log/load). The view is not told; the reply is only logged.
 */
public class ActiveAppConsumer extends AbstractCustomSubscriber {

    public final SystemConfigPresenter presenter;

    public ActiveAppConsumer(SystemConfigPresenter presenter) {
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
        if (view != null) {
            dismissProgress();
        }
        // The cast expects each emitted item to be a RespResult; any other type throws
        // ClassCastException.
        presenter.printJson("activeApp", (RespResult) o);
    }
}
