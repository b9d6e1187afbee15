/*
 * Subscriber for the FCM token upload request that only logs the response. It dismisses progress,
 * prints the result as JSON under the uploadFcmToken tag, and ignores subscription and errors.
 */
package unnamed;

import com.sy.account.presenter.FcmTokenPresenter;
import com.sy.net.bean.RespResult;
import com.sy.net.error.AbstractCustomSubscriber;

import io.reactivex.disposables.Disposable;

public class FcmTokenUploadSubscriber extends AbstractCustomSubscriber {

    public final FcmTokenPresenter presenter;

    public FcmTokenUploadSubscriber(FcmTokenPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(Object o) {
        RespResult result = (RespResult) o;

        // Progress is dismissed only when the base subscriber holds a view.
        if (view != null) {
            dismissProgress();
        }

        presenter.printJson("uploadFcmToken", result);
    }

    @Override
    public void onError(String msg) {

    }

    @Override
    public boolean isShowErrorToast(Throwable e) {
        // Returning false keeps the base class from showing an error toast, so upload failures
        // stay silent.
        return false;
    }
}
