/*
 * Handles the call-host reply for SystemConfigPresenter. The subscription is registered with the
 * presenter, and onNext checks the reply before passing its data, cast to UserInfo, to the view's
 * inviteCallLiver.
 */
package unnamed;

import com.sy.common.account.UserInfo;
import com.sy.common.mvp.presenter.SystemConfigPresenter;
import com.sy.net.bean.RespResult;
import com.sy.net.error.AbstractCustomSubscriber;
import com.sy.net.error.ErrorCode;

import io.reactivex.disposables.Disposable;

/**
 * index/getHostByCall reply. Only a host returned on success opens the invite.
 */
public class InviteCallConsumer extends AbstractCustomSubscriber {

    public final SystemConfigPresenter presenter;

    public InviteCallConsumer(SystemConfigPresenter presenter) {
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
        // Once the view is detached, the reply is neither logged nor handled.
        if (presenter.mView == null) {
            return;
        }
        presenter.printJson("inviteCallLiver", resp);
        // A null reply, a non-success code or null data are all dropped without telling the view,
        // and this class does not override onError to report failures either.
        if (resp != null && ErrorCode.kSuccess.getCode() == resp.getCode() && resp.getData() != null) {
            presenter.mView.inviteCallLiver((UserInfo) resp.getData());
        }
    }
}
