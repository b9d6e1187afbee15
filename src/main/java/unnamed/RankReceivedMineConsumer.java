/*
 * Shows the current user's own received-gift rank from a RankPresenter request through
 * showMineRankData, or null after an error. The disposable is handed to the presenter through
 * addSubscribe. View calls happen only while the presenter still holds a view.
 */
package unnamed;

import com.sy.main.model.bean.RankVo;
import com.sy.main.presenter.RankPresenter;
import com.sy.net.bean.RespResult;
import com.sy.net.error.AbstractCustomSubscriber;

import io.reactivex.disposables.Disposable;

public class RankReceivedMineConsumer extends AbstractCustomSubscriber {
    public final RankPresenter presenter;

    public RankReceivedMineConsumer(RankPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        if (presenter.mView != null) {
            presenter.mView.showMineRankData(null);
        }
    }

    @Override
    public void onNext(Object o) {
        RespResult<RankVo> result = (RespResult<RankVo>) o;
        if (view != null) {
            dismissProgress();
        }
        if (presenter.mView != null) {
            presenter.printJson("rankReceivedMine", result);
            // A null response gives null here, so the view must cope with a missing rank.
            presenter.mView.showMineRankData(result != null ? result.getData() : null);
        }
    }

    @Override
    public void onSubscribe(Disposable d) {
        presenter.addSubscribe(d);
    }
}
