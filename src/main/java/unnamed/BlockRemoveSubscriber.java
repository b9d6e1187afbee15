/*
 * Handles the response of a block-removal request for BlockPresenter and reports the outcome to
 * the presenter's view through blockRemoveResult(success, message). The presenter keeps the
 * subscription, and no result reaches a view that is null.
 */
package unnamed;

import com.sy.common.mvp.presenter.BlockPresenter;
import com.sy.net.bean.RespResult;
import com.sy.net.error.AbstractCustomSubscriber;
import com.sy.net.error.ErrorCode;

import io.reactivex.disposables.Disposable;

public class BlockRemoveSubscriber extends AbstractCustomSubscriber {
    public final BlockPresenter presenter;

    public BlockRemoveSubscriber(BlockPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Error toasts are suppressed here; onError reports the failure to the view with the
     * throwable's message instead.
     */
    @Override
    public boolean isShowErrorToast(Throwable throwable) {
        return false;
    }

    @Override
    public void onError(Throwable throwable) {
        super.onError(throwable);
        if (presenter.mView == null) {
            return;
        }
        presenter.mView.blockRemoveResult(false, throwable.getMessage());
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        presenter.addSubscribe(disposable);
    }

    @Override
    public void onNext(Object result) {
        RespResult<String> respResult = (RespResult<String>) result;
        if (view != null) {
            dismissProgress();
        }
        if (presenter.mView == null) {
            return;
        }
        presenter.printJson("blockRemoveResult", respResult);
        // Success means a non-null result whose code equals ErrorCode.kSuccess, and then the
        // message is empty; any other code passes the server's error text to the view.
        if (respResult != null && ErrorCode.kSuccess.getCode() == respResult.getCode()) {
            presenter.mView.blockRemoveResult(true, "");
        } else {
            presenter.mView.blockRemoveResult(false, respResult.getError());
        }
    }
}
