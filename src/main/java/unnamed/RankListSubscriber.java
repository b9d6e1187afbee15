/*
 * Delivers a rank list response to the view of RankPresenter. On success, the response data is
 * cast to a raw List and shown. On error, the view receives null. Each subscription is registered
 * with the presenter.
 */
package unnamed;

import com.sy.main.presenter.RankPresenter;
import com.sy.net.bean.RespResult;
import com.sy.net.error.AbstractCustomSubscriber;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class RankListSubscriber extends AbstractCustomSubscriber {
    public final RankPresenter presenter;

    public RankListSubscriber(RankPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(Object object) {
        RespResult data = (RespResult) object;
        if (null != view) {
            dismissProgress();
        }
        if (null != presenter.mView) {
            presenter.printJson("rankReceivedToday", data);
            // A null response leaves the view untouched, while an error passes null to
            // showUserList; the response code is not checked here.
            if (null != data) {
                presenter.mView.showUserList((List) data.getData());
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        if (null != presenter.mView) {
            // The base onError runs first, and the view is updated only while mView is set.
            presenter.mView.showUserList(null);
        }
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        presenter.addSubscribe(disposable);
    }
}
