/*
 * Delivers the host nation list from the server to the view of HomeIndexPresenter. A reply passes
 * its data to showLiverNationList, or null for a null reply. A thrown error runs the base error
 * handling and then passes null, so the view has to treat null as no list. Error toasts are turned
 * off, and the string error hook does nothing.
 */
package unnamed;

import com.sy.main.presenter.HomeIndexPresenter;
import com.sy.net.bean.RespResult;
import com.sy.net.error.AbstractCustomSubscriber;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class NationListObserver extends AbstractCustomSubscriber {
    public final HomeIndexPresenter presenter;

    public NationListObserver(HomeIndexPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Returning false keeps failures silent. The null list given to the view stands in for the
     * error.
     */
    @Override
    public boolean isShowErrorToast(Throwable e) {
        return false;
    }

    @Override
    public void onError(String msg) {
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        if (presenter.mView != null) {
            presenter.mView.showLiverNationList(null);
        }
    }

    @Override
    public void onNext(Object o) {
        RespResult<List<String>> result = (RespResult<List<String>>) o;
        if (view != null) {
            dismissProgress();
        }
        if (presenter.mView != null) {
            HomeIndexPresenter.logNationListJson(presenter, "nationList", result);
            presenter.mView.showLiverNationList(result != null ? result.getData() : null);
        }
    }

    @Override
    public void onSubscribe(Disposable d) {
        HomeIndexPresenter.addNationListDisposable(presenter, d);
    }
}
