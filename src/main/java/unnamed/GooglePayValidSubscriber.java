/*
 * Handles the result of MyDiamondPresenter's Google Play order validation. It retries a failed
 * request once, and on a positive result consumes the purchase before telling the view.
 */
package unnamed;

import com.sy.common.mvp.presenter.MyDiamondPresenter;
import com.sy.net.bean.RespResult;
import com.sy.net.error.AbstractCustomSubscriber;

import io.reactivex.disposables.Disposable;

/**
 * 验证Google Play 回调结果
 */
public class GooglePayValidSubscriber extends AbstractCustomSubscriber<RespResult> {
    public final int retryCount;
    public final String productId;
    public final String orderNo;
    public final String purchaseToken;
    public final String packageName;
    public final boolean consumable;

    public final MyDiamondPresenter presenter;

    public GooglePayValidSubscriber(MyDiamondPresenter presenter, int retryCount, String productId, String orderNo, String purchaseToken, String packageName, boolean consumable) {
        this.presenter = presenter;
        this.retryCount = retryCount;
        this.productId = productId;
        this.orderNo = orderNo;
        this.purchaseToken = purchaseToken;
        this.packageName = packageName;
        this.consumable = consumable;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // Registering the disposable with the presenter lets the presenter own the request's
        // lifetime.
        presenter.addSubscribe(d);
    }

    @Override
    public boolean isShowErrorToast(Throwable httpError) {
        return false;
    }

    @Override
    public void onError(Throwable httpError) {
        super.onError(httpError);
        // A subscriber built with retryCount 0 re-issues the validation with 1, and that second
        // subscriber's failure stops here, so one retry follows an initial attempt of 0.
        if (retryCount < 1) {
            presenter.validateGooglePayOrder(productId, orderNo, purchaseToken, packageName, consumable, retryCount + 1);
        }
    }

    @Override
    public void onNext(RespResult resp) {
        if (view != null) {
            dismissProgress();
        }

        if (presenter.mView != null) {
            presenter.printJson("googlePayValidResult", resp);
            // Only Boolean true in the data counts as valid; a null response, non-Boolean data or
            // false all report failure.
            if (resp == null || !(resp.getData() instanceof Boolean) || !((Boolean) resp.getData())) {// 没有验证成功
                presenter.mView.handleGoogleValid(false, consumable, purchaseToken);
            } else {
                // The purchase is consumed before the view hears of success.
                presenter.googlePlayHelper.consume(purchaseToken, consumable);
                presenter.mView.handleGoogleValid(true, consumable, purchaseToken);
            }
        }

    }
}
