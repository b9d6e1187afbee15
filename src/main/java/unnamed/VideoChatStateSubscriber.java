/*
 * Handles the response to a video chat state request. The subscription is registered with the
 * presenter, and a successful response is logged, with its numeric data passed as an int to the
 * presenter's view. A failure reports -1 to that view.
 */
package unnamed;

import com.sy.common.mvp.presenter.VideoChatStatePresenter;
import com.sy.net.bean.RespResult;
import com.sy.net.error.AbstractCustomSubscriber;

import io.reactivex.disposables.Disposable;

public class VideoChatStateSubscriber extends AbstractCustomSubscriber {
  public final VideoChatStatePresenter presenter;

  public VideoChatStateSubscriber(VideoChatStatePresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void onSubscribe(Disposable disposable) {
    this.presenter.addSubscribe(disposable);
  }

  @Override
  public void onNext(Object value) {
    RespResult result = (RespResult) value;
    if (this.view != null) {
      dismissProgress();
    }

    // Nothing is delivered once the presenter's view is null.
    if (this.presenter.mView != null) {
      this.presenter.printJson("videoChatStateResp", result);
      // The data may arrive as a Double rather than an Integer, so both are accepted. A Double is
      // truncated, so 2.0 becomes 2, and any other type is ignored.
      if (result != null && result.getData() != null) {
        if (result.getData() instanceof Integer) {
          this.presenter.mView.handleVideoChatState((Integer) result.getData());
        } else if (result.getData() instanceof Double) {
          this.presenter.mView
            .handleVideoChatState(
              (int) ((Double) result.getData()).doubleValue()
            );
        }
      }
    }
  }

  @Override
  public void onError(Throwable e) {
    super.onError(e);
    if (this.presenter.mView != null) {
      this.presenter.mView.handleVideoChatState(-1);
    }
  }

  /**
   * The string error variant does nothing; the Throwable variant above is the one that reports -1.
   */
  @Override
  public void onError(String message) {}
}
