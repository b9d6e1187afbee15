package unnamed;

import com.sy.common.mvp.presenter.BlockPresenter;
import com.sy.net.bean.RespResult;
import com.sy.net.error.AbstractCustomSubscriber;
import com.sy.net.error.ErrorCode;

import io.reactivex.disposables.Disposable;

/**
 * mine/block/exist reply: true only when the server answers success with data true.
 */
public class BlockExistObserver extends AbstractCustomSubscriber {

    public final BlockPresenter presenter;

    public BlockExistObserver(BlockPresenter presenter) {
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
        presenter.printJson("blockExist", resp);
        presenter.mView.blockExist(resp != null && ErrorCode.kSuccess.getCode() == resp.getCode()
                && Boolean.TRUE.equals(resp.getData()));
    }

    @Override
    public void onError(Throwable throwable) {
        super.onError(throwable);
        if (presenter.mView != null) {
            presenter.mView.blockExist(false);
        }
    }
}
