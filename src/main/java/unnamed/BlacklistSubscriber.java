/*
 * Handles the blacklist-check response for SystemConfigPresenter. The subscription is handed to
 * the presenter, and a non-empty block list from the UserMessageIdList payload goes to the
 * presenter's view.
 */
package unnamed;

import com.sy.common.mvp.model.bean.UserMessageIdList;
import com.sy.common.mvp.presenter.SystemConfigPresenter;
import com.sy.net.bean.RespResult;
import com.sy.net.error.AbstractCustomSubscriber;

import io.reactivex.disposables.Disposable;

public class BlacklistSubscriber extends AbstractCustomSubscriber {

    public final SystemConfigPresenter presenter;

    public BlacklistSubscriber(SystemConfigPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSubscribe(Disposable d) {
        presenter.addSubscribe(d);
    }

    @Override
    public void onNext(Object o) {
        RespResult respResult = (RespResult) o;
        // The progress indicator is dismissed only when the inherited view field is set.
        if (view != null) dismissProgress();
        presenter.printJson("checkBlacklist", respResult);
        // Skips the call when the view is detached or when the response, its data or its block
        // list is null or empty, so showBlacklist only ever gets at least one entry.
        if (presenter.mView != null && respResult != null && respResult.getData() != null &&
                null != ((UserMessageIdList) respResult.getData()).getBlockList() && ((UserMessageIdList) respResult.getData()).getBlockList().size() > 0) {
            presenter.mView.showBlacklist(((UserMessageIdList) respResult.getData()).getBlockList());
        }
    }

    @Override
    public void onError(String result) {

    }

    /**
     * Together with the empty onError, this makes failures silent, with no toast.
     */
    @Override
    public boolean isShowErrorToast(Throwable t) {
        return false;
    }
}
