/*
 * Passes a snapshot file from a request on to the classification view, together with the position,
 * width and height given at construction; the presenter tracks the subscription.
 */
package unnamed;

import com.sy.base.view.IBaseView;
import com.sy.common.mvp.iview.IClassificationView;
import com.sy.common.mvp.presenter.ClassificationPresenter;
import com.sy.net.error.AbstractCustomSubscriber;

import io.reactivex.disposables.Disposable;

import java.io.File;

public class SnapshotSubscriber extends AbstractCustomSubscriber{
    public final ClassificationPresenter presenter;
    public final int position;
    public final int width;
    public final int height;

    public SnapshotSubscriber(ClassificationPresenter presenter,int position,int width,int height) {
        this.presenter = presenter;
        this.position = position;
        this.width = width;
        this.height = height;
    }

    @Override
    public void onSubscribe(Disposable d) {
        this.presenter.addSubscribe(d);
    }

    @Override
    public void onNext(Object o) {
        File file = (File)o;
        if(null != view) dismissProgress();
        IBaseView view = presenter.mView;
        // The view is only called while the presenter still holds one, and the cast expects it to
        // implement IClassificationView.
        if (view != null) {
            ((IClassificationView)view).snapshotFile(position, file, width, height);
        }
    }
}
