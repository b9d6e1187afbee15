package unnamed;

import com.sy.common.upload.presenter.FileUploadPresenter;
import com.sy.net.error.AbstractCustomSubscriber;

import io.reactivex.disposables.Disposable;

/**
 * Hands the compressed picture's path to the view. A failed compression hands over null, which the
 * views answer with a failure toast.
 */
public class CompressImageSubscriber extends AbstractCustomSubscriber {

    public final FileUploadPresenter presenter;

    public CompressImageSubscriber(FileUploadPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSubscribe(Disposable d) {
        FileUploadPresenter.addCompressSubscribe(presenter, d);
    }

    @Override
    public boolean isShowErrorToast(Throwable throwable) {
        return false;
    }

    @Override
    public void onNext(Object o) {
        if (view != null) {
            dismissProgress();
        }
        if (presenter.mView != null) {
            presenter.mView.pickPhotoResult((String) o);
        }
    }

    @Override
    public void onError(Throwable throwable) {
        super.onError(throwable);
        if (presenter.mView != null) {
            presenter.mView.pickPhotoResult(null);
        }
    }
}
