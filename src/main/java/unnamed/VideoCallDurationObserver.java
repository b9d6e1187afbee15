/*
 * Carries the chat request and the call record through the duration query and hands both back to
 * videoCallDuration on ZegoChatPresenter's view, with the duration or -1, once per reply or error.
 */
package unnamed;

import com.sy.common.mvp.presenter.ZegoChatPresenter;
import com.sy.common.net.socket.model.VideoRecordMessage;
import com.sy.common.net.socket.request.ChatRequest;
import com.sy.net.bean.RespResult;
import com.sy.net.error.AbstractCustomSubscriber;
import com.sy.net.error.ErrorCode;

import io.reactivex.disposables.Disposable;

/**
 * index/getDuration reply. The call record goes to the view with the server's duration, or with -1
 * (keep the duration the record already has) when the server gave none.
 */
public class VideoCallDurationObserver extends AbstractCustomSubscriber {

    public final ZegoChatPresenter presenter;
    /**
     * Returned untouched to the view along with the record.
     */
    public final ChatRequest request;
    public final VideoRecordMessage record;

    public VideoCallDurationObserver(ZegoChatPresenter presenter, ChatRequest request, VideoRecordMessage record) {
        this.presenter = presenter;
        this.request = request;
        this.record = record;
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
        // Progress is closed before the view check, so it closes even if the presenter's view has
        // detached.
        if (view != null) {
            dismissProgress();
        }
        if (presenter.mView == null) {
            return;
        }
        presenter.printJson("videoCallDuration", resp);
        // Unlike the other checks, a successful code alone is not enough: the data must also be
        // non-null before it is cast to Long, e.g. code kSuccess with no data still sends -1.
        if (resp != null && ErrorCode.kSuccess.getCode() == resp.getCode() && resp.getData() != null) {
            presenter.mView.videoCallDuration(request, record, (Long) resp.getData());
        } else {
            presenter.mView.videoCallDuration(request, record, -1);
        }
    }

    @Override
    public void onError(Throwable throwable) {
        super.onError(throwable);
        if (presenter.mView != null) {
            presenter.mView.videoCallDuration(request, record, -1);
        }
    }
}
