/*
 * Handles the server's config response carrying the translation secret key. It dismisses progress,
 * logs the response, and finds the first entry keyed translate_secret_key with a non-empty value.
 * If that value differs from the key held by GlobalConfigManager, it resets the translate Retrofit
 * client and hands the value to the view. The subscription is registered with the presenter, and
 * errors show no toast.
 */
package unnamed;

import com.sy.common.manager.GlobalConfigManager;
import com.sy.common.mvp.model.bean.ConfigBean;
import com.sy.common.mvp.presenter.MessagePresenter;
import com.sy.common.net.request.HttpClient;
import com.sy.helper.StringHelper;
import com.sy.net.bean.RespResult;
import com.sy.net.error.AbstractCustomSubscriber;

import io.reactivex.disposables.Disposable;

import java.util.Iterator;
import java.util.List;

public class TranslateSecretKeySubscriber extends AbstractCustomSubscriber
{
    public final MessagePresenter presenter;

    public TranslateSecretKeySubscriber(MessagePresenter presenter)
    {
        this.presenter = presenter;
    }

    @Override
    public void onSubscribe(Disposable disposable)
    {
        this.presenter.addSubscribe(disposable);
    }

    @Override
    public void onNext(Object t)
    {
        RespResult<List<ConfigBean>> result = (RespResult<List<ConfigBean>>)t;
        if (this.view != null)
        {
            dismissProgress();
        }
        // When the presenter's view is gone, only the progress dismissal happens, so a response
        // arriving after the view detached is dropped.
        if (this.presenter.mView != null)
        {
            this.presenter.printJson("getTranslateSecretKey", result);
            if (result != null && result.getData() != null && result.getData().size() > 0)
            {
                Iterator iterator = result.getData().iterator();
                while (true)
                {
                    if (iterator.hasNext())
                    {
                        ConfigBean bean = (ConfigBean)iterator.next();
                        // Skips null beans, empty values and entries with any other key.
                        if (bean == null || StringHelper.isEmpty(bean.getVal()) || !"translate_secret_key".equals(bean.getKey()))
                        {
                            continue;
                        }
                        // Only the first matching entry is considered
                        if (!bean.getVal().equals(GlobalConfigManager.getInstance().getTranslateSecretKey()))
                        {
                            // Runs only when the value differs from the stored key. The Retrofit
                            // client is reset before the view receives the new key, and an equal
                            // key leaves both untouched.
                            HttpClient.resetTranslateRetrofit();
                            this.presenter.mView.showTranslateSecretKey(bean.getVal());
                        }
                    }
                    // Reached either after the first match, whether or not it changed anything, or
                    // when no entries remain.
                    return;
                }
            }
        }
    }

    /**
     * The string variant does nothing, so errors delivered this way are silently dropped.
     */
    @Override
    public void onError(String msg) {}

    @Override
    public void onError(Throwable e)
    {
        // Passes the throwable to the base handling; isShowErrorToast below returns false for
        // every error.
        super.onError(e);
    }

    @Override
    public boolean isShowErrorToast(Throwable e)
    {
        return false;
    }
}
