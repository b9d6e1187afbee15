/*
 * Subscriber for the call-cancel request. It registers its subscription with the presenter, hides
 * any progress shown for a view, and only logs the reply. Errors fall back to the base class
 * handling, and no error toast is asked for.
 */
package unnamed;

import com.sy.common.mvp.presenter.SystemConfigPresenter;
import com.sy.net.bean.RespResult;
import com.sy.net.error.AbstractCustomSubscriber;

import io.reactivex.disposables.Disposable;

/**
 * index/call/cancel after a declined or timed-out invite. Nothing follows; the reply is only logged.
 */
public class DenyInviteConsumer extends AbstractCustomSubscriber {

    public final SystemConfigPresenter presenter;

    public DenyInviteConsumer(SystemConfigPresenter presenter) {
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
        presenter.printJson("denyInviteCall", (RespResult) o);
    }
}
