/*
 * Add-photo subscriber: hands every outcome to the presenter's view, never as a toast.
 */
package unnamed;

import com.sy.mine.model.bean.UserGalleryBean;
import com.sy.mine.presenter.MineGalleryMenuPresenter;
import com.sy.net.bean.RespResult;
import com.sy.net.error.AbstractCustomSubscriber;
import com.sy.net.error.ErrorCode;

import io.reactivex.disposables.Disposable;

/**
 * Delivers the photo the server added to my album; a failure arrives as null with the error text.
 */
public class AddGalleryObserver extends AbstractCustomSubscriber {

  public final MineGalleryMenuPresenter presenter;

  public AddGalleryObserver(MineGalleryMenuPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void onSubscribe(Disposable d) {
    presenter.addSubscribe(d);
  }

  @Override
  public void onNext(Object o) {
    RespResult result = (RespResult) o;
    // Once the view is gone the reply is dropped unlogged.
    if (presenter.mView == null) {
      return;
    }
    presenter.printJson("addUserGallery", result);
    // Success needs a non-null reply whose code equals kSuccess; its data is then cast to the
    // added photo.
    if (result != null && ErrorCode.kSuccess.getCode() == result.getCode()) {
      presenter.mView.handleAddUserGalleryResult((UserGalleryBean) result.getData(), "");
    } else {
      // A null reply gives null error text, unlike the server error passed otherwise.
      presenter.mView.handleAddUserGalleryResult(null, result == null ? null : result.getError());
    }
  }

  @Override
  public void onError(Throwable e) {
    // Base handling runs first; the view then gets the exception message.
    super.onError(e);
    if (presenter.mView != null) {
      presenter.mView.handleAddUserGalleryResult(null, e.getMessage());
    }
  }

  @Override
  public boolean isShowErrorToast(Throwable e) {
    return false;
  }
}
