/*
 * Receives the result of sending a mass message and reports it to the home view through
 * sendMassMessage. The report carries the target id and content this subscriber was built with,
 * plus either the returned id list or an error message.
 */
package unnamed;

import com.sy.base.view.IBaseView;
import com.sy.main.presenter.HomeIndexPresenter;
import com.sy.main.view.iview.IHomeIndexView;
import com.sy.net.bean.RespResult;
import com.sy.net.error.AbstractCustomSubscriber;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class MassMessageSubscriber extends AbstractCustomSubscriber {
    public final HomeIndexPresenter presenter;
    public final String targetId;
    public final String content;

    public MassMessageSubscriber(HomeIndexPresenter presenter, String seqId, String content) {
        this.presenter = presenter;
        targetId = seqId;
        this.content = content;
    }

    @Override
    public void onSubscribe(Disposable d) {
        // The disposable is registered through the presenter's static helper rather than
        // addSubscribe.
        HomeIndexPresenter.addMassMessageDisposable(presenter, d);
    }

    @Override
    public boolean isShowErrorToast(Throwable e) {
        return false;
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);

        IBaseView view = presenter.mView;
        // Nothing is reported when the view is already gone.
        if (view != null) {
            IHomeIndexView homeIndexView = (IHomeIndexView) view;

            homeIndexView.sendMassMessage(targetId, content, null,
                    e.getMessage());
        }
    }

    /**
     * Overridden with an empty body, so the string form of error reporting does nothing for this
     * request.
     */
    @Override
    public void onError(String message) {
    }

    @Override
    public void onNext(Object obj) {
        final RespResult<List<Long>> resp = (RespResult<List<Long>>) obj;

        if(null != view) dismissProgress();

        if (presenter.mView != null) {
            HomeIndexPresenter.logIndexPopularJson(presenter, "sendMassMessage", resp);

            // A null response still reaches the view, with both the list and the error passed as
            // null.
            if (null != resp) {
                presenter.mView.sendMassMessage(targetId, content,
                        resp.getData(), null);
            } else {
                presenter.mView.sendMassMessage(targetId, content, null,
                        null);
            }
        }
    }

}
