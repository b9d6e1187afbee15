/*
 * Subscriber for the IM server list of IMServerPresenter. The retry count is kept in the
 * presenter's loopCount and never increased by this class. A usable list sets it back to 0 before
 * a random server is chosen. retry() schedules another request, or, once the count is 3 or more,
 * resets it and falls back to loadCachedImServer.
 */
package unnamed;

import com.sy.common.mvp.model.bean.IMServerBean;
import com.sy.common.mvp.presenter.IMServerPresenter;
import com.sy.net.bean.RespResult;
import com.sy.net.error.AbstractCustomSubscriber;
import com.sy.net.error.ErrorCode;

import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * system/im/servers reply. A non-empty list picks a server. Otherwise the list is asked for again
 * after 3 s, up to 3 times, and then the cached server (if any) is used.
 */
public class ImServerListObserver extends AbstractCustomSubscriber {

    public final IMServerPresenter presenter;

    public ImServerListObserver(IMServerPresenter presenter) {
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
        if (view != null) {
            dismissProgress();
        }
        if (presenter.mView == null) {
            return;
        }
        presenter.printJson("imServerLists", resp);
        // A success code with a null or empty list counts as a failure and goes to retry.
        if (resp != null && ErrorCode.kSuccess.getCode() == resp.getCode()
                && resp.getData() != null && !((List) resp.getData()).isEmpty()) {
            presenter.loopCount = 0;
            IMServerPresenter.initRandomImServer(presenter, (List<IMServerBean>) resp.getData());
        } else {
            retry();
        }
    }

    @Override
    public void onError(Throwable throwable) {
        // Errors show no toast, and they retry only while the view is attached. With the view
        // detached, the chain stops here.
        super.onError(throwable);
        if (presenter.mView != null) {
            retry();
        }
    }

    public void retry() {
        if (presenter.loopCount < 3) {
            IMServerPresenter.scheduleServerListRefresh(presenter);
        } else {
            presenter.loopCount = 0;
            presenter.loadCachedImServer();
        }
    }
}
