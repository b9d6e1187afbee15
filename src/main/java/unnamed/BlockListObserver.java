package unnamed;

import com.sy.common.mvp.model.bean.BlackBeanList;
import com.sy.common.mvp.presenter.BlockPresenter;
import com.sy.net.bean.RespResult;
import com.sy.net.error.AbstractCustomSubscriber;
import com.sy.net.error.ErrorCode;

import io.reactivex.disposables.Disposable;

/**
 * mine/block/list page. requestFinish goes back to the view unchanged; a failure gives a null page.
 */
public class BlockListObserver extends AbstractCustomSubscriber {

    public final BlockPresenter presenter;
    public final Boolean requestFinish;

    public BlockListObserver(BlockPresenter presenter, Boolean requestFinish) {
        this.presenter = presenter;
        this.requestFinish = requestFinish;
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
        presenter.printJson("getBlockList", resp);
        if (resp != null && ErrorCode.kSuccess.getCode() == resp.getCode()) {
            presenter.mView.showBlockList(requestFinish, (BlackBeanList) resp.getData());
        } else {
            presenter.mView.showBlockList(requestFinish, null);
        }
    }

    @Override
    public void onError(Throwable throwable) {
        super.onError(throwable);
        if (presenter.mView != null) {
            presenter.mView.showBlockList(requestFinish, null);
        }
    }
}
