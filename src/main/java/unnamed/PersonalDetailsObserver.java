/*
 * Delivers a user's personal details from the server to the view of PersonalDetailsPresenter. The
 * subscription is registered through the presenter's static helper. A reply is logged and its
 * data, or null for a null reply, is shown. A thrown error runs the base handling and then shows
 * null, so the view must treat null as a failed load.
 */
package unnamed;

import com.sy.main.model.bean.PersonalDetailsInfo;
import com.sy.main.presenter.PersonalDetailsPresenter;
import com.sy.net.bean.RespResult;
import com.sy.net.error.AbstractCustomSubscriber;

import io.reactivex.disposables.Disposable;

public class PersonalDetailsObserver extends AbstractCustomSubscriber {
    public final PersonalDetailsPresenter presenter;

    public PersonalDetailsObserver(PersonalDetailsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        if (presenter.mView != null) {
            presenter.mView.showPersonalDetailsInfo(null);
        }
    }

    @Override
    public void onNext(Object o) {
        RespResult<PersonalDetailsInfo> result = (RespResult<PersonalDetailsInfo>) o;
        if (view != null) {
            dismissProgress();
        }
        // Both the JSON log and the update happen only while a view is attached.
        if (presenter.mView != null) {
            PersonalDetailsPresenter.logPersonalDetailsJson(presenter, "indexPersonalDetails", result);
            presenter.mView.showPersonalDetailsInfo(result != null ? result.getData() : null);
        }
    }

    @Override
    public void onSubscribe(Disposable d) {
        PersonalDetailsPresenter.addPersonalDetailsDisposable(presenter, d);
    }
}
