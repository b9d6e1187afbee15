/*
 * Handles the response to a system config request made for a VideoChatStatePresenter. It reports
 * one boolean to the presenter's view: whether gift_detect_sec is set to "1". The subscription is
 * registered with the presenter. Every result sent to the view carries the stored requestCode and
 * requestTag.
 */
package unnamed;

import com.sy.common.mvp.model.bean.ConfigBean;
import com.sy.common.mvp.presenter.VideoChatStatePresenter;
import com.sy.helper.StringHelper;
import com.sy.net.bean.RespResult;
import com.sy.net.error.AbstractCustomSubscriber;
import com.sy.net.error.ErrorCode;

import io.reactivex.disposables.Disposable;

import java.util.List;

import retrofit2.HttpException;

public class StopDetectParamSubscriber extends AbstractCustomSubscriber {

    public final VideoChatStatePresenter presenter;
    public final String                  requestTag;
    public final int                     requestCode;

    public StopDetectParamSubscriber(VideoChatStatePresenter presenter, int requestCode, String requestTag) {
        this.presenter = presenter;
        this.requestCode = requestCode;
        this.requestTag = requestTag;
    }

    @Override
    public void onSubscribe(Disposable d) {
        presenter.addSubscribe(d);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onNext(Object o) {
        RespResult t = (RespResult) o;
        // view is the inherited field, separate from presenter.mView; the progress is dismissed
        // before the mView check, so it closes even when the presenter has no view.
        if (view != null) {
            this.dismissProgress();
        }

        if (presenter.mView == null) {
            return;
        }

        presenter.printJson("systemConfigResult", t);
        if (t != null && ErrorCode.kSuccess.getCode() == t.getCode()) {
            boolean     detect        = false;
            List<ConfigBean> configBeans   = (List<ConfigBean>) t.getData();
            // The first non-null bean with a non-empty value and key gift_detect_sec decides the
            // result, and without it detect stays false; for example, val "1" gives true and "0"
            // gives false.
            for (ConfigBean bean : configBeans) {
                if (bean == null || StringHelper.isEmpty(bean.getVal())) {
                    continue;
                }
                if ("gift_detect_sec".equals(bean.getKey())) {
                    detect = "1".equals(bean.getVal());
                    break;
                }
            }

            presenter.mView.handleSystemParamResult(detect, requestCode, requestTag);
        } else {
            // A null response or a non-success code reports false.
            presenter.mView.handleSystemParamResult(false, requestCode, requestTag);
        }
    }

    @Override
    public void onError(Throwable error) {

        if (presenter.mView == null) {
            return;
        }

        // HttpException errors skip the superclass handling, but every error that reaches this
        // point reports false to the view.
        if (false == error instanceof HttpException) {
            super.onError(error);
        }

        presenter.mView.handleSystemParamResult(false, requestCode, requestTag);
    }

    @Override
    public void onError(String error) {

    }

    @Override
    public boolean isShowErrorToast(Throwable throwable) {
        return false;
    }

}
