/*
 * Subscriber of today's gift earning ranking. It passes the reply's data, or null on error, to the
 * view's showUserList.
 */
package unnamed;

import com.sy.main.model.bean.GiftRankData;
import com.sy.main.presenter.GiftRankPresenter;
import com.sy.net.bean.RespResult;
import com.sy.net.error.AbstractCustomSubscriber;

import io.reactivex.disposables.Disposable;

public class GiftRankTodayObserver extends AbstractCustomSubscriber {
    public final GiftRankPresenter presenter;

    public GiftRankTodayObserver(GiftRankPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        if (presenter.mView != null) {
            // A failure reaches the view as a null list.
            presenter.mView.showUserList(null);
        }
    }

    @Override
    public void onNext(Object o) {
        RespResult<GiftRankData> result = (RespResult<GiftRankData>) o;
        // Progress is dismissed only when the inherited view is set, before the presenter's view
        // is checked.
        if (view != null) {
            dismissProgress();
        }
        if (presenter.mView != null) {
            GiftRankPresenter.logJsonToday(presenter, "rankGiftEarningToday", result);
            // No success code check here: any non-null reply hands over its data as it is, and a
            // null reply gives null.
            presenter.mView.showUserList(result != null ? result.getData() : null);
        }
    }

    @Override
    public void onSubscribe(Disposable d) {
        // Registered through addTodayDisposable rather than the generic addSubscribe.
        GiftRankPresenter.addTodayDisposable(presenter, d);
    }
}
