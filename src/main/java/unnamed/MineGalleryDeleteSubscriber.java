/*
 * Subscriber for deleting the gallery item at a given position; it reports the outcome to the
 * presenter's view. Success requires a non-null result whose code equals the success code, and
 * then the view gets that code with a success message. Any other result, or an error, gives the
 * view -1 with a failure message. Each report is skipped while the view is null, and the
 * subscription is registered through the presenter's addSubscribe.
 */
package unnamed;

import com.sy.helper.StringHelper;
import com.sy.mine.R;
import com.sy.mine.presenter.MineGalleryMenuPresenter;
import com.sy.net.bean.RespResult;
import com.sy.net.error.AbstractCustomSubscriber;
import com.sy.net.error.ErrorCode;

import io.reactivex.disposables.Disposable;

public class MineGalleryDeleteSubscriber extends AbstractCustomSubscriber {

    public final MineGalleryMenuPresenter presenter;
    /**
     * Index of the item being deleted. It is echoed back in every result so the view can tell
     * which entry the outcome belongs to.
     */
    public final int position;

    public MineGalleryDeleteSubscriber(MineGalleryMenuPresenter presenter, int position) {
        this.presenter = presenter;
        this.position = position;
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);

        if (presenter.mView != null) {
            presenter.mView.handleDelUserGalleryResult(position, -1, StringHelper.ls(R.string.str_delete_fail));
        }
    }

    @Override
    public void onSubscribe(Disposable d) {
        presenter.addSubscribe(d);
    }

    @Override
    public void onNext(Object o) {
        RespResult result = (RespResult) o;

        if (view != null) {
            dismissProgress();
        }

        if (presenter.mView != null) {
            presenter.printJson("delGalleryResult", result);

            // The null check comes first, so a missing result falls to the failure branch instead
            // of throwing.
            if (result != null && ErrorCode.kSuccess.getCode() == result.getCode()) {
                presenter.mView.handleDelUserGalleryResult(position, result.getCode(), StringHelper.ls(R.string.str_delete_succ));
            } else {
                presenter.mView.handleDelUserGalleryResult(position, -1, StringHelper.ls(R.string.str_delete_fail));
            }
        }
    }

    @Override
    public boolean isShowErrorToast(Throwable e) {
        return false;
    }
}
