/*
 * Reports the outcome of an image upload to the presenter's view through handleUpLoadResult. Each
 * report echoes back the position, type, subtype and extra values given at construction. A URL is
 * passed only on success with non-empty data, and errors carry a message.
 */
package unnamed;

import com.sy.base.view.IBaseView;
import com.sy.common.upload.presenter.FileUploadPresenter;
import com.sy.common.upload.view.IHandlerImageResultView;
import com.sy.helper.StringHelper;
import com.sy.net.bean.RespResult;
import com.sy.net.error.AbstractCustomSubscriber;
import com.sy.net.error.ErrorCode;
import com.sy.utils.KLog;

import io.reactivex.disposables.Disposable;

/**
 * 上传图片的订阅类
 */
public class UploadImageSubscriber extends AbstractCustomSubscriber {
    public final FileUploadPresenter presenter;
    public final int position;
    public final int type;
    public final int subType;
    public final int extra;

    public UploadImageSubscriber(FileUploadPresenter presenter, int position, int type, int subType, int extra) {

        this.presenter = presenter;
        this.position = position;
        this.type = type;
        this.subType = subType;
        this.extra = extra;
    }

    @Override
    public void onSubscribe(Disposable d) {
        presenter.addSubscribe(d);
    }

    @Override
    public boolean isShowErrorToast(Throwable e) {
        // Error toasts are turned off because the error message is handed to the view instead.
        return false;
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        IBaseView view = presenter.mView;
        if (view != null) {
            ((IHandlerImageResultView)view).handleUpLoadResult(position, null, type, subType, e.getMessage(), extra);
        }
    }

    @Override
    public void onNext(Object o) {
        RespResult<String> URL = (RespResult<String>) o;
        if(null != view) dismissProgress();
        if (presenter.mView != null) {
            presenter.printJson("uploadImageResult:", URL);
            // Success needs a non-null response whose code equals the success code; an empty data
            // string on success is passed on as a null URL, along with the response's error text.
            if(null != URL && ErrorCode.kSuccess.getCode() == URL.getCode()){
                if (!StringHelper.isEmpty( URL.getData())) {
                    presenter.mView.handleUpLoadResult(position, URL.getData(), type, subType, URL.getError(), extra);
                } else {
                    presenter.mView.handleUpLoadResult(position, null, type, subType, URL.getError(), extra);
                }
            }else{
                // A null response and a non-success code both end here, reported with no URL and
                // no message.
                presenter.mView.handleUpLoadResult(position, null, type, subType, null, extra);
                KLog.e("Resp is null");
            }
        }
    }

}
