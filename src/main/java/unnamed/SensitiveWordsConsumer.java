/*
 * Receives the sensitive-word list reply for MessagePresenter and hands the result to the
 * presenter's view through showSensitiveWords. The view gets the data list when the code matches
 * kSuccess, and null for any other reply or an error. Nothing reaches the view once the
 * presenter's mView is null.
 */
package unnamed;

import com.sy.common.mvp.presenter.MessagePresenter;
import com.sy.net.bean.RespResult;
import com.sy.net.error.AbstractCustomSubscriber;
import com.sy.net.error.ErrorCode;

import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * system/sensitive/list reply: the words on success, otherwise null.
 */
public class SensitiveWordsConsumer extends AbstractCustomSubscriber {

    public final MessagePresenter presenter;

    public SensitiveWordsConsumer(MessagePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSubscribe(Disposable d) {
        presenter.addSubscribe(d);
    }

    @Override
    public boolean isShowErrorToast(Throwable throwable) {
        // No failure of this request asks for an error toast; the view gets null instead.
        return false;
    }

    @Override
    public void onNext(Object o) {
        RespResult resp = (RespResult) o;
        // The progress is dismissed before the view check, so it closes even when the view is
        // gone.
        if (view != null) {
            dismissProgress();
        }
        if (presenter.mView == null) {
            return;
        }
        presenter.printJson("sensitiveWordsList", resp);
        // A null reply or any other code goes to the else branch, so the view sees null rather
        // than a partial list; the data is cast unchecked to List<String>.
        if (resp != null && ErrorCode.kSuccess.getCode() == resp.getCode()) {
            presenter.mView.showSensitiveWords((List<String>) resp.getData());
        } else {
            presenter.mView.showSensitiveWords(null);
        }
    }

    @Override
    public void onError(Throwable throwable) {
        // The base handling runs first, then an attached view gets null, the same as a failed
        // reply.
        super.onError(throwable);
        if (presenter.mView != null) {
            presenter.mView.showSensitiveWords(null);
        }
    }
}
