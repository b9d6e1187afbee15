/*
 * Receives a consume-detail response and reports it to the presenter's view, passing the type flag
 * back unchanged each time. A success code passes the UserConsumeList, while a null response, any
 * other code or an error passes null. Each Disposable goes to the presenter, and nothing is
 * reported when the presenter has no view.
 */
package unnamed;

import com.sy.mine.model.bean.UserConsumeList;
import com.sy.mine.presenter.ConsumeDetailPresenter;
import com.sy.net.bean.RespResult;
import com.sy.net.error.AbstractCustomSubscriber;
import com.sy.net.error.ErrorCode;

import io.reactivex.disposables.Disposable;

public class ConsumeDetailSubscriber extends AbstractCustomSubscriber {

    public final Boolean type;

    public final ConsumeDetailPresenter mPresenter;

    public ConsumeDetailSubscriber(ConsumeDetailPresenter mPresenter, Boolean type) {
        this.mPresenter = mPresenter;
        this.type = type;
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        // A detached presenter gets no result, so the view is never called after it is gone.
        if (mPresenter.mView != null) {
            mPresenter.mView.handleResult(type, null);
        }
    }

    @Override
    public void onSubscribe(Disposable d) {
        //管理Disposable
        mPresenter.addSubscribe(d);
    }

    @Override
    public void onNext(Object o) {
        RespResult respData = (RespResult) o;
        // The progress dialog is hidden only when the base subscriber holds a view.
        if (view != null) {
            dismissProgress();//隐藏加载框
        }
        if (mPresenter.mView != null) {
            mPresenter.printJson("userConsumeList", respData);//打印日志
            // Only a non-null response whose code equals kSuccess is read as data; anything else
            // becomes a null result.
            if (respData != null && ErrorCode.kSuccess.getCode() == respData.getCode()) {//成功
                mPresenter.mView.handleResult(type, (UserConsumeList) respData.getData());
            } else {//失败（服务端异常）
                mPresenter.mView.handleResult(type, null);
            }
        }
    }

    @Override
    public boolean isShowErrorToast(Throwable e) {
        return false;
    }
}
