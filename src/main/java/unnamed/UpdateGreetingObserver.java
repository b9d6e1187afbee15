/*
 * Maps the update-greeting reply to a true or false for handleUpdateGreeting on the presenter's
 * view; the subscription is handed to the presenter.
 */
package unnamed;

import com.sy.mine.presenter.GreetingWordPresenter;
import com.sy.net.bean.RespResult;
import com.sy.net.error.AbstractCustomSubscriber;
import com.sy.net.error.ErrorCode;

import io.reactivex.disposables.Disposable;

/**
 * Reports whether the greeting (text and photo) was saved.
 */
public class UpdateGreetingObserver extends AbstractCustomSubscriber {

  public final GreetingWordPresenter presenter;

  public UpdateGreetingObserver(GreetingWordPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void onSubscribe(Disposable d) {
    presenter.addSubscribe(d);
  }

  @Override
  public void onNext(Object o) {
    RespResult result = (RespResult) o;
    // A detached view ends the call here, before the JSON log.
    if (presenter.mView == null) {
      return;
    }
    presenter.printJson("updateGreeting", result);
    // Any reply that is null or carries a code other than kSuccess counts as a failure; the
    // server's error text is not passed on.
    if (result != null && ErrorCode.kSuccess.getCode() == result.getCode()) {
      presenter.mView.handleUpdateGreeting(true);
    } else {
      presenter.mView.handleUpdateGreeting(false);
    }
  }

  @Override
  public void onError(Throwable e) {
    super.onError(e);
    if (presenter.mView != null) {
      presenter.mView.handleUpdateGreeting(false);
    }
  }

  @Override
  public boolean isShowErrorToast(Throwable e) {
    return false;
  }
}
