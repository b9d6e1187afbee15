/*
 * Delivers the outcome of a delayed image-detection check. The presenter owns the subscription,
 * and progress is hidden first. A reply reaches classificationResult only when the view is
 * attached, the reply has data and the presenter's stopDetect flag is still false.
 */
package unnamed;

import com.sy.common.mvp.model.bean.DetectVo;
import com.sy.common.mvp.presenter.ClassificationPresenter;
import com.sy.net.bean.RespResult;
import com.sy.net.error.AbstractCustomSubscriber;

import io.reactivex.disposables.Disposable;

/**
 * Result of the delayed check of an asynchronous image detection. Dropped once detection stopped.
 */
public class DetectCheckObserver extends AbstractCustomSubscriber {

    public final ClassificationPresenter presenter;

    public DetectCheckObserver(ClassificationPresenter presenter) {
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
        if (presenter.mView == null) {
            return;
        }
        // The reply code is not checked, and any reply with data is read as a DetectVo. A reply
        // without data gives the view no call at all.
        if (resp != null && resp.getData() != null && !presenter.stopDetect) {
            presenter.printJson("detectCheckImage", resp);
            presenter.mView.classificationResult(((DetectVo) resp.getData()).isPornographic());
        }
    }
}
