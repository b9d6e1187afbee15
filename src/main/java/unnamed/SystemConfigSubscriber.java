/*
 * Handles the system config request for SystemConfigPresenter and registers its subscription with
 * the presenter. A success code passes the response data list to the view, while other replies and
 * non-HTTP errors pass null. HTTP errors report only the status code instead. Each path that
 * reaches the view first checks that presenter.mView is still set, so a detached view gets
 * nothing.
 */
package unnamed;

import com.sy.common.mvp.presenter.SystemConfigPresenter;
import com.sy.net.bean.RespResult;
import com.sy.net.error.AbstractCustomSubscriber;
import com.sy.net.error.ErrorCode;

import io.reactivex.disposables.Disposable;

import java.util.List;

import retrofit2.HttpException;

/**
 * http请求回调
 * 系统参数配置参数
 * systemConfig
 */
public class SystemConfigSubscriber extends AbstractCustomSubscriber {

    public final SystemConfigPresenter presenter;

    public SystemConfigSubscriber(SystemConfigPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSubscribe(Disposable mDisposable) {
        presenter.addSubscribe(mDisposable);
    }

    @Override
    public void onError(String errMessage) {

    }

    @Override
    public void onError(Throwable throwable) {
        if (presenter.mView == null) {
            return;
        }
        if (throwable instanceof HttpException) {
            presenter.mView.onHttpResponse(((HttpException) throwable).response().code());
            return;
        }
        // Non-HTTP errors run the base handling first, then the view still receives null.
        super.onError(throwable);
        presenter.mView.handleSystemParamResult(null);
    }

    @Override
    public boolean isShowErrorToast(Throwable throwable) {
        return false;
    }

    @Override
    public void onNext(Object t) {
        RespResult resp = (RespResult) t;//系统参数配置
        // The inherited view is checked apart from presenter.mView, so progress is dismissed even
        // when the presenter's view is gone.
        if (view != null) {
            dismissProgress();
        }
        if (presenter.mView == null) {
            return;
        }
        presenter.printJson("systemConfigResult", resp);
        if (resp != null && ErrorCode.kSuccess.getCode() == resp.getCode()) {
            presenter.mView.handleSystemParamResult((List) resp.getData());
        } else {
            presenter.mView.handleSystemParamResult(null);
        }
    }


}
