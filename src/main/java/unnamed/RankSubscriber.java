/*
 * Delivers the outcome of a rank list request to the presenter's view and registers its
 * subscription with the presenter.
 */
package unnamed;

import com.sy.main.presenter.RankPresenter;
import com.sy.net.bean.RespResult;
import com.sy.net.error.AbstractCustomSubscriber;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class RankSubscriber extends AbstractCustomSubscriber {

    public final RankPresenter presenter;

    public RankSubscriber(RankPresenter presenter) {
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
            presenter.printJson("rankReceivedToday", respResult);
            // The response data is cast to a List without a check; a null response leaves the view
            // untouched.
            if (null != respResult) {
                presenter.mView.showUserList((List) respResult.getData());
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        if (null != presenter.mView) {
            // After the base error handling, the view receives null as the list.
            presenter.mView.showUserList(null);
        }
    }

}
