/*
 * Delivers the sensitive-words list for GreetingWordPresenter to its view. An error, a null
 * response, null data or an empty list all reach the view as null, so the view has a single empty
 * case to handle. onSubscribe registers each subscription with the presenter.
 */
package unnamed;

import com.sy.base.view.IBaseView;
import com.sy.mine.presenter.GreetingWordPresenter;
import com.sy.mine.view.iview.IGreetingWordView;
import com.sy.net.bean.RespResult;
import com.sy.net.error.AbstractCustomSubscriber;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class GreetingWordSubscriber extends AbstractCustomSubscriber {
    public final GreetingWordPresenter presenter;

    public GreetingWordSubscriber(GreetingWordPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean isShowErrorToast(Throwable e) {
        // Error toasts are suppressed for this request; errors are handled only by showing an
        // empty word list.
        return false;
    }

    @Override
    public void onError(String msg) {
    }

    @Override
    public void onError(Throwable e) {
        // The superclass handles the error first; the view is then given null as long as it is
        // still attached.
        super.onError(e);
        IBaseView mView = presenter.mView;
        if (mView != null) {
            ((IGreetingWordView) mView).showSensitiveWords(null);
        }
    }

    @Override
    public void onNext(Object t) {
        RespResult repsResult = (RespResult) t;
        // view is inherited from the superclass; the progress indicator is dismissed only when
        // that reference is set.
        if (view != null) {
            dismissProgress();
        }
        // If the view has detached, the method stops here, so nothing is logged or shown.
        if (presenter.mView == null) {
            return;
        }
        presenter.printJson("sensitiveWordsList", repsResult);
        // Any of the three checks sends null; for example, a list of size 0 is passed on as null,
        // not as an empty list. The data is assumed to be a List.
        if (repsResult == null || repsResult.getData() == null || ((List) repsResult.getData()).size() <= 0) {
            presenter.mView.showSensitiveWords(null);
        } else {
            presenter.mView.showSensitiveWords((List) repsResult.getData());
        }
    }

    @Override
    public void onSubscribe(Disposable d) {
        presenter.addSubscribe(d);
    }
}
