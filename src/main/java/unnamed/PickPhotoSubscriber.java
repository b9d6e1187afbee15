/*
 * Subscriber that delivers a single String result to the MediaChatPresenter's media chat view
 * through pickPhotoResult. Errors report null and request no toast. Subscriptions are registered
 * with the presenter through addCompressSubscribe.
 */
package unnamed;

import com.sy.base.view.IBaseView;
import com.sy.message.presenter.MediaChatPresenter;
import com.sy.message.view.iview.IMediaChatView;
import com.sy.net.error.AbstractCustomSubscriber;

import io.reactivex.disposables.Disposable;

public class PickPhotoSubscriber extends AbstractCustomSubscriber<String> {
    public final MediaChatPresenter presenter;

    public PickPhotoSubscriber(MediaChatPresenter presenter) {
        super();
        this.presenter = presenter;
    }

    @Override
    public boolean isShowErrorToast(Throwable e) {
        //  不显示错误提示
        return false;
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);

        IBaseView mvpView = presenter.mView;
        // The view may be detached, so the result is dropped when mView is null; null tells the
        // view the pick failed.
        if (mvpView != null) {
            ((IMediaChatView) mvpView).pickPhotoResult(null);
        }
    }

    @Override
    public void onNext(String t) {

        //  隐藏进度对话框
        if (view != null) {
            dismissProgress();
        }

        IBaseView mvpView = presenter.mView;
        // Success passes the emitted string to the view, after the progress dialog step.
        if (mvpView != null) {
            ((IMediaChatView) mvpView).pickPhotoResult(t);
        }
    }

    @Override
    public void onSubscribe(Disposable d) {
        MediaChatPresenter.addCompressSubscribe(presenter, d);
    }
}
