/*
 * Handles the index-discover response for HomeIndexPresenter. Data is shown for the given refresh
 * mode. An error, or a response without data, reposts the same request through postIndexDiscover
 * while the presenter's retry count is below 5. After that, the count is reset to 0 and the view
 * gets a null list. The count is read and reset here but never incremented.
 */
package unnamed;

import com.sy.base.view.IBaseView;
import com.sy.main.model.bean.IndexUserInfo;
import com.sy.main.presenter.HomeIndexPresenter;
import com.sy.main.view.iview.IHomeIndexView;
import com.sy.net.bean.RespResult;
import com.sy.net.error.AbstractCustomSubscriber;

import io.reactivex.disposables.Disposable;

public class HomeIndexSubscriber extends AbstractCustomSubscriber {
    public final HomeIndexPresenter presenter;
    /**
     * isRefresh, page and pageSize are kept so that a retry reposts exactly the same request.
     */
    public final Boolean isRefresh;
    public final int page;
    public final int pageSize;

    public HomeIndexSubscriber(HomeIndexPresenter presenter, Boolean isRefresh, int page, int pageSize) {
        this.presenter = presenter;
        this.isRefresh = isRefresh;
        this.page = page;
        this.pageSize = pageSize;
    }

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
        // Retry up to 5 times before showing an empty list
        if (HomeIndexPresenter.getRetryCount(presenter) < 5) {
            HomeIndexPresenter.postIndexDiscover(presenter, isRefresh, page, pageSize);
        } else {
            // Resetting to 0 lets the next request start with a full set of retries.
            HomeIndexPresenter.setRetryCount(presenter, 0);
            IBaseView mView = presenter.mView;
            if (mView != null) {
                ((IHomeIndexView) mView).showHomeIndexList(isRefresh, null);
            }
        }
    }

    @Override
    public void onNext(Object t) {
        RespResult repsResult = (RespResult) t;
        if (view != null) {
            dismissProgress();
        }
        // With no view attached, nothing is logged and no retry is made, whereas onError retries
        // without checking the view.
        if (presenter.mView == null) {
            return;
        }
        HomeIndexPresenter.logIndexHotJson(presenter, "indexDiscover", repsResult);
        if (repsResult != null && repsResult.getData() != null) {
            presenter.mView.showHomeIndexList(isRefresh, (IndexUserInfo) repsResult.getData());
        } else {
            // Same retry-or-give-up branch as onError, taken when the response or its data is
            // null.
            if (HomeIndexPresenter.getRetryCount(presenter) < 5) {
                HomeIndexPresenter.postIndexDiscover(presenter, isRefresh, page, pageSize);
            } else {
                HomeIndexPresenter.setRetryCount(presenter, 0);
                IBaseView mView = presenter.mView;
                if (mView != null) {
                    ((IHomeIndexView) mView).showHomeIndexList(isRefresh, null);
                }
            }
        }
    }

    @Override
    public void onSubscribe(Disposable d) {
        // The subscription goes through addIndexDiscoverDisposable rather than a general subscribe
        // hook.
        HomeIndexPresenter.addIndexDiscoverDisposable(presenter, d);
    }
}
