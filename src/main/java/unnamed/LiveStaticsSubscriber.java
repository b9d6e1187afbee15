/*
 * Subscriber for the end-live request made by LiveStaticsPresenter. It registers its subscription
 * with the presenter and reports the outcome to the presenter's view through endLive, passing
 * along the anchor flag it was built with. A network error or a null response counts as failure.
 * Otherwise success means the response code equals the code of ErrorCode.kSuccess.
 */
package unnamed;

import com.sy.base.view.IBaseView;
import com.sy.common.mvp.iview.ILiveStaticsView;
import com.sy.common.mvp.presenter.LiveStaticsPresenter;
import com.sy.net.bean.RespResult;
import com.sy.net.error.AbstractCustomSubscriber;
import com.sy.net.error.ErrorCode;

import io.reactivex.disposables.Disposable;

public class LiveStaticsSubscriber extends AbstractCustomSubscriber {

    public final LiveStaticsPresenter presenter;
    public final boolean anchor;

    public LiveStaticsSubscriber(LiveStaticsPresenter presenter, boolean anchor) {
        this.presenter = presenter;
        this.anchor = anchor;
    }

    @Override
    public void onError(Throwable throwable) {
        super.onError(throwable);
        IBaseView mView = presenter.mView;
        // The view may already be gone, so each call to it is guarded by a null check.
        if (mView != null)
            ((ILiveStaticsView) mView).endLive(false, anchor);
    }

    @Override
    public void onNext(Object o) {
        RespResult respResult = (RespResult) o;
        if (view != null)
            dismissProgress();
        if (presenter.mView != null) {
            presenter.printJson("endLive", respResult);
            if (respResult != null)
                presenter.mView.endLive(ErrorCode.kSuccess.getCode() == respResult.getCode(), anchor);
            else
                presenter.mView.endLive(false, anchor);
        }
    }

    @Override
    public void onSubscribe(Disposable subscription) {
        presenter.addSubscribe(subscription);
    }
}
