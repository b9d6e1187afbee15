/*
 * Receives the server reply to a chat price change and reports success or failure to the
 * presenter's view, along with the requested price and the prompt record. Network errors count as
 * failure and show no error toast, and nothing is reported once the view is gone.
 */
package unnamed;

import com.sy.mine.model.bean.ModifyPriceInfo;
import com.sy.mine.presenter.ModifyChatPricePresenter;
import com.sy.net.bean.RespResult;
import com.sy.net.error.AbstractCustomSubscriber;
import com.sy.net.error.ErrorCode;

import io.reactivex.disposables.Disposable;

/**
 * Reports the chat price change. The new price and the prompt record travel back to the view
 * with the result.
 */
public class ChangeChatPriceObserver extends AbstractCustomSubscriber {

  public final ModifyChatPricePresenter presenter;
  public final ModifyPriceInfo info;
  public final String chatPrice;

  public ChangeChatPriceObserver(ModifyChatPricePresenter presenter, ModifyPriceInfo info, String chatPrice) {
    this.presenter = presenter;
    this.info = info;
    this.chatPrice = chatPrice;
  }

  @Override
  public void onSubscribe(Disposable d) {
    presenter.addSubscribe(d);
  }

  @Override
  public void onNext(Object o) {
    RespResult result = (RespResult) o;
    // A detached view ends the handling before the reply is even logged.
    if (presenter.mView == null) {
      return;
    }
    presenter.printJson("changeChatPrice", result);
    if (result != null && ErrorCode.kSuccess.getCode() == result.getCode()) {
      // chatPrice must be a decimal integer string: "30" reaches the view as 30.
      presenter.mView.handleResult(true, "", Integer.parseInt(chatPrice), info);
    } else {
      // A null reply is reported with a null error message instead of the server's error text.
      presenter.mView.handleResult(false, result == null ? null : result.getError(), Integer.parseInt(chatPrice), info);
    }
  }

  @Override
  public void onError(Throwable e) {
    super.onError(e);
    if (presenter.mView != null) {
      presenter.mView.handleResult(false, null, Integer.parseInt(chatPrice), info);
    }
  }

  @Override
  public boolean isShowErrorToast(Throwable e) {
    return false;
  }
}
