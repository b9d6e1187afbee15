/*
 * Delivers the hot-male home index response to HomeIndexPresenter's view. The male flag given at
 * construction is passed as the first argument of every showHomeIndexList call. An error or a null
 * response passes null as the list instead of the data. Every view call waits for presenter.mView
 * to be non-null, and the subscription's Disposable goes to the presenter through
 * addIndexHotMaleDisposable.
 */
package unnamed;

import com.sy.main.model.bean.IndexUserInfo;
import com.sy.main.presenter.HomeIndexPresenter;
import com.sy.net.bean.RespResult;
import com.sy.net.error.AbstractCustomSubscriber;

import io.reactivex.disposables.Disposable;

/**
 * 首页-热门男用户
 */
public class IndexHotMaleObserver extends AbstractCustomSubscriber {

    public final HomeIndexPresenter presenter;
    public final Boolean male;

    public IndexHotMaleObserver(HomeIndexPresenter presenter, Boolean male) {
        this.presenter = presenter;
        this.male = male;
    }

    @Override
    public boolean isShowErrorToast(Throwable e) {
        return false;
    }

    @Override
    public void onError(Throwable e) {
        // super.onError runs before the view gets its null list.
        super.onError(e);
        if (presenter.mView != null) {
            presenter.mView.showHomeIndexList(male, null);
        }
    }

    @Override
    public void onError(String errorMsg) {

    }

    @Override
    public void onNext(Object o) {
        RespResult<IndexUserInfo> result = (RespResult<IndexUserInfo>) o;
        if (view != null) {
            dismissProgress();
        }
        if (presenter.mView != null) {
            HomeIndexPresenter.logIndexHotMaleJson(presenter, "indexHotMale", result);
            if (result != null) {
                presenter.mView.showHomeIndexList(male, result.getData());
            } else {
                presenter.mView.showHomeIndexList(male, null);
            }
        }
    }

    @Override
    public void onSubscribe(Disposable d) {
        HomeIndexPresenter.addIndexHotMaleDisposable(presenter, d);
    }

}
