/*
 * Passes the own user's info to showUserInfo on ZegoChatPresenter's view, along with the
 * isCallCancel flag fixed at construction.
 */
package unnamed;

import com.sy.common.account.UserInfo;
import com.sy.common.mvp.presenter.ZegoChatPresenter;
import com.sy.net.bean.RespResult;
import com.sy.net.error.AbstractCustomSubscriber;
import com.sy.net.error.ErrorCode;

import io.reactivex.disposables.Disposable;

/**
 * mine/info reply for the own user. The caller's flag goes back to the view with it.
 */
public class UserInfoObserver extends AbstractCustomSubscriber {

    public final ZegoChatPresenter presenter;
    public final boolean isCallCancel;

    public UserInfoObserver(ZegoChatPresenter presenter, boolean isCallCancel) {
        this.presenter = presenter;
        this.isCallCancel = isCallCancel;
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
        // The progress is dismissed before the mView check, so it closes even when the presenter's
        // view has gone.
        if (view != null) {
            dismissProgress();
        }
        if (presenter.mView == null) {
            return;
        }
        presenter.printJson("userInfo", resp);
        // There is no else branch and no onError override here, so a refused reply or an error
        // never reaches showUserInfo.
        if (resp != null && ErrorCode.kSuccess.getCode() == resp.getCode()) {
            presenter.mView.showUserInfo((UserInfo) resp.getData(), isCallCancel);
        }
    }
}
