/*
 * Receives the price-list reply for MyDiamondPresenter and calls the view's handleResult with a
 * list and an error text. On success the view gets the data with an empty text. Otherwise it gets
 * null with the reply's error, or the exception's message when the request fails.
 */
package unnamed;

import com.sy.common.mvp.presenter.MyDiamondPresenter;
import com.sy.net.bean.RespResult;
import com.sy.net.error.AbstractCustomSubscriber;
import com.sy.net.error.ErrorCode;

import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * Diamond / VIP price list (system/charges); a failure arrives as a null list with the error text.
 */
public class SystemChargesConsumer extends AbstractCustomSubscriber {

  public final MyDiamondPresenter presenter;

  public SystemChargesConsumer(MyDiamondPresenter presenter) {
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
    presenter.printJson("systemCharges", result);
    if (result != null && ErrorCode.kSuccess.getCode() == result.getCode()) {
      // Success passes an empty string as the text; a null reply passes null as the text instead.
      presenter.mView.handleResult((List) result.getData(), "");
    } else {
      // The ternary keeps a null reply from being dereferenced for its error.
      presenter.mView.handleResult(null, result == null ? null : result.getError());
    }
  }

  @Override
  public void onError(Throwable e) {
    // The base handler runs before the view is told; e.getMessage() can itself be null.
    super.onError(e);
    if (presenter.mView != null) {
      presenter.mView.handleResult(null, e.getMessage());
    }
  }
}
