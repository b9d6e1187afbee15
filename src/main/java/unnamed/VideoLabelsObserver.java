/*
 * Subscriber that hands the label list to handleVideoLabels on VideoCallEndPresenter's view and
 * registers its subscription with the presenter.
 */
package unnamed;

import com.sy.common.mvp.model.bean.VideoLabelBean;
import com.sy.common.mvp.presenter.VideoCallEndPresenter;
import com.sy.net.bean.RespResult;
import com.sy.net.error.AbstractCustomSubscriber;
import com.sy.net.error.ErrorCode;

import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * Rating labels for the end-of-call screen: the list on success, otherwise null.
 */
public class VideoLabelsObserver extends AbstractCustomSubscriber {

    public final VideoCallEndPresenter presenter;

    public VideoLabelsObserver(VideoCallEndPresenter presenter) {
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
        // Progress is dismissed before the mView check, so it closes even when the view has gone.
        if (view != null) {
            dismissProgress();
        }
        if (presenter.mView == null) {
            return;
        }
        presenter.printJson("getVideoLabels", resp);
        if (resp != null && ErrorCode.kSuccess.getCode() == resp.getCode()) {
            // The data is cast unchecked to a list of VideoLabelBean; any reply that is null or
            // lacks the kSuccess code yields null.
            presenter.mView.handleVideoLabels((List<VideoLabelBean>) resp.getData());
        } else {
            presenter.mView.handleVideoLabels(null);
        }
    }

    @Override
    public void onError(Throwable throwable) {
        super.onError(throwable);
        if (presenter.mView != null) {
            // The error message is not passed on; the view sees the same null as for a refused
            // reply.
            presenter.mView.handleVideoLabels(null);
        }
    }
}
