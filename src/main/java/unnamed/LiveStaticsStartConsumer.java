/*
 * Handles the start-live reply for LiveStaticsPresenter. It registers its subscription with the
 * presenter and routes the outcome to the view as either createLiveId or blockLive.
 */
package unnamed;

import com.sy.common.mvp.presenter.LiveStaticsPresenter;
import com.sy.net.bean.RespResult;
import com.sy.net.error.AbstractCustomSubscriber;
import com.sy.net.error.ErrorCode;

import io.reactivex.disposables.Disposable;

/**
 * index/live/start reply: the new live id, a block when the host may not go live, otherwise null.
 */
public class LiveStaticsStartConsumer extends AbstractCustomSubscriber {

    public final LiveStaticsPresenter presenter;

    public LiveStaticsStartConsumer(LiveStaticsPresenter presenter) {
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
        // Without a view, the reply is neither logged nor handled.
        if (presenter.mView == null) {
            return;
        }
        presenter.printJson("startLive", resp);
        if (resp != null && ErrorCode.kSuccess.getCode() == resp.getCode()) {
            // The data is cast to Long, so a success reply with no data passes a null id on.
            presenter.mView.createLiveId((Long) resp.getData());
        } else if (resp != null && ErrorCode.kLiveBlocked.getCode() == resp.getCode()) {
            presenter.mView.blockLive();
        } else {
            presenter.mView.createLiveId(null);
        }
    }

    @Override
    public void onError(Throwable throwable) {
        // A thrown error is reported like a failed reply, with a null id, so the view has one
        // failure path for both.
        super.onError(throwable);
        if (presenter.mView != null) {
            presenter.mView.createLiveId(null);
        }
    }
}
