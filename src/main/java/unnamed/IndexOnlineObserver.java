/*
 * Receives the online section of the home index list for HomeIndexPresenter. onSubscribe hands the
 * subscription to the presenter, onNext logs the reply and passes its data to the view, and
 * onError passes null data instead. The refresh flag given at construction goes to the view
 * unchanged on both paths, and nothing reaches the view once the presenter's mView is null.
 */
package unnamed;

import com.sy.main.model.bean.IndexUserInfo;
import com.sy.main.presenter.HomeIndexPresenter;
import com.sy.net.bean.RespResult;
import com.sy.net.error.AbstractCustomSubscriber;

import io.reactivex.disposables.Disposable;

public class IndexOnlineObserver extends AbstractCustomSubscriber {
    public final HomeIndexPresenter presenter;
    public final Boolean refresh;

    public IndexOnlineObserver(HomeIndexPresenter presenter, Boolean refresh) {
        this.presenter = presenter;
        this.refresh = refresh;
    }

    @Override
    public boolean isShowErrorToast(Throwable e) {
        // Errors raise no toast; the view learns of them only through the null list sent in
        // onError.
        return false;
    }

    @Override
    public void onError(String msg) {
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        if (presenter.mView != null) {
            presenter.mView.showHomeIndexList(refresh, null);
        }
    }

    @Override
    public void onNext(Object o) {
        RespResult<IndexUserInfo> result = (RespResult<IndexUserInfo>) o;
        // dismissProgress is called only when the inherited view is set.
        if (view != null) {
            dismissProgress();
        }
        if (presenter.mView != null) {
            HomeIndexPresenter.logIndexOnlineJson(presenter, "indexOnline", result);
            // A null reply gives null data, the same as a failure.
            presenter.mView.showHomeIndexList(refresh, result != null ? result.getData() : null);
        }
    }

    @Override
    public void onSubscribe(Disposable d) {
        HomeIndexPresenter.addIndexOnlineDisposable(presenter, d);
    }
}
