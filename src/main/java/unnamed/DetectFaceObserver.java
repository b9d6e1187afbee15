/*
 * Face-detection subscriber for ClassificationPresenter. With a view attached, each reply or error
 * ends in a faceRecognizeResult call carrying the avatarType the request was made for. That lets
 * the view match each result to the image type it sent.
 */
package unnamed;

import com.sy.common.mvp.presenter.ClassificationPresenter;
import com.sy.net.bean.RespResult;
import com.sy.net.error.AbstractCustomSubscriber;
import com.sy.net.error.ErrorCode;

import io.reactivex.disposables.Disposable;

/**
 * system/detect/face reply: the face result code for the given type, or -1 when the check failed.
 */
public class DetectFaceObserver extends AbstractCustomSubscriber {

    public final ClassificationPresenter presenter;
    public final int avatarType;

    public DetectFaceObserver(ClassificationPresenter presenter, int avatarType) {
        this.presenter = presenter;
        this.avatarType = avatarType;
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
        presenter.printJson("detectFace", resp);
        // Success needs a success code and non-null data. The data is cast to Integer, so a
        // success reply of 2 is passed on as 2. A failing code, a null reply or empty data gives
        // -1.
        if (resp != null && ErrorCode.kSuccess.getCode() == resp.getCode() && resp.getData() != null) {
            presenter.mView.faceRecognizeResult(avatarType, (Integer) resp.getData());
        } else {
            presenter.mView.faceRecognizeResult(avatarType, -1);
        }
    }

    @Override
    public void onError(Throwable throwable) {
        super.onError(throwable);
        if (presenter.mView != null) {
            presenter.mView.faceRecognizeResult(avatarType, -1);
        }
    }
}
