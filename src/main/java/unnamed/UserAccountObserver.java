/*
 * Hands the account reply to handleUserAccountBeanResult on ZegoChatPresenter's view, tagged with
 * the scene type given at construction, so the view can tell which request answered.
 */
package unnamed;

import com.sy.common.mvp.model.bean.UserAccountBean;
import com.sy.common.mvp.presenter.ZegoChatPresenter;
import com.sy.net.bean.RespResult;
import com.sy.net.error.AbstractCustomSubscriber;
import com.sy.net.error.ErrorCode;

import io.reactivex.disposables.Disposable;

/**
 * Account (balance, earnings, free matches) for the scene that asked; a failure arrives as null
 * with the error text.
 */
public class UserAccountObserver extends AbstractCustomSubscriber {

  public final ZegoChatPresenter presenter;
  /**
   * Echoed back unchanged in each of the three result calls.
   */
  public final int sceneType;

  public UserAccountObserver(ZegoChatPresenter presenter, int sceneType) {
    this.presenter = presenter;
    this.sceneType = sceneType;
  }

  @Override
  public void onSubscribe(Disposable d) {
    presenter.addSubscribe(d);
  }

  @Override
  public void onNext(Object o) {
    RespResult result = (RespResult) o;
    // Nothing is logged or delivered once the view is gone.
    if (presenter.mView == null) {
      return;
    }
    presenter.printJson("userAccountBean", result);
    if (result != null && ErrorCode.kSuccess.getCode() == result.getCode()) {
      presenter.mView.handleUserAccountBeanResult((UserAccountBean) result.getData(), "", sceneType);
    } else {
      presenter.mView.handleUserAccountBeanResult(null, result == null ? null : result.getError(), sceneType);
    }
  }

  @Override
  public void onError(Throwable e) {
    super.onError(e);
    if (presenter.mView != null) {
      // Transport errors go the same way as a refused reply: a null bean, here with the
      // exception's message.
      presenter.mView.handleUserAccountBeanResult(null, e.getMessage(), sceneType);
    }
  }

  @Override
  public boolean isShowErrorToast(Throwable e) {
    // Returns false for every throwable.
    return false;
  }
}
