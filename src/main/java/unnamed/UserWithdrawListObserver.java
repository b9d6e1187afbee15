/*
 * Passes a withdrawal page to handleResult on WithdrawDetailPresenter's view, together with the
 * isRefresh flag fixed at construction.
 */
package unnamed;

import com.sy.mine.model.bean.UserWithdrawList;
import com.sy.mine.presenter.WithdrawDetailPresenter;
import com.sy.net.bean.RespResult;
import com.sy.net.error.AbstractCustomSubscriber;
import com.sy.net.error.ErrorCode;

import io.reactivex.disposables.Disposable;

/**
 * Delivers a page of withdrawals. A failed request reaches the view as a null page.
 */
public class UserWithdrawListObserver extends AbstractCustomSubscriber {

  public final WithdrawDetailPresenter presenter;
  /**
   * A boxed Boolean, handed on as is in every call, so a null here reaches the view as null.
   */
  public final Boolean isRefresh;

  public UserWithdrawListObserver(WithdrawDetailPresenter presenter, Boolean isRefresh) {
    this.presenter = presenter;
    this.isRefresh = isRefresh;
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
    presenter.printJson("userWithdrawList", result);
    // Success needs a non-null reply with the kSuccess code; only then is the data cast to
    // UserWithdrawList.
    if (result != null && ErrorCode.kSuccess.getCode() == result.getCode()) {
      presenter.mView.handleResult(isRefresh, (UserWithdrawList) result.getData());
    } else {
      presenter.mView.handleResult(isRefresh, null);
    }
  }

  @Override
  public void onError(Throwable e) {
    super.onError(e);
    if (presenter.mView != null) {
      // An error reaches the view exactly like a refused reply, without its message.
      presenter.mView.handleResult(isRefresh, null);
    }
  }

  @Override
  public boolean isShowErrorToast(Throwable e) {
    return false;
  }
}
