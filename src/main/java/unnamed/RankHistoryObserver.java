/*
 * Delivers the gift earning history response for RankHistoryPresenter to the presenter's view as a
 * map of ranking lists. After an error the view gets null instead. The disposable goes to the
 * presenter when the subscription starts. Every later callback checks that the presenter still
 * holds a view before touching it.
 */
package unnamed;

import com.sy.main.model.bean.RankVo;
import com.sy.main.presenter.RankHistoryPresenter;
import com.sy.net.bean.RespResult;
import com.sy.net.error.AbstractCustomSubscriber;

import io.reactivex.disposables.Disposable;

import java.util.LinkedHashMap;
import java.util.List;

public class RankHistoryObserver extends AbstractCustomSubscriber {
    public final RankHistoryPresenter presenter;

    public RankHistoryObserver(RankHistoryPresenter presenter) {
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
        // The cast is unchecked, and a null response still reaches the view, as a null map.
        RespResult<LinkedHashMap<String, List<RankVo>>> result = (RespResult<LinkedHashMap<String, List<RankVo>>>) o;
        if (view != null) {
            dismissProgress();
        }
        if (presenter.mView != null) {
            RankHistoryPresenter.logRankHistoryJson(presenter, "rankGiftEarningHistory", result);
            presenter.mView.showUserList(result != null ? result.getData() : null);
        }
    }

    @Override
    public void onSubscribe(Disposable d) {
        RankHistoryPresenter.addRankHistoryDisposable(presenter, d);
    }
}
