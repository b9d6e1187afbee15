/*
 * Handles the first step of a Coda payment through MyBalancePresenter, using values captured by
 * the constructor. A successful reply with a UserCharge makes requestCodaTxnId run with the charge
 * id and those values. A null reply, a non-success code or missing data shows the failure toast
 * instead. Only onNext handles replies, so thrown errors are left to the base class.
 */
package unnamed;

import com.sy.base.view.IBaseView;
import com.sy.common.mvp.model.bean.UserCharge;
import com.sy.mine.R;
import com.sy.mine.presenter.MyBalancePresenter;
import com.sy.net.bean.RespResult;
import com.sy.net.error.AbstractCustomSubscriber;
import com.sy.net.error.ErrorCode;

import io.reactivex.disposables.Disposable;

/**
 * Coda order (pay/coda/charge). Once the server has created the charge, its id is used to ask for
 * the Coda transaction id; otherwise a failure toast is shown.
 */
public class PayChargeObserver extends AbstractCustomSubscriber {

  public final MyBalancePresenter presenter;
  /**
   * payType, nation and userId are forwarded unchanged to the transaction id request.
   */
  public final int payType;
  public final int priceId;
  public final String nation;
  public final long userId;

  public PayChargeObserver(MyBalancePresenter presenter, IBaseView view, int messageId, int payType, int priceId,
                           String nation, long userId) {
    super(view, messageId);
    this.presenter = presenter;
    this.payType = payType;
    this.priceId = priceId;
    this.nation = nation;
    this.userId = userId;
  }

  @Override
  public void onSubscribe(Disposable d) {
    presenter.addSubscribe(d);
  }

  @Override
  public void onNext(Object o) {
    RespResult result = (RespResult) o;
    if (view != null) {
      dismissProgress();
    }
    if (presenter.mView == null) {
      return;
    }
    presenter.printJson("getCodaPayCharge", result);
    // All three checks are needed before the cast. Without the data check, a success reply with no
    // data would give a null charge.
    if (result != null && ErrorCode.kSuccess.getCode() == result.getCode() && result.getData() != null) {
      UserCharge charge = (UserCharge) result.getData();
      // The charge id is narrowed to int. An id of 2147483648 would arrive as -2147483648.
      MyBalancePresenter.requestCodaTxnId(presenter, payType, (int) charge.getId(), nation, userId);
    } else {
      presenter.mView.showToast(R.string.str_failure);
    }
  }
}
