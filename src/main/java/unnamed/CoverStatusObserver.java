/*
 * Receives the cover-audit reply for the presenter, which owns the subscription. Every reply or
 * error that arrives while a view is attached ends in one handleCoverStatusResult call. The view
 * gets the audit bean on a success code, and null for any other code, a null reply or an error.
 */
package unnamed;

import com.sy.mine.model.bean.UserCoverAuditBean;
import com.sy.mine.presenter.MyPosterPresenter;
import com.sy.net.bean.RespResult;
import com.sy.net.error.AbstractCustomSubscriber;
import com.sy.net.error.ErrorCode;

import io.reactivex.disposables.Disposable;

/**
 * Delivers the latest cover and its review state; null on failure.
 */
public class CoverStatusObserver extends AbstractCustomSubscriber {

  public final MyPosterPresenter presenter;

  public CoverStatusObserver(MyPosterPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void onSubscribe(Disposable d) {
    presenter.addSubscribe(d);
  }

  @Override
  public void onNext(Object o) {
    RespResult result = (RespResult) o;
    // With the view detached, the reply is dropped before it is even logged.
    if (presenter.mView == null) {
      return;
    }
    presenter.printJson("coverStatus", result);
    if (result != null && ErrorCode.kSuccess.getCode() == result.getCode()) {
      presenter.mView.handleCoverStatusResult((UserCoverAuditBean) result.getData());
    } else {
      presenter.mView.handleCoverStatusResult(null);
    }
  }

  @Override
  public void onError(Throwable e) {
    super.onError(e);
    if (presenter.mView != null) {
      presenter.mView.handleCoverStatusResult(null);
    }
  }

  @Override
  public boolean isShowErrorToast(Throwable e) {
    return false;
  }
}
