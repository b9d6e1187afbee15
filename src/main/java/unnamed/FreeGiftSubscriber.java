/*
 * Receives the free-gift request result for a GetFreeSendGiftPresenter and forwards it to the
 * presenter's view: the GiftBean on success, null on failure. Subscriptions are registered with
 * the presenter through addSubscribe, and error toasts are turned off.
 */
package unnamed;

import com.sy.common.mvp.model.bean.GiftBean;
import com.sy.common.mvp.presenter.GetFreeSendGiftPresenter;
import com.sy.net.bean.RespResult;
import com.sy.net.error.AbstractCustomSubscriber;

import io.reactivex.disposables.Disposable;

public class FreeGiftSubscriber extends AbstractCustomSubscriber {

    public final GetFreeSendGiftPresenter presenter;

    public FreeGiftSubscriber(GetFreeSendGiftPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(Throwable throwable) {
        super.onError(throwable);
        // The view may be null when the result arrives, so each callback checks mView before using
        // it.
        if (this.presenter.mView != null) {
            this.presenter.mView.getFreeSendGift(null);
        }
    }

    @Override
    public void onNext(Object o) {
        RespResult resp = (RespResult) o;
        // view is inherited from AbstractCustomSubscriber, and dismissProgress is called only when
        // it is set.
        if (view != null) {
            dismissProgress();
        }
        if (this.presenter.mView != null) {
            this.presenter.printJson("freeSendGiftBean", resp);
            // The response data is cast to GiftBean, so data of another type throws
            // ClassCastException.
            this.presenter.mView.getFreeSendGift((GiftBean) resp.getData());
        }
    }

    @Override
    public boolean isShowErrorToast(Throwable throwable) {
        return false;
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        this.presenter.addSubscribe(disposable);
    }
}
