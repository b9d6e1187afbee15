/*
 * Reports the deletion of one greeting photo to the view's handleDelGreetingPicResult. Each call
 * is tagged with the list position this subscriber was created for. The presenter owns the
 * subscription, and replies or errors that arrive after the view is detached are dropped.
 */
package unnamed;

import com.sy.mine.presenter.GreetingWordPresenter;
import com.sy.net.bean.RespResult;
import com.sy.net.error.AbstractCustomSubscriber;
import com.sy.net.error.ErrorCode;

import io.reactivex.disposables.Disposable;

/**
 * Reports the deletion of the greeting photo at position: the success code, or -1 with the
 * server's error text.
 */
public class DeleteGreetingObserver extends AbstractCustomSubscriber {

  public final GreetingWordPresenter presenter;
  public final int position;

  public DeleteGreetingObserver(GreetingWordPresenter presenter, int position) {
    this.presenter = presenter;
    this.position = position;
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
    presenter.printJson("delGreetingPic", result);
    if (result != null && ErrorCode.kSuccess.getCode() == result.getCode()) {
      presenter.mView.handleDelGreetingPicResult(position, result.getCode(), "");
    } else {
      // A non-success code and a null reply both give -1. The error text is null only when there
      // was no reply at all.
      presenter.mView.handleDelGreetingPicResult(position, -1, result == null ? null : result.getError());
    }
  }

  @Override
  public void onError(Throwable e) {
    super.onError(e);
    if (presenter.mView != null) {
      // A failed request also gives -1, with the throwable's message as the text.
      presenter.mView.handleDelGreetingPicResult(position, -1, e.getMessage());
    }
  }

  @Override
  public boolean isShowErrorToast(Throwable e) {
    return false;
  }
}
