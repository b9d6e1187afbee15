/*
 * Subscriber for a gift-list request. It registers its Disposable with the presenter. On each
 * result it hides the progress indicator and, while the presenter still has a view, either shows
 * the gifts with the stored type or shows an error toast.
 */
package unnamed;

import com.sy.base.view.IBaseView;
import com.sy.common.R;
import com.sy.common.mvp.presenter.MessagePresenter;
import com.sy.net.bean.RespResult;
import com.sy.net.error.AbstractCustomSubscriber;

import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * 礼物列表请求的订阅者
 */

public class GiftListSubscriber extends AbstractCustomSubscriber {

    public final MessagePresenter presenter;
    public final int type;

    public GiftListSubscriber(MessagePresenter messagePresenter, IBaseView view,int type) {
        super(view);
        this.presenter = messagePresenter;
        this.type = type;
    }

    @Override
    public void onSubscribe(Disposable d) {
        presenter.addSubscribe(d);
        // 绑定Disposable
    }

    @Override
    public void onNext(Object value) {
        RespResult result = (RespResult) value;
        if(null != view) {
            dismissProgress();
        }
        // Once the presenter's view is gone all UI work is skipped, though the progress indicator
        // was already dismissed above.
        if(null != presenter.mView) {
            presenter.printJson("loadGifts", result);
            // A null result, null data or an empty list all lead to the error toast. Data is cast
            // to List, so a payload of another type throws ClassCastException.
            if(null == result || null == result.getData() || ((List) result.getData()).size() <= 0) {
                presenter.mView.showToast(R.string.str_error);
                return;
            }
            presenter.mView.showGifts((List) result.getData(),type);
        }
    }
}
