/*
 * Receives the result of a profile edit request whose nickname, gender, region, signature, avatar
 * and tag were captured at construction. Its subscription is registered with the presenter. On
 * success the view is given those same submitted values, not data from the response; on error a
 * duplicate nickname goes to its own callback before the base handling is used.
 */
package unnamed;

import com.sy.common.R;
import com.sy.common.mvp.presenter.EditInfoPresenter;
import com.sy.common.statistics.FireBaseEventHelper;
import com.sy.helper.StringHelper;
import com.sy.net.bean.RespResult;
import com.sy.net.error.AbstractCustomSubscriber;
import com.sy.net.error.ErrorCode;
import com.sy.net.exception.RespException;

import io.reactivex.disposables.Disposable;

public class EditInfoSubscriber extends AbstractCustomSubscriber {

    public final EditInfoPresenter presenter;
    public final String nickname;
    public final int gender;
    public final String genderName;
    public final String region;
    public final String signature;
    public final String avatarUrl;
    public final String tag;

    public EditInfoSubscriber(EditInfoPresenter presenter, String nickname, int gender, String genderName, String region, String signature, String avatarUrl, String tag) {
        this.presenter = presenter;
        this.nickname = nickname;
        this.gender = gender;
        this.genderName = genderName;
        this.region = region;
        this.signature = signature;
        this.avatarUrl = avatarUrl;
        this.tag = tag;
    }

    @Override
    public void onSubscribe(Disposable d) {
        presenter.addSubscribe(d);
    }

    @Override
    public void onNext(Object o) {
        RespResult respResult = (RespResult) o;
        if (view != null) {
            dismissProgress();
        }
        if (null != presenter.mView) {
            presenter.mView.hideLoading();
            // A null response or any code other than success counts as failure: a generic error
            // toast is shown and nothing is tracked or applied.
            if (null == respResult || ErrorCode.kSuccess.getCode() != respResult.getCode()) {
                presenter.mView.showToast(R.string.str_error);
                return;
            }
            // Gender is tracked only for a positive gender with a name.
            if (gender > 0 && StringHelper.isNotEmpty(genderName)) {
                FireBaseEventHelper.getInstance().trackGenderSelect(gender, genderName);
            }
            presenter.printJson("editInfoResult", respResult);
            presenter.mView.handleEditInfoResult(gender, genderName, region, nickname, signature, avatarUrl, tag);
        }
    }

    @Override
    public void onError(Throwable e) {
        // With no view attached, the error is dropped and the base handling is skipped too.
        if (null == presenter.mView) {
            return;
        }
        presenter.mView.hideLoading();
        // The duplicate check applies only when a nickname was submitted and the error is a
        // RespException.
        if (!StringHelper.isEmpty(nickname) && e instanceof RespException) {
            RespException re = (RespException) e;
            if (re.getErrCode() == ErrorCode.kDuplicateNameError.getCode()) {
                presenter.mView.nicknameDuplicate(re.getMsg());
                return;
            }
        }
        super.onError(e);
    }

}
