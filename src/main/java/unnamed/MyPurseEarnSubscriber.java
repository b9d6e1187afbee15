/*
 * Subscriber for today's earnings request. It registers its subscription with the presenter and,
 * while the presenter's view is attached, passes the view either the earnings data or an error
 * message, never both.
 */
package unnamed;

import com.sy.mine.model.bean.TodayEarnBean;
import com.sy.mine.presenter.MyPursePresenter;
import com.sy.net.bean.RespResult;
import com.sy.net.error.AbstractCustomSubscriber;
import com.sy.net.error.ErrorCode;

import io.reactivex.disposables.Disposable;

public class MyPurseEarnSubscriber extends AbstractCustomSubscriber {
  public final MyPursePresenter presenter;

  public MyPurseEarnSubscriber(MyPursePresenter myPursePresenter) {
    this.presenter = myPursePresenter;
  }

  @Override
  public void onSubscribe(Disposable disposable) {
    this.presenter.addSubscribe(disposable);
  }

  @Override
  public boolean isShowErrorToast(Throwable th) {
    return false;
  }

  @Override
  public void onNext(Object obj) {
    RespResult respResult = (RespResult) obj;
    if (this.view != null) {
      dismissProgress();
    }
    if (this.presenter.mView != null) {
      this.presenter.printJson("todayEarnResult", respResult);
      // A null response reaches the view as null data and a null error.
      if (respResult == null) {
        this.presenter.mView.handleTodayEarnResult(null, null);
      } else if (ErrorCode.kSuccess.getCode() == respResult.getCode()) {
        // Only a code equal to kSuccess yields data, cast to TodayEarnBean.
        this.presenter.mView.handleTodayEarnResult((TodayEarnBean) respResult.getData(), null);
      } else {
        // Any other code passes the server's error text with no data.
        this.presenter.mView.handleTodayEarnResult(null, respResult.getError());
      }
    }
  }

  @Override
  public void onError(Throwable th) {
    super.onError(th);
    if (this.presenter.mView != null) {
      // After base handling, the exception message is passed to the view as the error, with no
      // data.
      this.presenter.mView.handleTodayEarnResult(null, th.getMessage());
    }
  }
}
