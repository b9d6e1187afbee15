/*
 * Passes the daily-data reply to handleUserDailyData on the presenter's view as a raw List, with
 * null for a refused reply or an error; the subscription is registered with the presenter.
 */
package unnamed;

import com.sy.mine.presenter.UserDailyDataPresenter;
import com.sy.net.bean.RespResult;
import com.sy.net.error.AbstractCustomSubscriber;
import com.sy.net.error.ErrorCode;

import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * Delivers the daily report rows of a month; null on failure, which shows the empty view.
 */
public class UserDailyDataObserver extends AbstractCustomSubscriber {

  public final UserDailyDataPresenter presenter;

  public UserDailyDataObserver(UserDailyDataPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void onSubscribe(Disposable d) {
    presenter.addSubscribe(d);
  }

  @Override
  public void onNext(Object o) {
    RespResult result = (RespResult) o;
    if (presenter.mView == null) {
      return;
    }
    presenter.printJson("userDailyData", result);
    if (result != null && ErrorCode.kSuccess.getCode() == result.getCode()) {
      // The data is cast to an unparameterised List, so the element type is not checked here.
      presenter.mView.handleUserDailyData((List) result.getData());
    } else {
      presenter.mView.handleUserDailyData(null);
    }
  }

  @Override
  public void onError(Throwable e) {
    super.onError(e);
    if (presenter.mView != null) {
      // The error text is dropped; the view only learns that no list came.
      presenter.mView.handleUserDailyData(null);
    }
  }

  @Override
  public boolean isShowErrorToast(Throwable e) {
    return false;
  }
}
