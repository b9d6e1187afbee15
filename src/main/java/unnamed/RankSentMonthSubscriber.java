/*
 * Forwards a rank list request's result to the RankPresenter's view: the response data cast to
 * List on success, null on error. The subscriber registers its subscription with the presenter and
 * calls dismissProgress when the inherited view is set.
 */
package unnamed;

import com.sy.main.presenter.RankPresenter;
import com.sy.net.bean.RespResult;
import com.sy.net.error.AbstractCustomSubscriber;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class RankSentMonthSubscriber extends AbstractCustomSubscriber {

    public final RankPresenter presenter;

    public RankSentMonthSubscriber(RankPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(Throwable throwable) {
        super.onError(throwable);
        // The view may be null by the time the result arrives, so both callbacks check mView
        // first.
        if (this.presenter.mView != null) {
            this.presenter.mView.showUserList(null);
        }
    }

    @Override
    public void onNext(Object o) {
        RespResult resp = (RespResult) o;
        if (view != null) {
            dismissProgress();
        }
        if (this.presenter.mView != null) {
            this.presenter.printJson("rankReceivedToday", resp);
            // A null response is still passed to printJson but does not update the view.
            if (resp != null) {
                this.presenter.mView.showUserList((List) resp.getData());
            }
        }
    }

    @Override
    public void onSubscribe(Disposable disposable) {
        this.presenter.addSubscribe(disposable);
    }
}
