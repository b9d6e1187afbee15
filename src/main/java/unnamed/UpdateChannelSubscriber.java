/*
 * Receives the result of a channel-id update request for SystemConfigPresenter. It dismisses
 * progress when a view is attached, logs the response, and calls the presenter view's
 * updateChannelResult(true) only when the response data is Boolean.TRUE. The subscription's
 * Disposable is handed to presenter.addSubscribe.
 */
package unnamed;

import com.sy.common.mvp.presenter.SystemConfigPresenter;
import com.sy.net.bean.RespResult;
import com.sy.net.error.AbstractCustomSubscriber;

import io.reactivex.disposables.Disposable;

public class UpdateChannelSubscriber extends AbstractCustomSubscriber<RespResult<Boolean>> {
    
    public final SystemConfigPresenter presenter;
    
    public UpdateChannelSubscriber(SystemConfigPresenter presenter) {
        this.presenter = presenter;
    }
    
    @Override
    public void onNext(RespResult<Boolean> booleanRespResult) {
        if (view != null) dismissProgress();
        if (presenter.mView != null) {
            presenter.printJson("updateChannelId", booleanRespResult);
            // A null response, null data or false data leads to no callback at all.
            if (booleanRespResult != null && Boolean.TRUE.equals(booleanRespResult.getData())) {
                presenter.mView.updateChannelResult(true);
            }
        }
    }
    
    @Override
    public void onSubscribe(Disposable d) {
        presenter.addSubscribe(d);
    }
}
