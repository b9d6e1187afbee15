/*
 * Handles the result of a charge order through MyDiamondPresenter and registers the subscription
 * with it. A success code gives handlePayChargeResult the UserCharge and an empty message. A
 * failed reply gives null and the server's error text, which is null for a null reply. A thrown
 * error gives null and the exception message.
 */
package unnamed;

import com.sy.base.view.IBaseView;
import com.sy.common.mvp.model.bean.UserCharge;
import com.sy.common.mvp.presenter.MyDiamondPresenter;
import com.sy.net.bean.RespResult;
import com.sy.net.error.AbstractCustomSubscriber;
import com.sy.net.error.ErrorCode;

import io.reactivex.disposables.Disposable;

/**
 * Google charge order (pay/charge). Every outcome reaches the view, so the one-tap guard the views
 * keep (safeRecharge) is always reset.
 */
public class PayChargeConsumer extends AbstractCustomSubscriber {

  public final MyDiamondPresenter presenter;

  public PayChargeConsumer(MyDiamondPresenter presenter, IBaseView view, int messageId) {
    super(view, messageId);
    this.presenter = presenter;
  }

  @Override
  public void onSubscribe(Disposable d) {
    presenter.addSubscribe(d);
  }

  @Override
  public void onNext(Object o) {
    RespResult result = (RespResult) o;
    if (view != null) {
      dismissProgress();
    }
    if (presenter.mView == null) {
      return;
    }
    presenter.printJson("payCharge", result);
    if (result != null && ErrorCode.kSuccess.getCode() == result.getCode()) {
      presenter.mView.handlePayChargeResult((UserCharge) result.getData(), "");
    } else {
      // A null result can only reach this branch, so the error text is read behind a null check.
      presenter.mView.handlePayChargeResult(null, result == null ? null : result.getError());
    }
  }

  @Override
  public void onError(Throwable e) {
    // The base class's error handling runs before the view is told of the failure.
    super.onError(e);
    if (presenter.mView != null) {
      presenter.mView.handlePayChargeResult(null, e.getMessage());
    }
  }
}
