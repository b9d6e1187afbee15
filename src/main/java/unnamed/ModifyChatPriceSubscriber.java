/*
 * Handles the system-parameter query for the chat price screen. On success it logs the response
 * and passes its data list, with the stored type and info, to the presenter's view. On error it
 * passes null instead. Each subscription is handed to the presenter's addSubscribe.
 */
package unnamed;

import com.sy.mine.model.bean.ModifyPriceInfo;
import com.sy.mine.presenter.ModifyChatPricePresenter;
import com.sy.net.bean.RespResult;
import com.sy.net.error.AbstractCustomSubscriber;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class ModifyChatPriceSubscriber extends AbstractCustomSubscriber {
    public final ModifyChatPricePresenter presenter;
    public final int type;
    public final ModifyPriceInfo info;
    public ModifyChatPriceSubscriber(ModifyChatPricePresenter presenter, int type, ModifyPriceInfo info) {
        this.presenter = presenter;
        this.type = type;
        this.info = info;
    }

    @Override
    public void onError(String message) {

    }

    @Override
    public boolean isShowErrorToast(Throwable throwable) {
        return false;
    }

    @Override
    public void onError(Throwable throwable) {
        // The base class handles the error first. The view then gets a null list with the same
        // type and info that a success would carry.
        super.onError(throwable);
        if (presenter.mView != null) {
            presenter.mView.querySystemParamsResult(null, this.type, this.info);
        }
    }

    @Override
    public void onNext(Object o) {
        RespResult value = (RespResult) o;
        // This view is the subscriber's own field; the view updated below is presenter.mView.
        if (view != null) {
            dismissProgress();
        }
        // Results are dropped when the presenter no longer has a view.
        if (presenter.mView != null) {
            presenter.printJson("queryConfigParams", value);
            // A null response reaches the view as a null list, the same as an error. Otherwise
            // getData is cast to List.
            if (value != null) {
                presenter.mView.querySystemParamsResult((List) value.getData(), this.type, this.info);
            } else {
                presenter.mView.querySystemParamsResult(null, this.type, this.info);
            }
        }
    }

    @Override
    public void onSubscribe(Disposable d) {
        presenter.addSubscribe(d);
    }
}
