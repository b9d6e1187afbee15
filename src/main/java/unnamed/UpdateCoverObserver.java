/*
 * Turns the update-cover reply into one call of handleUpdateCoverResult on the presenter's view,
 * and registers its subscription with the presenter.
 */
package unnamed;

import com.sy.mine.presenter.MyPosterPresenter;
import com.sy.net.bean.RespResult;
import com.sy.net.error.AbstractCustomSubscriber;
import com.sy.net.error.ErrorCode;

import io.reactivex.disposables.Disposable;

/**
 * Reports whether the new cover was saved, with the server's error text on failure.
 */
public class UpdateCoverObserver extends AbstractCustomSubscriber {

  public final MyPosterPresenter presenter;

  public UpdateCoverObserver(MyPosterPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void onSubscribe(Disposable d) {
    presenter.addSubscribe(d);
  }

  @Override
  public void onNext(Object o) {
    RespResult result = (RespResult) o;
    // With no view attached, the reply is dropped before it is logged.
    if (presenter.mView == null) {
      return;
    }
    presenter.printJson("updateCover", result);
    // Success needs a non-null reply whose code equals kSuccess and sends an empty text; a failure
    // sends the server's error, or null when the reply itself is null.
    if (result != null && ErrorCode.kSuccess.getCode() == result.getCode()) {
      presenter.mView.handleUpdateCoverResult(true, "");
    } else {
      presenter.mView.handleUpdateCoverResult(false, result == null ? null : result.getError());
    }
  }

  @Override
  public void onError(Throwable e) {
    super.onError(e);
    if (presenter.mView != null) {
      // getMessage() may be null, so the view has to accept a null text.
      presenter.mView.handleUpdateCoverResult(false, e.getMessage());
    }
  }

  @Override
  public boolean isShowErrorToast(Throwable e) {
    return false;
  }
}
