/*
 * Subscriber of the followers request. It registers its Disposable with the presenter, then passes
 * the page, or null, to the view's handleResult with the refresh flag it was built with.
 */
package unnamed;

import com.sy.mine.model.bean.FollowBeanList;
import com.sy.mine.presenter.FollowersPresenter;
import com.sy.net.bean.RespResult;
import com.sy.net.error.AbstractCustomSubscriber;
import com.sy.net.error.ErrorCode;

import io.reactivex.disposables.Disposable;

/**
 * Delivers a page of my followers. A failed request reaches the view as a null page with the same
 * refresh flag.
 */
public class FollowersObserver extends AbstractCustomSubscriber {

  public final FollowersPresenter presenter;
  public final Boolean isRefresh;

  public FollowersObserver(FollowersPresenter presenter, Boolean isRefresh) {
    this.presenter = presenter;
    this.isRefresh = isRefresh;
  }

  @Override
  public void onSubscribe(Disposable d) {
    // Kept by the presenter among its subscriptions.
    presenter.addSubscribe(d);
  }

  @Override
  public void onNext(Object o) {
    RespResult result = (RespResult) o;
    // With no view attached, the reply is dropped before it is logged.
    if (presenter.mView == null) {
      return;
    }
    presenter.printJson("followers", result);
    // Only the success code delivers data; a null reply or any other code gives null.
    if (result != null && ErrorCode.kSuccess.getCode() == result.getCode()) {
      presenter.mView.handleResult(isRefresh, (FollowBeanList) result.getData());
    } else {
      presenter.mView.handleResult(isRefresh, null);
    }
  }

  @Override
  public void onError(Throwable e) {
    // The base class handles the error first; the view still gets a null page, so it hears of the
    // failure too.
    super.onError(e);
    if (presenter.mView != null) {
      presenter.mView.handleResult(isRefresh, null);
    }
  }

  @Override
  public boolean isShowErrorToast(Throwable e) {
    // False turns off the base class's error toast for this request.
    return false;
  }
}
