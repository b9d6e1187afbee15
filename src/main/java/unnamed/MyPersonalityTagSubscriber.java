/*
 * Handles the response to adding a self-defined label for MyPersonalityPresenter. On a success
 * code, the view gets the LabelBean and an empty error. On any other code, it gets the data and
 * the server's error text. On a request error, it gets null and the throwable's message. Error
 * toasts are turned off here.
 */
package unnamed;

import com.sy.common.mvp.model.bean.LabelBean;
import com.sy.mine.presenter.MyPersonalityPresenter;
import com.sy.net.bean.RespResult;
import com.sy.net.error.AbstractCustomSubscriber;
import com.sy.net.error.ErrorCode;

import io.reactivex.disposables.Disposable;

/**
 * 自定义标签请求
 *
 */
public class MyPersonalityTagSubscriber extends AbstractCustomSubscriber{
    public final MyPersonalityPresenter presenter;

    public MyPersonalityTagSubscriber(MyPersonalityPresenter personalityPresenter) {
        super();
        this.presenter = personalityPresenter;
    }

    @Override
    public void onSubscribe(Disposable paramDisposable) {
        this.presenter.addSubscribe(paramDisposable);
    }

    @Override
    public void onNext(Object data) {
        RespResult result = (RespResult)data;
        if (super.view != null) {
            dismissProgress();
        }
        if (this.presenter.mView == null){
            return;
        }
        this.presenter.printJson("addLabelResult", result);
        // Success is decided by comparing the code with ErrorCode.kSuccess, not by whether data is
        // present.
        if ((result != null) && (ErrorCode.kSuccess.getCode() == result.getCode())) {
            this.presenter.mView.handleAddSelfDefineTagResult((LabelBean)result.getData(), "");
            return;
        }
        this.presenter.mView.handleAddSelfDefineTagResult((LabelBean)result.getData(), result.getError());
    }

    @Override
    public void onError(Throwable paramThrowable) {
        super.onError(paramThrowable);
        if (this.presenter.mView != null) {
            // If getMessage returns null, null is passed as the error text.
            this.presenter.mView.handleAddSelfDefineTagResult(null, paramThrowable.getMessage());
        }
    }

    @Override
    public boolean isShowErrorToast(Throwable paramThrowable) {
        return false;
    }

}
