/*
 * Subscriber for the new-male home-index request of HomeIndexPresenter, which keeps its Disposable
 * through addIndexNewMaleDisposable. A reply dismisses the progress dialog, is logged, and its
 * data goes to showHomeIndexList. An error runs the base handler and then hands over null. Every
 * call carries the newMale flag given at construction.
 */
package unnamed;

import com.sy.main.model.bean.IndexUserInfo;
import com.sy.main.presenter.HomeIndexPresenter;
import com.sy.net.bean.RespResult;
import com.sy.net.error.AbstractCustomSubscriber;

import io.reactivex.disposables.Disposable;

public class IndexNewMaleObserver extends AbstractCustomSubscriber {
    public final HomeIndexPresenter presenter;
    public final Boolean newMale;

    public IndexNewMaleObserver(HomeIndexPresenter presenter, Boolean newMale) {
        this.presenter = presenter;
        this.newMale = newMale;
    }

    /**
     * Failures show no toast, and the string form of onError is empty, so the null list is the
     * view's only sign of an error.
     */
    @Override
    public boolean isShowErrorToast(Throwable throwable) {
        return false;
    }

    @Override
    public void onError(String msg) {
    }

    @Override
    public void onError(Throwable throwable) {
        // On failure the view still gets showHomeIndexList with null data and the same newMale
        // flag.
        super.onError(throwable);
        if (presenter.mView == null) {
            return;
        }
        presenter.mView.showHomeIndexList(newMale, null);
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        HomeIndexPresenter.addIndexNewMaleDisposable(presenter, disposable);
    }

    @Override
    public void onNext(Object result) {
        RespResult<IndexUserInfo> respResult = (RespResult<IndexUserInfo>) result;
        if (view != null) {
            dismissProgress();
        }
        // When the view has detached, handling ends early, so the reply is neither logged nor
        // delivered.
        if (presenter.mView == null) {
            return;
        }
        HomeIndexPresenter.logIndexDiscoverJson(presenter, "indexNewMale", respResult);
        // No success code is checked here. Any non-null response passes its data on, which may be
        // null.
        if (respResult != null) {
            presenter.mView.showHomeIndexList(newMale, respResult.getData());
        } else {
            presenter.mView.showHomeIndexList(newMale, null);
        }
    }

}
