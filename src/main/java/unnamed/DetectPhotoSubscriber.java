/*
 * Handles the response to a photo detection request for a ClassificationPresenter. The
 * subscription is registered with the presenter. Each result dismisses any progress, then stops if
 * the presenter has no view, the data is missing or stopDetect is set. A synchronous result goes
 * straight to the view's classificationResult. Otherwise, a check using the data and task ids is
 * scheduled 5 seconds later on the presenter's handler. Error toasts are turned off, and the
 * String onError does nothing.
 */
package unnamed;

import android.os.Handler;

import com.sy.common.mvp.model.bean.DetectVo;
import com.sy.common.mvp.presenter.ClassificationPresenter;
import com.sy.net.bean.RespResult;
import com.sy.net.error.AbstractCustomSubscriber;

import io.reactivex.disposables.Disposable;

public class DetectPhotoSubscriber extends AbstractCustomSubscriber{
    public final ClassificationPresenter presenter;

    public DetectPhotoSubscriber(ClassificationPresenter classificationPresenter) {
        super();
        presenter = classificationPresenter;
    }

    @Override
    public boolean isShowErrorToast(Throwable paramThrowable) {
        return false;
    }

    @Override
    public void onSubscribe(Disposable paramDisposable) {
        presenter.addSubscribe(paramDisposable);
    }

    @Override
    public void onNext(Object paramObject) {
        RespResult localRespResult = (RespResult)paramObject;
        if (super.view != null) {
            dismissProgress();
        }
        // Progress is dismissed before this check, so it is cleared even when the presenter's view
        // is gone.
        if (presenter.mView == null){
            return;
        }
        // With stopDetect set, the result is dropped without being logged.
        if ((localRespResult != null) && (localRespResult.getData() != null) && (!presenter.stopDetect)) {
            presenter.printJson("detectPhoto", localRespResult);
            if (((DetectVo)localRespResult.getData()).isSyn()) {
                presenter.mView.classificationResult(((DetectVo)localRespResult.getData()).isPornographic());
            } else {
                // The handler is created on first use and kept on the presenter for later delayed
                // checks. new Handler() binds to the current thread's Looper.
                if (presenter.handler == null){
                    presenter.handler = new Handler();
                }
                presenter.handler.postDelayed(() -> {
                            //5 秒之后获取异步检测结果.
                           ClassificationPresenter.checkImage(presenter, ((DetectVo)localRespResult.getData()).getDataId(), ((DetectVo)localRespResult.getData()).getTaskId());
                        }
                        , 5000L);
            }
        }
    }

    @Override
    public void onError(String paramString) {
    }

    @Override
    public void onError(Throwable paramThrowable) {
        super.onError(paramThrowable);
    }
}
