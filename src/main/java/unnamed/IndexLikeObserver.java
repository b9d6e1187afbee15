/*
 * Subscriber for the like home-index request of HomeIndexPresenter, whose Disposable goes to
 * addIndexLikeDisposable. Each reply, or each error after the base handling, reaches the attached
 * view as one showHomeIndexList call carrying the refresh flag given at construction.
 */
package unnamed;

import com.sy.main.model.bean.IndexUserInfo;
import com.sy.main.presenter.HomeIndexPresenter;
import com.sy.net.bean.RespResult;
import com.sy.net.error.AbstractCustomSubscriber;

import io.reactivex.disposables.Disposable;

public class IndexLikeObserver extends AbstractCustomSubscriber {
    public final HomeIndexPresenter presenter;
    public final Boolean refresh;

    public IndexLikeObserver(HomeIndexPresenter presenter, Boolean refresh) {
        this.presenter = presenter;
        this.refresh = refresh;
    }

    /**
     * Left empty, so this form of error delivery shows nothing.
     */
    @Override
    public void onError(String message) {
    }

    /**
     * Errors show no toast here; onError(Throwable) hands the view null data instead.
     */
    @Override
    public boolean isShowErrorToast(Throwable throwable) {
        return false;
    }

    @Override
    public void onError(Throwable throwable) {
        super.onError(throwable);
        // The view may be detached, so it is checked before every call.
        if (presenter.mView != null) {
            presenter.mView.showHomeIndexList(refresh, null);
        }
    }

    @Override
    public void onNext(Object o) {
        // This is a raw RespResult. Its data is cast to IndexUserInfo only further down, and only
        // for a non-null reply.
        RespResult value = (RespResult) o;
        if (view != null) {
            // The progress dialog depends on the base view and not on presenter.mView, so it
            // closes even after the view has detached.
            dismissProgress();
        }
        if (presenter.mView != null) {
            // The reply is logged under the tag indexLike before its data is handed on.
            HomeIndexPresenter.logIndexFollowedMaleJson(presenter, "indexLike", value);
            if (value != null) {
            	IndexUserInfo data = (IndexUserInfo) value.getData();
                presenter.mView.showHomeIndexList(refresh, data);
            } else {
                presenter.mView.showHomeIndexList(refresh, null);
            }
        }
    }

    @Override
    public void onSubscribe(Disposable d) {
        // The presenter keeps the subscription.
        HomeIndexPresenter.addIndexLikeDisposable(presenter, d);
    }
}
