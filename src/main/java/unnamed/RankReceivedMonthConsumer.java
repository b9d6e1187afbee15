/*
 * Sends the monthly received-gift ranking list from a RankPresenter request to the view's
 * showUserList. It sends null after an error or for a null response. The disposable is handed to
 * the presenter, and every view call is skipped once the presenter's view is null.
 */
package unnamed;

import com.sy.main.model.bean.RankVo;
import com.sy.main.presenter.RankPresenter;
import com.sy.net.bean.RespResult;
import com.sy.net.error.AbstractCustomSubscriber;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class RankReceivedMonthConsumer extends AbstractCustomSubscriber {
    public final RankPresenter presenter;

    public RankReceivedMonthConsumer(RankPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        if (presenter.mView != null) {
            presenter.mView.showUserList(null);
        }
    }

    @Override
    public void onNext(Object o) {
        RespResult<List<RankVo>> result = (RespResult<List<RankVo>>) o;
        if (view != null) {
            dismissProgress();
        }
        if (presenter.mView != null) {
            presenter.printJson("rankReceivedMonth", result);
            // The response is logged under the month key before the list is shown.
            presenter.mView.showUserList(result != null ? result.getData() : null);
        }
    }

    @Override
    public void onSubscribe(Disposable d) {
        presenter.addSubscribe(d);
    }
}
