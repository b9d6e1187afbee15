/*
 * Delivers the followed-male home index response from HomeIndexPresenter's request to the
 * presenter's view. The refresh flag set at construction goes unchanged into every
 * showHomeIndexList call, whether the call follows a success, a null response or an error. Each
 * path first checks presenter.mView, so nothing is drawn once the view is gone, and onSubscribe
 * hands the Disposable to the presenter.
 */
package unnamed;

import com.sy.main.model.bean.IndexUserInfo;
import com.sy.main.presenter.HomeIndexPresenter;
import com.sy.net.bean.RespResult;
import com.sy.net.error.AbstractCustomSubscriber;

import io.reactivex.disposables.Disposable;

public class IndexFollowedMaleObserver extends AbstractCustomSubscriber {
    public final HomeIndexPresenter presenter;
    public final Boolean refresh;

    public IndexFollowedMaleObserver(HomeIndexPresenter presenter, Boolean refresh) {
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
    public boolean isShowErrorToast(Throwable e) {
        return false;
    }

    @Override
    public void onError(String errorMsg) {
    }

    @Override
    public void onNext(Object o) {
        // The response is read as a raw RespResult; its payload must be an IndexUserInfo for the
        // cast below to succeed.
        RespResult t = (RespResult) o;
        if (view != null) {
            dismissProgress();
        }
        if (presenter.mView != null) {
            HomeIndexPresenter.logNationListJson(presenter, "indexFollowedMale", t);
            if (t != null) {
                IndexUserInfo indexUserInfo = (IndexUserInfo) t.getData();
                presenter.mView.showHomeIndexList(refresh, indexUserInfo);
            } else {
                presenter.mView.showHomeIndexList(refresh, null);
            }
        }
    }

    @Override
    public void onSubscribe(Disposable d) {
        HomeIndexPresenter.addIndexFollowedMaleDisposable(presenter, d);
    }
}
