/*
 * Subscriber for a follow-user request, bound to one list position and one target user id. Its
 * subscription is registered with the presenter, and on a result or an error it reports success or
 * failure for that position to the presenter's view, but only while that view is still attached.
 */
package unnamed;

import com.sy.common.account.UserAccountManager;
import com.sy.common.mvp.presenter.FollowStatusPresenter;
import com.sy.common.statistics.FireBaseEventHelper;
import com.sy.helper.StringHelper;
import com.sy.helper.ToastHelper;
import com.sy.net.bean.RespResult;
import com.sy.net.error.AbstractCustomSubscriber;
import com.sy.net.error.ErrorCode;
import com.sy.net.exception.RespException;

import io.reactivex.disposables.Disposable;

public class FollowUserSubscriber extends AbstractCustomSubscriber {
  public final FollowStatusPresenter presenter;
  public final int position;
  public final long targetUserId;

  public FollowUserSubscriber(FollowStatusPresenter presenter, int i, long j) {
    this.presenter = presenter;
    this.position = i;
    this.targetUserId = j;
  }

  @Override
  public boolean isShowErrorToast(Throwable th) {
    return false;
  }

  @Override
  public void onSubscribe(Disposable disposable) {
    // Registering the disposable with the presenter lets the presenter dispose the request
    // together with its other subscriptions.
    this.presenter.addSubscribe(disposable);
  }

  @Override
  public void onNext(Object obj) {
    RespResult respResult = (RespResult) obj;
    // The progress indicator is closed only when this subscriber holds a view.
    if (this.view != null) {
      dismissProgress();
    }
    if (this.presenter.mView != null) {
      this.presenter.printJson("followUserResult", respResult);
      // A follow event is tracked only when the server code equals kSuccess and the signed-in
      // user's gender value is 1; any other gender skips tracking.
      if (respResult.getCode() == ErrorCode.kSuccess.getCode() && UserAccountManager.InstanceHolder.instance.getUserInfo().getGender() == 1) {
        FireBaseEventHelper.InstanceHolder.instance.trackFollowEvent(this.targetUserId);
      }
      // The view is told true only for a kSuccess code, so any other code reaches it as a failed
      // follow.
      this.presenter.mView.handleFollowResult(this.position, respResult.getCode() == ErrorCode.kSuccess.getCode());
    }
  }

  @Override
  public void onError(Throwable th) {
    super.onError(th);
    // The server message is shown only for a RespException whose code is HAS_BLOCKED and whose
    // message is not empty; all other errors show no message here.
    if (th instanceof RespException && ((RespException) th).getErrCode() == ErrorCode.HAS_BLOCKED.getCode() && StringHelper.isNotEmpty(th.getMessage())) {
      ToastHelper.showMessage(th.getMessage());
    }
    if (this.presenter.mView != null) {
      // Every error is reported as a failed follow for the stored position.
      this.presenter.mView.handleFollowResult(this.position, false);
    }
  }
}
