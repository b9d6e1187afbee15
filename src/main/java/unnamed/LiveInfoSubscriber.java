/*
 * Rx subscriber for a live-info request that reports to the presenter's view through
 * handleLiveInfoResult, always passing the id given at construction, with null data on errors or
 * non-success codes.
 */
package unnamed;

import com.sy.base.view.IBaseView;
import com.sy.common.mvp.iview.ILiveInfoView;
import com.sy.common.mvp.presenter.LiveInfoPresenter;
import com.sy.net.bean.RespResult;
import com.sy.net.error.AbstractCustomSubscriber;
import com.sy.net.error.ErrorCode;
import com.sy.utils.KLog;

import io.reactivex.disposables.Disposable;

public class LiveInfoSubscriber extends AbstractCustomSubscriber {

    public final LiveInfoPresenter presenter;
    public final long liveId;

    public LiveInfoSubscriber(LiveInfoPresenter presenter, long userId) {
        this.presenter = presenter;
        this.liveId = userId;
    }

    @Override
    public boolean isShowErrorToast(Throwable t) {
        return false;
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        IBaseView mView = presenter.mView;
        if (mView != null) {
            ((ILiveInfoView) mView).handleLiveInfoResult(null, liveId);
        }
    }

    @Override
    public void onSubscribe(Disposable d) {
        // When liveEnabled, keeps the disposable in liveDisposable, replacing the previous
        // reference; otherwise it joins the presenter's general subscriptions.
        if (presenter.liveEnabled) {
            presenter.liveDisposable = d;
        } else {
            presenter.addSubscribe(d);
        }
    }

    @Override
    public void onNext(Object value) {
        RespResult result = (RespResult) value;
        if (view != null) {
            dismissProgress();
        }
        if (presenter.mView != null) {
            // A set disposeResult drops the response after the progress dismissal but before any
            // view callback.
            if (presenter.disposeResult) {
                KLog.e("Cancel get response");
                return;
            }

            presenter.printJson("getLiveInfo", result);
            if (result != null && ErrorCode.kSuccess.getCode() == result.getCode()) {
                presenter.mView.handleLiveInfoResult((Long) result.getData(), liveId);
            } else {
                presenter.mView.handleLiveInfoResult(null, liveId);
            }
        }
    }
}
