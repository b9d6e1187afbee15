/*
 * Receives the live-check-times response for LiveCheckTimesPresenter and reports a count to its
 * view. The subscription is handed to the presenter. Each result dismisses any progress, is
 * logged, and is then delivered as an int. A value of -1 is reported when the result or its data
 * is null, or when the request errors. Nothing reaches the view once the presenter's view is null.
 */
package unnamed;

import com.sy.main.presenter.LiveCheckTimesPresenter;
import com.sy.net.bean.RespResult;
import com.sy.net.error.AbstractCustomSubscriber;

import io.reactivex.disposables.Disposable;

public class LiveCheckTimesSubscriber extends AbstractCustomSubscriber{
    public final LiveCheckTimesPresenter presenter;

    public LiveCheckTimesSubscriber(LiveCheckTimesPresenter liveCheckTimesPresenter) {
        super();
        presenter = liveCheckTimesPresenter;
    }

    @Override
    public void onSubscribe(Disposable paramDisposable) {
        LiveCheckTimesPresenter.addLiveCheckDisposable(presenter, paramDisposable);
    }

    @Override
    public void onNext(Object paramObject) {
        RespResult result = (RespResult)paramObject;
        if (super.view != null) {
            dismissProgress();
        }
        if (presenter.mView == null){
            return;
        }
        LiveCheckTimesPresenter.logLiveCheckJson(presenter, "indexLiveCheckTimes", result);
        if ((result != null) && (result.getData() != null)) {
            // The data is unboxed from an Integer, so a value of 3 is passed on as 3.
            presenter.mView.liveCheckTimesResult(((Integer)result.getData()).intValue());
            return;
        }
        presenter.mView.liveCheckTimesResult(-1);
    }

    @Override
    public void onError(Throwable paramThrowable) {
        // Base error handling runs first. The view then receives -1, the same value used for
        // missing data.
        super.onError(paramThrowable);
        if (presenter.mView != null) {
            presenter.mView.liveCheckTimesResult(-1);
        }
    }

}
