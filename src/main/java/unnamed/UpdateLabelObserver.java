/*
 * Forwards the update-label reply to handleUpdateSelfDefineTagResult on the presenter's view,
 * always with the position given at construction.
 */
package unnamed;

import com.sy.common.mvp.model.bean.LabelBean;
import com.sy.mine.presenter.MyPersonalityPresenter;
import com.sy.net.bean.RespResult;
import com.sy.net.error.AbstractCustomSubscriber;
import com.sy.net.error.ErrorCode;

import io.reactivex.disposables.Disposable;

/**
 * Delivers the renamed label together with the list position it was edited at.
 */
public class UpdateLabelObserver extends AbstractCustomSubscriber {

  public final MyPersonalityPresenter presenter;
  /**
   * List index of the edited label, passed unchanged on every outcome, e.g. 3 on success and on
   * error alike.
   */
  public final int position;

  public UpdateLabelObserver(MyPersonalityPresenter presenter, int position) {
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
    presenter.printJson("updateLabel", result);
    if (result != null && ErrorCode.kSuccess.getCode() == result.getCode()) {
      // The reply data is cast to LabelBean; success pairs it with an empty text, and failure
      // pairs a null bean with the server's error, or with null when the reply itself is null.
      presenter.mView.handleUpdateSelfDefineTagResult((LabelBean) result.getData(), "", position);
    } else {
      presenter.mView.handleUpdateSelfDefineTagResult(null, result == null ? null : result.getError(), position);
    }
  }

  @Override
  public void onError(Throwable e) {
    super.onError(e);
    if (presenter.mView != null) {
      presenter.mView.handleUpdateSelfDefineTagResult(null, e.getMessage(), position);
    }
  }

  @Override
  public boolean isShowErrorToast(Throwable e) {
    return false;
  }
}
