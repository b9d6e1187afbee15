package unnamed;

import com.sy.base.view.IBaseView;
import com.sy.common.mvp.iview.IVideoCallEndView;
import com.sy.common.mvp.presenter.VideoCallEndPresenter;
import com.sy.net.bean.RespResult;
import com.sy.net.error.AbstractCustomSubscriber;
import com.sy.net.error.ErrorCode;

import io.reactivex.disposables.Disposable;

/**
 * Receives the result of a request made for VideoCallEndPresenter. The subscription is registered
 * with the presenter, and the presenter's view is told of success only when the response code
 * equals ErrorCode.kSuccess. Errors go to the base handler first and are then reported to the view
 * as failure; isShowErrorToast returns false for every error.
 */
public class VideoCallEndSubscriber extends AbstractCustomSubscriber {

    public final VideoCallEndPresenter presenter;

    public VideoCallEndSubscriber(VideoCallEndPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean isShowErrorToast(Throwable e) {
        return false;
    }

    @Override
    public void onSubscribe(Disposable d) {
        presenter.addSubscribe(d);
    }

    @Override
    public void onNext(Object o) {
        RespResult result = (RespResult) o;
        // view is the base class field; the progress indicator is dismissed only when one is
        // attached.
        if (view != null) {
            dismissProgress();
        }
        if (presenter.mView != null) {
            IVideoCallEndView mView = presenter.mView;
            presenter.printJson("videoLabels", result);
            // A null result counts as failure, the same as a non-success code.
            if (result != null
                    && ErrorCode.kSuccess.getCode() == result.getCode()) {
                mView.handleVideoCommentResult(true);
            } else {
                mView.handleVideoCommentResult(false);
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        IBaseView mView = presenter.mView;
        // The view is read again after the base handler runs and is cast to IVideoCallEndView
        // before being told of the failure.
        if (mView != null) {
            ((IVideoCallEndView) mView).handleVideoCommentResult(false);
        }
    }
}
