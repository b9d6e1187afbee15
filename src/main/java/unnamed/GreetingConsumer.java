/*
 * Subscriber for the greeting check of SystemConfigPresenter, which registers its Disposable with
 * the presenter. Every reply or failure ends in one checkLiverGreeting call that carries the
 * entranceType and fromType given at construction, so the view can tell which entry point asked.
 */
package unnamed;

import com.sy.common.account.UserAccountManager;
import com.sy.common.mvp.presenter.SystemConfigPresenter;
import com.sy.helper.SPHelper;
import com.sy.net.bean.RespResult;
import com.sy.net.error.AbstractCustomSubscriber;
import com.sy.net.error.ErrorCode;

import io.reactivex.disposables.Disposable;

/**
 * mine/greeting/check reply. A reply stamps SP_PROMPT_GREETING so the check waits a day; the view
 * gets the flag, or null when the check failed.
 */
public class GreetingConsumer extends AbstractCustomSubscriber {

    public final SystemConfigPresenter presenter;
    public final int entranceType;
    public final int fromType;

    public GreetingConsumer(SystemConfigPresenter presenter, int entranceType, int fromType) {
        this.presenter = presenter;
        this.entranceType = entranceType;
        this.fromType = fromType;
    }

    @Override
    public void onSubscribe(Disposable d) {
        presenter.addSubscribe(d);
    }

    /**
     * Errors raise no toast, so the null result is the view's only sign of a failure.
     */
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
        presenter.printJson("checkGreetingInWeek", resp);
        if (resp != null && ErrorCode.kSuccess.getCode() == resp.getCode()) {
            // The key ends with the current user id, so each account keeps its own last-check
            // time. The time is written only for a success code.
            SPHelper.saveLong("SP_PROMPT_GREETING" + UserAccountManager.getInstance().getUserId(), System.currentTimeMillis());
            // The data is cast to Boolean. A success reply with null data therefore passes null,
            // the same as a failure does.
            presenter.mView.checkLiverGreeting((Boolean) resp.getData(), entranceType, fromType);
        } else {
            presenter.mView.checkLiverGreeting(null, entranceType, fromType);
        }
    }

    @Override
    public void onError(Throwable throwable) {
        super.onError(throwable);
        if (presenter.mView != null) {
            presenter.mView.checkLiverGreeting(null, entranceType, fromType);
        }
    }
}
