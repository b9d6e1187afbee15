/*
 * Registers its subscription with UserLevelPresenter and answers the presenter's view through
 * handleUserLevelBean on both the reply path and the error path, unless the view has detached.
 */
package unnamed;

import com.sy.common.mvp.model.bean.UserLevelBean;
import com.sy.mine.presenter.UserLevelPresenter;
import com.sy.net.bean.RespResult;
import com.sy.net.error.AbstractCustomSubscriber;
import com.sy.net.error.ErrorCode;

import io.reactivex.disposables.Disposable;

/**
 * Delivers the level info; null on failure.
 */
public class UserLevelObserver extends AbstractCustomSubscriber {

  public final UserLevelPresenter presenter;

  public UserLevelObserver(UserLevelPresenter presenter) {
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
    presenter.printJson("userLevelBean", result);
    // Success is a non-null reply with the kSuccess code; a reply with any other code, or no
    // reply, gives the view null, just as an error does.
    if (result != null && ErrorCode.kSuccess.getCode() == result.getCode()) {
      presenter.mView.handleUserLevelBean((UserLevelBean) result.getData());
    } else {
      presenter.mView.handleUserLevelBean(null);
    }
  }

  @Override
  public void onError(Throwable e) {
    super.onError(e);
    if (presenter.mView != null) {
      presenter.mView.handleUserLevelBean(null);
    }
  }

  @Override
  public boolean isShowErrorToast(Throwable e) {
    // Returns false for every throwable.
    return false;
  }
}
