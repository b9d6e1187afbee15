/*
 * Subscriber for the greeting list of GreetingWordPresenter, whose Disposable goes to the
 * presenter. A success code passes the reply's data as a raw List to handleGreetingBeanList. A
 * non-success code, a null reply or an error passes null instead.
 */
package unnamed;

import com.sy.mine.presenter.GreetingWordPresenter;
import com.sy.net.bean.RespResult;
import com.sy.net.error.AbstractCustomSubscriber;
import com.sy.net.error.ErrorCode;

import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * Delivers the greeting photos; null on failure, which leaves only the add tile.
 */
public class GreetingListObserver extends AbstractCustomSubscriber {

  public final GreetingWordPresenter presenter;

  public GreetingListObserver(GreetingWordPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void onSubscribe(Disposable d) {
    presenter.addSubscribe(d);
  }

  @Override
  public void onNext(Object o) {
    RespResult result = (RespResult) o;
    // No progress dialog is dismissed here, and a reply that arrives after the view detaches is
    // dropped without being logged.
    if (presenter.mView == null) {
      return;
    }
    presenter.printJson("greetingList", result);
    if (result != null && ErrorCode.kSuccess.getCode() == result.getCode()) {
      presenter.mView.handleGreetingBeanList((List) result.getData());
    } else {
      presenter.mView.handleGreetingBeanList(null);
    }
  }

  @Override
  public void onError(Throwable e) {
    super.onError(e);
    if (presenter.mView != null) {
      presenter.mView.handleGreetingBeanList(null);
    }
  }

  /**
   * Failures are silent, and the null list is the only signal the view gets.
   */
  @Override
  public boolean isShowErrorToast(Throwable e) {
    return false;
  }
}
