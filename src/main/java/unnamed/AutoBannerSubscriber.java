/*
 * Handles each emission of a banner stream for a MessagePresenter. On subscription it stores the
 * Disposable in the presenter's bannerDisposable field. On each value it dismisses any progress
 * indicator, then asks the presenter's view, if one is attached, to scroll the banner.
 */
package unnamed;

import com.sy.base.view.IBaseView;
import com.sy.common.mvp.iview.IMessageView;
import com.sy.common.mvp.presenter.MessagePresenter;
import com.sy.net.error.AbstractCustomSubscriber;

import io.reactivex.disposables.Disposable;

public class AutoBannerSubscriber extends AbstractCustomSubscriber {
    public final MessagePresenter presenter;

    public AutoBannerSubscriber(MessagePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSubscribe(Disposable d) {
        presenter.bannerDisposable = d;
    }

    @Override
    public void onNext(Object o) {
        Long seconds = (Long) o;
        if (view != null) {
            dismissProgress();
        }
        IBaseView mView = presenter.mView;
        // The presenter's view is cast to IMessageView, so any view attached at this point must
        // implement it.
        if (mView != null) {
            ((IMessageView) mView).autoBannerScroll();
        }
    }
}
