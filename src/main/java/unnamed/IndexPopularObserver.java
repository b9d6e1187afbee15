/*
 * Delivers the popular-users home index response to HomeIndexPresenter's view, logging it through
 * logIndexOnlineJson before use. The refresh flag from construction reaches every
 * showHomeIndexList call, with the response data on success and null on an error or a null
 * response. When a result arrives, dismissProgress is called if the inherited view is set, and the
 * subscription is registered with the presenter through addIndexPopularDisposable.
 */
package unnamed;

import com.sy.main.model.bean.IndexUserInfo;
import com.sy.main.presenter.HomeIndexPresenter;
import com.sy.net.bean.RespResult;
import com.sy.net.error.AbstractCustomSubscriber;

import io.reactivex.disposables.Disposable;

public class IndexPopularObserver extends AbstractCustomSubscriber {

    public final HomeIndexPresenter presenter;
    public final Boolean refresh;

    public IndexPopularObserver(HomeIndexPresenter presenter, Boolean refresh) {
        this.presenter = presenter;
        this.refresh = refresh;
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);

        if (presenter.mView != null) {
            presenter.mView.showHomeIndexList(refresh, null);
        }
    }

    @Override
    public void onSubscribe(Disposable d) {
        HomeIndexPresenter.addIndexPopularDisposable(presenter, d);
    }

    @Override
    public void onNext(Object o) {
        RespResult<IndexUserInfo> result = (RespResult<IndexUserInfo>) o;

        if (view != null) {
            dismissProgress();
        }

        if (presenter.mView != null) {
            HomeIndexPresenter.logIndexOnlineJson(presenter, "indexPopular", result);
            if (result != null) {
                presenter.mView.showHomeIndexList(refresh, result.getData());
            } else {
                presenter.mView.showHomeIndexList(refresh, null);
            }
        }
    }

    @Override
    public void onError(String msg) {

    }

    @Override
    public boolean isShowErrorToast(Throwable e) {
        return false;
    }
}
