/*
 * Handles the reply to a selected-tag update: success and failure both end in the view's
 * handleUpdateSelectedTagResult, so the screen is notified whatever the outcome. The subscription
 * is registered with the presenter.
 */
package unnamed;

import com.sy.mine.presenter.MyPersonalityPresenter;
import com.sy.net.bean.RespResult;
import com.sy.net.error.AbstractCustomSubscriber;

import io.reactivex.disposables.Disposable;

public class MyPersonalitySubscriber extends AbstractCustomSubscriber {

    public final MyPersonalityPresenter presenter;

    public MyPersonalitySubscriber(MyPersonalityPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSubscribe(Disposable d) {
        presenter.addSubscribe(d);
    }

    @Override
    public void onNext(Object o) {
        RespResult respResult = (RespResult) o;
        if (view != null) {
            dismissProgress();
        }
        if (null != presenter.mView) {
            // The response code is not checked here; any delivered result is logged and reported
            // the same way.
            presenter.printJson("updateSelectedTagResult", respResult);
            //获取更新标签结果
            presenter.mView.handleUpdateSelectedTagResult();
        }
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        //获取更新标签结果
        if (null != presenter.mView) {
            presenter.mView.handleUpdateSelectedTagResult();
        }
    }

    @Override
    public boolean isShowErrorToast(Throwable e) {
        // Returns false for every error.
        return false;
    }
}
