/*
 * Reports the result of a media file upload to a MediaChatPresenter's view. handleMediaFileMessage
 * is called with the message id, media type, timestamp and flags. The uploaded data string is
 * passed only when the response succeeds and carries non-empty data. An error, a failed code or
 * empty data passes null instead. Error toasts are suppressed, and the subscription is registered
 * with the presenter through addUploadSubscribe.
 */
package unnamed;

import com.sy.base.view.IBaseView;
import com.sy.helper.StringHelper;
import com.sy.message.presenter.MediaChatPresenter;
import com.sy.message.view.iview.IMediaChatView;
import com.sy.net.bean.RespResult;
import com.sy.net.error.AbstractCustomSubscriber;
import com.sy.net.error.ErrorCode;

import io.reactivex.disposables.Disposable;

public class MediaUploadSubscriber extends AbstractCustomSubscriber {
    public final int mediaType;
    public final long timestamp;
    public final int flags;
    public final String messageId2;
    public final MediaChatPresenter presenter;

    public MediaUploadSubscriber(MediaChatPresenter presenter, String messageId2, int mediaType, long timestamp, int flags) {
        this.presenter = presenter;
        this.messageId2 = messageId2;
        this.mediaType = mediaType;
        this.timestamp = timestamp;
        this.flags = flags;
    }

    @Override
    public void onError(Throwable throwable) {
        // The base class handles the error first. The view is then still told about the message,
        // with null data, so it can settle that message.
        super.onError(throwable);
        IBaseView mView = presenter.mView;
        if (mView != null) {
            ((IMediaChatView) mView).handleMediaFileMessage(messageId2, mediaType, null, timestamp, flags);
        }
    }

    @Override
    public void onNext(Object o) {
        RespResult bodyRespResult = (RespResult) o;
        // view is the inherited field, separate from the presenter's mView checked below.
        if (view != null) {
            dismissProgress();
        }
        if (presenter.mView != null) {
            MediaChatPresenter.logJson(presenter, "uploadMediaFile:", bodyRespResult);
            // Success requires a non-null response whose code equals ErrorCode.kSuccess's code.
            // Every other outcome reaches the view with null data.
            if (bodyRespResult != null && ErrorCode.kSuccess.getCode() == bodyRespResult.getCode()) {
                if (!StringHelper.isEmpty((String) bodyRespResult.getData())) {
                    presenter.mView.handleMediaFileMessage(messageId2, mediaType, (String) bodyRespResult.getData(), timestamp, flags);
                } else {
                    presenter.mView.handleMediaFileMessage(messageId2, mediaType, null, timestamp, flags);
                }
            } else {
                presenter.mView.handleMediaFileMessage(messageId2, mediaType, null, timestamp, flags);
            }
        }
    }

    @Override
    public boolean isShowErrorToast(Throwable t) {
        // Returns false for every throwable, so upload failures never show an error toast.
        return false;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // The Disposable goes to the presenter through addUploadSubscribe rather than being kept
        // here.
        MediaChatPresenter.addUploadSubscribe(presenter, d);
    }
}
