package unnamed;

import com.sy.main.model.bean.BannerInfo;
import com.sy.main.presenter.HomeIndexPresenter;
import com.sy.net.bean.RespResult;
import com.sy.net.error.AbstractCustomSubscriber;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class BannerListObserver extends AbstractCustomSubscriber {
    public final HomeIndexPresenter presenter;

    public BannerListObserver(HomeIndexPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean isShowErrorToast(Throwable e) {
        return false;
    }

    @Override
    public void onError(String msg) {
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        if (presenter.mView != null) {
            presenter.mView.showBannerList(null);
        }
    }

    @Override
    public void onNext(Object o) {
        RespResult<List<BannerInfo>> result = (RespResult<List<BannerInfo>>) o;
        if (view != null) {
            dismissProgress();
        }
        if (presenter.mView != null) {
            HomeIndexPresenter.logBannerListJson(presenter, "bannerList", result);
            presenter.mView.showBannerList(result != null ? result.getData() : null);
        }
    }

    @Override
    public void onSubscribe(Disposable d) {
        HomeIndexPresenter.addBannerListDisposable(presenter, d);
    }
}
