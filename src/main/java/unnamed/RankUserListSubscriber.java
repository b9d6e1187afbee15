/*
 * Subscriber for the rank user list request. It registers its subscription with the presenter and,
 * while the presenter's view is attached, shows the returned list, or null after an error.
 */
package unnamed;

import com.sy.main.presenter.RankPresenter;
import com.sy.net.bean.RespResult;
import com.sy.net.error.AbstractCustomSubscriber;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class RankUserListSubscriber extends AbstractCustomSubscriber {
  public final RankPresenter presenter;

  public RankUserListSubscriber(RankPresenter rankPresenter) {
    this.presenter = rankPresenter;
  }

  @Override
  public void onSubscribe(Disposable disposable) {
    this.presenter.addSubscribe(disposable);
  }

  @Override
  public void onNext(Object obj) {
    RespResult respResult = (RespResult) obj;
    if (this.view != null) {
      dismissProgress();
    }
    if (this.presenter.mView != null) {
      this.presenter.printJson("rankReceivedToday", respResult);
      // A null response leaves the view unchanged, while a response with null data sends null to
      // showUserList.
      if (respResult != null) {
        this.presenter.mView.showUserList((List) respResult.getData());
      }
    }
  }

  @Override
  public void onError(Throwable th) {
    super.onError(th);
    if (this.presenter.mView != null) {
      // After base handling, null is passed to showUserList.
      this.presenter.mView.showUserList(null);
    }
  }
}
