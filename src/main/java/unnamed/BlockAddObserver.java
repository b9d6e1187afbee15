package unnamed;

import com.sy.common.mvp.presenter.BlockPresenter;
import com.sy.net.bean.RespResult;
import com.sy.net.error.AbstractCustomSubscriber;
import com.sy.net.error.ErrorCode;

import io.reactivex.disposables.Disposable;

/**
 * mine/block/add reply. Any code other than success reports failure with the server's error text.
 */
public class BlockAddObserver extends AbstractCustomSubscriber {

    public final BlockPresenter presenter;

    public BlockAddObserver(BlockPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSubscribe(Disposable d) {
        presenter.addSubscribe(d);
    }

    @Override
    public boolean isShowErrorToast(Throwable throwable) {
        return false;
    }

    @Override
    public void onNext(Object o) {
        RespResult resp = (RespResult) o;
        if (view != null) {
            dismissProgress();
        }
        if (presenter.mView == null) {
            return;
        }
        presenter.printJson("blockAddResult", resp);
        if (resp != null && ErrorCode.kSuccess.getCode() == resp.getCode()) {
            presenter.mView.blockAddResult(true, "");
        } else {
            presenter.mView.blockAddResult(false, resp == null ? "" : resp.getError());
        }
    }

    @Override
    public void onError(Throwable throwable) {
        super.onError(throwable);
        if (presenter.mView != null) {
            presenter.mView.blockAddResult(false, throwable.getMessage());
        }
    }
}
