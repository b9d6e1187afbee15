package unnamed;

import com.sy.common.mvp.presenter.AvatarInfoPresenter;
import com.sy.net.bean.RespResult;
import com.sy.net.error.AbstractCustomSubscriber;
import com.sy.net.error.ErrorCode;

import io.reactivex.disposables.Disposable;

/**
 * mine/avatar/info reply: the flag on success, otherwise null.
 */
public class AvatarInfoObserver extends AbstractCustomSubscriber {

    public final AvatarInfoPresenter presenter;

    public AvatarInfoObserver(AvatarInfoPresenter presenter) {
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
        presenter.printJson("avatarInfo", resp);
        if (resp != null && ErrorCode.kSuccess.getCode() == resp.getCode()) {
            presenter.mView.handleResult((Boolean) resp.getData());
        } else {
            presenter.mView.handleResult(null);
        }
    }

    @Override
    public void onError(Throwable throwable) {
        super.onError(throwable);
        if (presenter.mView != null) {
            presenter.mView.handleResult(null);
        }
    }
}
