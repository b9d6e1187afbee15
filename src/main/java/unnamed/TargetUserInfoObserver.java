/*
 * Takes the other user's info reply for ZegoChatPresenter and, on success, passes it to
 * showUserInfo with false as the second argument. A null reply or a non-success code leaves the
 * view untouched.
 */
package unnamed;

import com.sy.common.account.UserInfo;
import com.sy.common.mvp.presenter.ZegoChatPresenter;
import com.sy.net.bean.RespResult;
import com.sy.net.error.AbstractCustomSubscriber;
import com.sy.net.error.ErrorCode;

import io.reactivex.disposables.Disposable;

/**
 * index/info reply for the other user. It is shown as not-own info (second argument false).
 */
public class TargetUserInfoObserver extends AbstractCustomSubscriber {

    public final ZegoChatPresenter presenter;

    public TargetUserInfoObserver(ZegoChatPresenter presenter) {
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
        // The progress is dismissed whenever a reply arrives, before the view check.
        if (view != null) {
            dismissProgress();
        }
        if (presenter.mView == null) {
            return;
        }
        presenter.printJson("getUserInfoByTargetId", resp);
        // There is no else branch, so a failed reply shows nothing; the data is cast to UserInfo
        // without a check.
        if (resp != null && ErrorCode.kSuccess.getCode() == resp.getCode()) {
            presenter.mView.showUserInfo((UserInfo) resp.getData(), false);
        }
    }
}
