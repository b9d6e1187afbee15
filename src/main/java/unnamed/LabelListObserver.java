/*
 * Passes the label list reply of MyPersonalityPresenter to the view's handleGetLabelListResult as
 * a pair of list and error text. This happens on success, on a failed reply and on a thrown error,
 * but only while the presenter's mView is set.
 */
package unnamed;

import com.sy.mine.presenter.MyPersonalityPresenter;
import com.sy.net.bean.RespResult;
import com.sy.net.error.AbstractCustomSubscriber;
import com.sy.net.error.ErrorCode;

import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * Delivers my labels; a failure arrives as a null list with the server's error text.
 */
public class LabelListObserver extends AbstractCustomSubscriber {

  public final MyPersonalityPresenter presenter;

  public LabelListObserver(MyPersonalityPresenter presenter) {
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
    presenter.printJson("labelList", result);
    if (result != null && ErrorCode.kSuccess.getCode() == result.getCode()) {
      // Success carries an empty error string, so the view can tell it apart from a failure whose
      // text is null.
      presenter.mView.handleGetLabelListResult((List) result.getData(), "");
    } else {
      // A null reply gives null for both the list and the text. A failed code gives the server's
      // getError text.
      presenter.mView.handleGetLabelListResult(null, result == null ? null : result.getError());
    }
  }

  @Override
  public void onError(Throwable e) {
    super.onError(e);
    if (presenter.mView != null) {
      // A thrown error reaches the view the same way, with the exception message as the text,
      // which can itself be null.
      presenter.mView.handleGetLabelListResult(null, e.getMessage());
    }
  }

  @Override
  public boolean isShowErrorToast(Throwable e) {
    // The error text goes to the view instead of a toast.
    return false;
  }
}
